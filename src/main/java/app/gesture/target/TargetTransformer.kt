package app.gesture.target

// -----------------------------------------------------------------------------
// Target Transformation Strategy (adapts a platform object into a GestureTarget)
// -----------------------------------------------------------------------------
internal fun interface TargetTransformer<CT> {
    /**
     * Adapts [origin] into a gesture target.
     */
    fun transform(origin: CT): GestureTarget
}
