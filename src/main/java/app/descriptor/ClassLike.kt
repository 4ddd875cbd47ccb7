/*
 * Models a class-like declaration as a Classifier that is also Modifiable and Modal, listing its
 * properties, record components, constructors, functions, type parameters and nested types, plus
 * kind flags and a nullable outer class.
 */
package app.descriptor

import kotlin.reflect.jvm.internal.impl.name.FqName
import kotlin.reflect.jvm.internal.impl.name.Name

interface ClassLike : Classifier, Modifiable, Modal
{
	public abstract fun getProperties(): Collection<PropertyLike>

	public abstract fun getRecordComponents(): Collection<ClassType>

	public abstract fun getConstructors(): Collection<Method2>

	public abstract fun getFunctions(): Collection<Function>

	public abstract fun getTypeParameters(): Collection<TypeParameter>

	// Nullable; ObjectMethodsKt compares its asString() with java.lang.Object, and a null name
	// never matches.
	public abstract fun getFqName(): FqName?

	public abstract fun isInline(): Boolean

	public abstract fun isLocal(): Boolean

	public abstract fun isData(): Boolean

	public abstract fun isSealed(): Boolean

	public abstract fun isFun(): Boolean

	public abstract fun isValue(): Boolean

	public abstract fun getSourceKind(): AnnotationRetention

	public abstract fun getSealedNames(): Collection<Name>

	public abstract fun getNestedTypes(): Collection<ClassType>

	public abstract fun getOuterClass(): ClassLike?
}
