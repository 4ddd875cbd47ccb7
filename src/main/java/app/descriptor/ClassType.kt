/*
 * A Descriptor built from a Classifier plus Descriptor type arguments, with two name strings and
 * nullability.
 */
package app.descriptor

interface ClassType : Descriptor
{
	public abstract fun getClassifier(): Classifier

	public abstract fun getArguments(): List<Descriptor>

	public abstract fun getDescriptorName(): String

	public abstract fun getNameString(): String

	public abstract fun isNullableType(): Boolean
}
