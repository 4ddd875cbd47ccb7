package app.descriptor

/**
 * Something that can be called: accessors, aliases, property getters and the bodies of methods.
 */
interface Callable2
