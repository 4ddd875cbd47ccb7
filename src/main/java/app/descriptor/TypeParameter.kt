/*
 * A Member carrying a Descriptor type and a reified flag.
 */
package app.descriptor

interface TypeParameter : Member
{
	public abstract fun getType(): Descriptor

	public abstract fun isReified(): Boolean
}
