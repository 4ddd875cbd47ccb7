package app.descriptor

import Qk.o0_2

/** Visibility holder */
interface Modifiable : Declared
{
	public abstract fun getVisibility(): o0_2

	// The abstract, final and expect flags are reported independently.
	public abstract fun isAbstract(): Boolean

	public abstract fun isFinal(): Boolean

	public abstract fun isExpect(): Boolean
}
