package app.descriptor

/**
 * Anything declared in source.
 */
interface Declared
