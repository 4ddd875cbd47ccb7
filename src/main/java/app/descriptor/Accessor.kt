/*
 * Describes an element by its containing ClassId, its ClassLike declaration, its Callable2
 * parameters and two flags.
 */
package app.descriptor

import kotlin.reflect.jvm.internal.impl.name.ClassId

interface Accessor : Declared
{
	public abstract fun getContainer(): ClassId

	public abstract fun getDeclaration(): ClassLike

	public abstract fun getParameters(): Collection<Callable2>

	public abstract fun isDefault(): Boolean

	public abstract fun isInline(): Boolean
}
