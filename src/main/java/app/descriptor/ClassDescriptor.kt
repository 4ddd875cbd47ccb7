package app.descriptor

import Bk.l_2
import ol.c_2
import ol.f_2

interface ClassDescriptor : Declaration, Declared
{
	public abstract fun getClassId(): c_2

	// The filter is applied to names; the entries that match come back as ClassLike.
	public abstract fun findFunctions(nameFilter: l_2<in f_2, Boolean>): Collection<ClassLike>

	public abstract fun getSubclasses(): Collection<ClassDescriptor>
}
