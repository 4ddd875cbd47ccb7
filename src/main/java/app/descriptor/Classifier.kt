package app.descriptor

/**
 * What a class type refers to.
 */
interface Classifier
