package app.descriptor

import ol.f_2

/**
 * A member of a class: it knows the class that contains it and its own name.
 */
interface Member
{
	public abstract fun getContainer(): ClassLike
	public abstract fun getName(): f_2
}
