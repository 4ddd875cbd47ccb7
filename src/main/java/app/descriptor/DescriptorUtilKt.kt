package app.descriptor

/**
 * Null input, a delegate-less type or a nullable type all give false.
 */
public fun isSimpleAlias(x: Descriptor?): Boolean = x is DelegatingType && x.getDelegate() != null && !x.isNullable()
