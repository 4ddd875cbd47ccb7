package app.descriptor

/**
 * What a ClassType refers to; a class is one (ClassLike).
 */
interface Classifier
