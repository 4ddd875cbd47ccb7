/*
 * A Callable2 that also reports its type as a Descriptor.
 */
package app.descriptor

interface PropertyGetter : Callable2
{
	public abstract fun getType(): Descriptor
}
