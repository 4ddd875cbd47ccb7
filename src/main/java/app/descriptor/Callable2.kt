package app.descriptor

/**
 * Something that can be called: a body, an accessor parameter or an overridden member.
 */
interface Callable2
