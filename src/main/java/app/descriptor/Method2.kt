/*
 * A Modal Member with suspend flag, return type, ValueParameters and a nullable Callable2 body.
 */
package app.descriptor

interface Method2 : Member, Modal
{
	public abstract fun isSuspend(): Boolean

	public abstract fun getReturnType(): Descriptor

	public abstract fun getValueParameters(): List<ValueParameter>

	public abstract fun getBody(): Callable2?
}
