/*
 * A Callable2 that exposes a List of Callable2 values through getOverridden.
 */
package app.descriptor

interface OverriddenList : Callable2
{
	public abstract fun getOverridden(): List<Callable2>
}
