package app.descriptor

import ol.c_2

interface Declaration : Declared
{
	public abstract fun isReified(): Boolean

	// Lookup takes a qualified name and declares a non-null result.
	public abstract fun findClass(fqName: c_2): Accessor

	public abstract fun getAnnotations(): Collection<Accessor>
}
