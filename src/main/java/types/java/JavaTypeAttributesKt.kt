package types.java

import descriptors.TypeParameter
import types.TypeUsage

/**
 * Creates a JavaTypeAttributes instance with the specified parameters.
 *
 * @param isForAnnotationParameter Whether this type is used as an annotation parameter. Defaults to `false`.
 * @param isRaw Whether this type is a raw type. Defaults to `false`.
 * @param upperBoundOfTypeParameter The type parameter to include in `visitedTypeParameters`. Defaults to `null`.
 * @return A new `JavaTypeAttributes` instance.
 */
internal fun TypeUsage.createJavaTypeAttributes(
    isForAnnotationParameter: Boolean = false,
    isRaw: Boolean = false,
    upperBoundOfTypeParameter: TypeParameter? = null
): JavaTypeAttributes {
    return JavaTypeAttributes(
        howThisTypeIsUsed = this,
        isRaw = isRaw,
        isForAnnotationParameter = isForAnnotationParameter,
        visitedTypeParameters = upperBoundOfTypeParameter?.let { setOf(it) }
    )
}
