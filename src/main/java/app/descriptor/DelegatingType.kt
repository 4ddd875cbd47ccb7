/*
 * A Descriptor that may wrap another Descriptor; isSimpleAlias reads both members.
 */
package app.descriptor

interface DelegatingType : Descriptor
{
	public abstract fun getDelegate(): Descriptor?

	public abstract fun isNullable(): Boolean
}
