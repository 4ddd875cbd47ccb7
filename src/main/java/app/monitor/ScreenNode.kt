package app.monitor

import com.instabug.library.util.TimeUtils

internal class ScreenNode(
    override val id: Int,
    private val simpleName: String,
    private val fullName: String
) : FragmentManagerSource {
    /**
     * @return The start time of the screen.
     */
    private var startTime: Long = -1L

    /**
     * @return The stop time of the screen.
     */
    private var stopTime: Long = -1L

    /**
     * Indicates whether the screen is active or not.
     */
    private var active: Boolean = false

    /**
     * @return Whether the screen is visible or not.
     */
    override val isVisible: Boolean = true

    /**
     * Sets the start time of the screen.
     * @param startTime the start time of the screen.
     */
    fun setStartTime(startTime: Long) {
        this.startTime = startTime
    }

    /**
     * Sets whether the screen is active or not.
     * @param active whether the screen is active or not.
     */
    fun setActive(active: Boolean) {
        this.active = active
    }

    override fun activate() {
        // Each activation overwrites the start time; deactivate leaves it in place, so it holds
        // the latest activation.
        setStartTime(TimeUtils.nanoTime())
        setActive(true)
    }

    override fun deactivate() {
        setActive(false)
    }

    override fun isActive(): Boolean {
        return active
    }

    override fun getSimpleName(): String {
        return simpleName
    }

    override fun getFullName(): String {
        return fullName
    }

    override fun getStartTime(): Long {
        return startTime
    }
}
