/*
 * Extends Declaration with an FqName, a lookup filtered by a Name predicate, and its
 * ClassDescriptor subclasses.
 */
package app.descriptor

import kotlin.reflect.jvm.internal.impl.name.FqName
import kotlin.reflect.jvm.internal.impl.name.Name

interface ClassDescriptor : Declaration, Declared
{
	public abstract fun getClassId(): FqName

	public abstract fun findFunctions(nameFilter: Function1<in Name, Boolean>): Collection<ClassLike>

	public abstract fun getSubclasses(): Collection<ClassDescriptor>
}
