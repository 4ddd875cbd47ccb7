/*
 * Adds a reified flag, FqName-based Accessor lookup, and annotations typed as Accessor.
 */
package app.descriptor

import kotlin.reflect.jvm.internal.impl.name.FqName

interface Declaration : Declared
{
	public abstract fun isReified(): Boolean

	public abstract fun findClass(fqName: FqName): Accessor

	public abstract fun getAnnotations(): Collection<Accessor>
}
