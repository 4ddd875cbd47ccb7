package app.descriptor

import kotlin.reflect.jvm.internal.impl.types.KotlinType

interface TypeReference : Descriptor
{
	// Returns the referenced type as KotlinType, not as a Descriptor.
	public abstract fun getType(): KotlinType
}
