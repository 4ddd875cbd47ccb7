/*
 * Decides whether a push can be drawn as a rich notification by reading the collapsed and expanded
 * template names from the features JSON in the payload bundle. canShowRichPush feeds both names
 * and the running API level into isSupportedTemplate, which first checks the names against
 * RichPushTemplateTypes and then rejects timer templates below API level N. Parse failures in
 * either reader are logged and treated as no template.
 */
package richpush

import android.os.Build
import android.os.Bundle
import logging.Logger
import org.jetbrains.annotations.TestOnly
import org.json.JSONObject
import push.model.PushPayload

internal class RichPushEvaluator(private val logger: Logger) {

    private val tag = "RichPush_4.6.0_Evaluator"

    fun canShowRichPush(payload: PushPayload): Boolean {
        val collapsedType = payload.bundle.getCollapsedType()
        val expandedType = payload.bundle.getExpandedType()
        return isSupportedTemplate(collapsedType, expandedType, Build.VERSION.SDK_INT)
    }

    /**
     * Takes the API level as a parameter so tests can check any level without depending on
     * Build.VERSION.SDK_INT.
     */
    @TestOnly
    internal fun isSupportedTemplate(
        collapsedTemplateType: String?,
        expandedTemplateType: String?,
        buildSdkVersion: Int
    ): Boolean {
        var hasSupportedTemplate = false
        // With both names blank the result stays false. The last branch accepts a known name on
        // either side even when the other side is unknown, e.g. collapsed "custom" with expanded
        // "timer" passes.
        if (!collapsedTemplateType.isNullOrBlank() || !expandedTemplateType.isNullOrBlank()) {
            if (expandedTemplateType.isNullOrBlank() && RichPushTemplateTypes.collapsedTypes.contains(collapsedTemplateType)) {
                hasSupportedTemplate = true
            } else if (collapsedTemplateType.isNullOrBlank() && RichPushTemplateTypes.expandedTypes.contains(expandedTemplateType)) {
                hasSupportedTemplate = true
            } else {
                if (RichPushTemplateTypes.collapsedTypes.contains(collapsedTemplateType)
                    || RichPushTemplateTypes.expandedTypes.contains(expandedTemplateType)
                ) {
                    hasSupportedTemplate = true
                }
            }
        }
        if (hasSupportedTemplate) {
            // Example: ("timer", null, 23) passes the name check but fails here, since 23 is below
            // N (24); at 24 or above any name passes.
            hasSupportedTemplate = isAllowedForSdkVersion(collapsedTemplateType, expandedTemplateType, buildSdkVersion)
        }
        return hasSupportedTemplate
    }

    /**
     * Below N, neither side may be timer or timerWithProgressbar.
     */
    private fun isAllowedForSdkVersion(
        collapsedTemplateType: String?,
        expandedTemplateType: String?,
        buildSdkVersion: Int
    ): Boolean = buildSdkVersion >= Build.VERSION_CODES.N ||
            ((collapsedTemplateType != "timer"
                    && expandedTemplateType != "timer")
                    && collapsedTemplateType != "timerWithProgressbar"
                    && expandedTemplateType != "timerWithProgressbar")

    private fun Bundle.getCollapsedType(): String? {
        try {
            // Returns null when the features string is absent or the richPush object has no
            // collapsed entry; a missing richPush object, a missing type key or malformed JSON
            // throws and ends in the catch, which also gives null.
            val moeFeatures = getString("moeFeatures")
            moeFeatures ?: return null
            val jsonObject = JSONObject(moeFeatures).getJSONObject("richPush")
            return if (jsonObject.has("collapsed")) {
                jsonObject.getJSONObject("collapsed")
                    .getString("type")
            } else {
                null
            }
        } catch (t: Throwable) {
            logger.log { "$tag getCollapsedType() : " }
        }
        return null
    }

    /**
     * Mirrors getCollapsedType but reads the expanded entry.
     */
    private fun Bundle.getExpandedType(): String? {
        try {
            val moeFeatures = getString("moeFeatures")
            moeFeatures ?: return null
            val jsonObject = JSONObject(moeFeatures).getJSONObject("richPush")
            return if (jsonObject.has("expanded")) {
                jsonObject.getJSONObject("expanded")
                    .getString("type")
            } else {
                null
            }
        } catch (t: Throwable) {
            logger.log { "$tag getExpandedType() : " }
        }
        return null
    }
}
