package app.descriptor

import ol.b_2
import ol.f_2

/**
 * Identifies an aliased callable by its class id and name.
 */
interface Alias : Callable2
{
	public abstract fun getClassId(): b_2

	public abstract fun getName(): f_2
}
