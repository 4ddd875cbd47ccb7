package app.monitor

/**
 * A screen in the screens tree (an activity or a fragment): its id, whether it shows and whether it is the
 * active one, its names and when it last became active.
 */
interface FragmentManagerSource {
    val id: Int

    val isVisible: Boolean

    fun activate()

    fun deactivate()

    fun isActive(): Boolean

    fun getSimpleName(): String

    fun getFullName(): String

    fun getStartTime(): Long
}
