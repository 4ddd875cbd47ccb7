package app.descriptor

import Nk.d_2

interface TypeReference : Descriptor
{
	// Returns the referenced type as d_2, not as a Descriptor.
	public abstract fun getType(): d_2
}
