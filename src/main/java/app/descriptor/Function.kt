/*
 * A Modal Member with an ordered list of ValueParameters.
 */
package app.descriptor

interface Function : Member, Modal
{
	public abstract fun getParameters(): List<ValueParameter>
}
