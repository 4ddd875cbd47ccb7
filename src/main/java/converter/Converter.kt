package converter

/**
 * Fun interface, so a lambda can implement it; FROM and TO must be non-null types.
 */
fun interface Converter<FROM, TO> {

    fun convert(from: FROM): TO
}
