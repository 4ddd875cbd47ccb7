package app.support

internal object BooleanConverter {
    /**
     * null maps to -1 so an unset value stays distinct from false.
     */
    fun toInt(b: Boolean?): Int {
        return when (b) {
            true -> 1
            false -> 0
            null -> -1
        }
    }
}
