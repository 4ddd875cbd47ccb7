package app.descriptor

import ol.f_2

interface ValueParameter : Declaration
{
	public abstract fun getName(): f_2

	public abstract fun getType(): Descriptor

	// Reports whether this parameter declares a default value.
	public abstract fun getDeclaresDefaultValue(): Boolean
}
