/*
 * Gives a Declared element a DescriptorVisibility and abstract, final and expect modifier flags;
 * ClassLike inherits it.
 */
package app.descriptor

import kotlin.reflect.jvm.internal.impl.descriptors.DescriptorVisibility

/** Visibility holder */
interface Modifiable : Declared
{
	public abstract fun getVisibility(): DescriptorVisibility

	public abstract fun isAbstract(): Boolean

	public abstract fun isFinal(): Boolean

	public abstract fun isExpect(): Boolean
}
