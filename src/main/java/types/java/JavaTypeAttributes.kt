/*
 * Holds how a Java type is used, as an immutable data class whose with methods return copies with
 * one field changed. Visited type parameters start as null and accumulate through
 * withTypeParameterVisited. Equality and hashing leave that set out.
 */
package types.java

import descriptors.TypeParameter
import types.SimpleType
import types.TypeAttributes
import types.TypeUsage

internal data class JavaTypeAttributes(
    override val howThisTypeIsUsed: TypeUsage,
    val flexibility: Flexibility = Flexibility.INFLEXIBLE,
    val isRaw: Boolean = false,
    val isForAnnotationParameter: Boolean = false,
    override val visitedTypeParameters: Set<TypeParameter>? = null,
    override val defaultType: SimpleType? = null
) : TypeAttributes(howThisTypeIsUsed, visitedTypeParameters, defaultType) {

    /**
     * A null set becomes a one-element set; otherwise plus builds a new set, so earlier copies
     * keep their own set.
     */
    override fun withTypeParameterVisited(typeParameter: TypeParameter) =
        copy(visitedTypeParameters = visitedTypeParameters?.plus(typeParameter) ?: setOf(typeParameter))

    fun withIsRaw(isRaw: Boolean) = copy(isRaw = isRaw)

    override fun withDefaultType(defaultType: SimpleType?) = copy(defaultType = defaultType)

    fun withFlexibility(flexibility: Flexibility) = copy(flexibility = flexibility)

    // The visited type parameters take no part in equality
    override fun equals(other: Any?): Boolean {
        // This replaces the data class's generated equals, which would have compared
        // visitedTypeParameters too.
        if (other !is JavaTypeAttributes) return false
        return other.defaultType == defaultType &&
            other.howThisTypeIsUsed == howThisTypeIsUsed &&
            other.flexibility == flexibility &&
            other.isRaw == isRaw &&
            other.isForAnnotationParameter == isForAnnotationParameter
    }

    override fun hashCode(): Int {
        var result = defaultType?.hashCode() ?: 0
        // Each step adds 31 times the running result to itself, giving 32 * result + x. For
        // example, a null defaultType starts at 0, then a usage hash h gives 0 + 0 + h = h.
        result += 31 * result + howThisTypeIsUsed.hashCode()
        result += 31 * result + flexibility.hashCode()
        result += 31 * result + if (isRaw) 1 else 0
        return result + 31 * result + if (isForAnnotationParameter) 1 else 0
    }
}
