package app.descriptor

import kotlin.reflect.jvm.internal.impl.name.Name

/**
 * A member of a class: it knows the class that contains it and its own name.
 */
interface Member
{
	public abstract fun getContainer(): ClassLike
	public abstract fun getName(): Name
}
