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

internal object IntBooleanConverter {
    /**
     * The reverse of BooleanConverter.toInt: only 1 is true, so 0 and the unset -1 read as false.
     */
    fun toBoolean(value: Int): Boolean = value == 1
}
