/*
 * True only for a non-nullable DelegatingType with a delegate; null yields false.
 */
package app.descriptor

public fun isSimpleAlias(type: Descriptor?): Boolean = type is DelegatingType && type.getDelegate() != null && !type.isNullable()
