/*
 * Lists the template names RichPushEvaluator accepts for the collapsed and the expanded
 * notification view.
 */
package richpush

internal object RichPushTemplateTypes {

    val collapsedTypes: Set<String> = setOf(
        "stylizedBasic",
        "imageBanner",
        "timer",
        "timerWithProgressbar"
    )

    /**
     * Every collapsed name also appears here; imageCarousel and imageBannerText are accepted only
     * for the expanded view.
     */
    val expandedTypes: Set<String> = setOf(
        "stylizedBasic",
        "imageCarousel",
        "imageBanner",
        "imageBannerText",
        "timer",
        "timerWithProgressbar"
    )

    private val collapsedFallbackTypes: Set<String> = setOf(
        "stylizedBasic",
        "imageBanner",
        "timer",
        "timerWithProgressbar"
    )

    private val expandedFallbackTypes: Set<String> = setOf(
        "stylizedBasic",
        "imageCarousel",
        "imageBanner",
        "imageBannerText",
        "timer",
        "timerWithProgressbar"
    )
}
