package converter

/**
 * Fun interface, so a lambda can implement it; FROM and TO may be nullable types.
 */
fun interface Converter<FROM, TO> {

    fun convert(from: FROM): TO
}
