/*
 * Recognises toString, hashCode and equals on Method2 members inside an inline container, matching
 * by name and parameter shape.
 */
package app.descriptor

// True when the only value parameter is a class type named java.lang.Object
private fun hasSingleObjectParameter(method: Method2): Boolean {
	val type = method.getValueParameters().singleOrNull()?.getType() as? ClassType ?: return false
	val classifier = type.getClassifier()
	return classifier is ClassLike && classifier.getFqName()?.asString() == "java.lang.Object"
}

/**
 * Example: hashCode() matches, hashCode(x) does not; equals(x: java.lang.Object) matches; any
 * other name fails.
 */
private fun hasObjectMethodSignature(method: Method2): Boolean = when (method.getName().asString()) {
	"toString", "hashCode" -> method.getValueParameters().isEmpty()
	"equals" -> hasSingleObjectParameter(method)
	else -> false
}

public fun Member.isObjectMethod(): Boolean = this.getContainer().isInline() &&
	this is Method2 &&
	hasObjectMethodSignature(this)
