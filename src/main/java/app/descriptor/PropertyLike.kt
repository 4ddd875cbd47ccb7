/*
 * A Member with a Descriptor type and lateinit and const flags.
 */
package app.descriptor

interface PropertyLike : Member
{
	public abstract fun isLateinit(): Boolean

	public abstract fun isConst(): Boolean

	public abstract fun getType(): Descriptor
}
