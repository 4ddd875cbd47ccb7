/*
 * Turns a deep-link string into a DeeplinkParser.DeeplinkTarget, or null, by reading the scheme
 * and host from string resources and passing all three to DeeplinkParser. The plain forms use
 * parse and the Alt forms use parsePerks.
 */
package app.ui2

import android.content.Context
import app.deeplink.DeeplinkParser

object DeepLinkFactory {
    fun buildDeepLink(context: Context, deepLink: String): DeeplinkParser.DeeplinkTarget? {
        val schema = context.getString(R.string.deeplink_schema)
        val host = context.getString(R.string.deeplink_host)
        return buildDeepLinkWith(schema, host, deepLink)
    }

    /**
     * Takes the scheme and host as arguments instead of reading them from resources.
     */
    fun buildDeepLinkWith(
        schema: String,
        host: String,
        deeplink: String
    ): DeeplinkParser.DeeplinkTarget? {
        return DeeplinkParser.parse(schema, host, deeplink)
    }

    /**
     * Reads the scheme and host the same way as buildDeepLink, but parses the string with
     * parsePerks.
     */
    fun buildDeepLinkAlt(context: Context, deepLink: String): DeeplinkParser.DeeplinkTarget? {
        val schema = context.getString(R.string.deeplink_schema)
        val host = context.getString(R.string.deeplink_host)
        return buildDeepLinkAltWith(schema, host, deepLink)
    }

    fun buildDeepLinkAltWith(
        schema: String,
        host: String,
        deeplink: String
    ): DeeplinkParser.DeeplinkTarget? {
        return DeeplinkParser.parsePerks(schema, host, deeplink)
    }

    /**
     * The form that notification items call: the same parse as buildDeepLink.
     */
    fun create(context: Context, deepLink: String): DeeplinkParser.DeeplinkTarget? =
        buildDeepLink(context, deepLink)
}
