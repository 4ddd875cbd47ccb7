/*
 * A Descriptor exposing the non-null Descriptor it expands to.
 */
package app.descriptor

interface ExpandedType : Descriptor
{
	public abstract fun getExpandedType(): Descriptor
}
