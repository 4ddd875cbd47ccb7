package app.descriptor

/**
 * Any type in the descriptor model.
 */
interface Descriptor
