/*
 * Extends Callable2 with getters for a ClassId and a simple Name.
 */
package app.descriptor

import kotlin.reflect.jvm.internal.impl.name.ClassId
import kotlin.reflect.jvm.internal.impl.name.Name

interface Alias : Callable2
{
	public abstract fun getClassId(): ClassId

	public abstract fun getName(): Name
}
