/*
 * A Declaration with a Name, a Descriptor type and a default-value flag.
 */
package app.descriptor

import kotlin.reflect.jvm.internal.impl.name.Name

interface ValueParameter : Declaration
{
	public abstract fun getName(): Name

	public abstract fun getType(): Descriptor

	public abstract fun getDeclaresDefaultValue(): Boolean
}
