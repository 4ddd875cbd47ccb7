/*
 * Builds and inspects URL strings. For loyalty links, customer and user fields are URL-encoded and
 * put into `{{key}}` placeholders, and the customer's extra data is then added as query
 * parameters. The other functions parse a URL in a simple way: they pull out a domain, a file
 * extension or a YouTube id, or sort a link into a LinkType. Most parse failures print the stack
 * trace and return null, or return the input unchanged.
 */
package app.ui2

import android.net.Uri
import app.model.User
import com.eldarel.wallet.datasource.model.Loyalty
import java.net.URL
import java.net.URLDecoder
import java.net.URLEncoder
import java.util.regex.Pattern

object UrlHelper {

    fun appendQueryParameters(
        urlString: String,
        additionalParameter: Map<String, String?>
    ): String {
        return Uri.parse(urlString)?.run {
            buildUpon().run {
                for ((key, value) in additionalParameter) {
                    try {
                        // Keys and values are encoded once, by appendQueryParameter.
                        // A pair that throws is logged and skipped, and the rest are still
                        // appended.
                        appendQueryParameter(key, value)
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }
                }
                build()
            }.toString()
        } ?: urlString
    }

    /**
     * Values are encoded here, before placeholder replacement. A null field stays null, so
     * replacePlaceholders throws if the URL contains that field's placeholder. Additional data is
     * passed on unencoded, because appendQueryParameter encodes it.
     */
    fun buildLoyaltyUrl(
        url: String,
        cardNumber: String,
        user: User?,
        customer: Loyalty.Customer?,
    ): String = listOf(
        "phone" to user?.phone,
        "customer_id" to customer?.id,
        "card_number" to cardNumber,
        "name" to user?.name,
        "email" to user?.email,
        "birthday" to user?.birthday,
        "sex" to customer?.sex,
        "occupation" to customer?.occupation,
        "city" to customer?.city,
        "address" to customer?.address,
    )
        .associate { (key, value) -> key to value?.urlEncode() }
        .let { params ->
            val urlWithCustomerData = replacePlaceholders(url, params)
            // Entries with a null or blank key or value are dropped. An empty result is still
            // non-null, so the URL is rebuilt through Uri with nothing added.
            val additionalData =
                customer?.additionalData?.filter { !it.key.isNullOrBlank() && !it.value.isNullOrBlank() }
                    ?.associate { it.key!! to it.value!! }

            if (additionalData != null) {
                appendQueryParameters(urlWithCustomerData, additionalData)
            } else {
                urlWithCustomerData
            }
        }

    fun String.urlEncode(): String {
        return URLEncoder.encode(this, "UTF-8")
    }

    fun extractDomain(url: String): String {
        val start = url.indexOf("://")
        val urlWithoutProtocol = if (start != -1) url.substring(start + 3) else url

        val end = urlWithoutProtocol.indexOf('/')
        return (if (end != -1) urlWithoutProtocol.substring(0, end) else urlWithoutProtocol)
            .replace("www.", "")
            .replace("""(:\d+)?$""".toRegex(), "")
    }

    /**
     * URL(url) throws for malformed input or unknown protocols, and that path returns null.
     * Example: "/files/a.tar.gz" gives "gz", and a path ending in "." gives null.
     */
    fun getFileExtension(url: String): String? {
        return try {
            val path = URL(url).path
            if (path.contains(".")) {
                val extension = path.substring(path.lastIndexOf('.') + 1)
                return when {
                    extension.isEmpty() -> null
                    extension.contains("?") ->
                        extension.substring(
                            0,
                            extension.indexOf('?')
                        )

                    else -> extension
                }
            } else {
                null
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
            null
        }
    }

    fun classifyLink(input: String): LinkType {
        if (!input.startsWith("http"))
            return LinkType.OtherLink(input)

        // Hosts are matched as substrings of the whole input, not against the parsed host.
        val host = ALLOWED_HOSTS.firstOrNull { allowedHost -> input.contains(allowedHost) }

        if (host != null) {
            val path = input.split("/").filter { it.isNotBlank() }
            if (path.size > 2) {
                val code = path.last()
                val keyword = path[path.size - 2]

                if (keyword.equals("referral", true))
                    return LinkType.ReferralLink(code)
                if (keyword.equals("register", true))
                    return LinkType.RegisterLink(code)
            }
        }

        return LinkType.WebLink(input)
    }

    /**
     * The input is URL-decoded first, and the first capture group after a marker such as "v=",
     * "embed/" or "vi/" is taken. A match counts only if it is exactly 11 characters. Otherwise, a
     * bare 11-character input is treated as the id itself.
     */
    fun extractYoutubeId(url: String): String? {
        return try {
            val decodedUrl = URLDecoder.decode(url, "UTF-8")
            val regex =
                "(?:watch|[\\w]*\\?(?:feature=[\\w]+.[\\w]+&)?v=|v=|v/|vi=|vi/|e/|embed/|user/(?:[\\w#]+/)+)([^&#?\\n]+)"
            val pattern =
                Pattern.compile(regex, Pattern.CASE_INSENSITIVE)
            val matcher = pattern.matcher(decodedUrl)
            val matchedGroup =
                if (matcher.find()) {
                    matcher.group(1)
                } else null

            when {
                matchedGroup?.length == 11 -> matchedGroup
                decodedUrl.length == 11 -> decodedUrl
                else -> null
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Replaces every `{{key}}` placeholder (case-insensitive) in [urlString] with its value.
     * Throws a [NullPointerException] when a placeholder is present but its value is null or blank.
     */
    fun replacePlaceholders(urlString: String, replaceWith: Map<String, String?>): String {
        var result = urlString
        for ((key, value) in replaceWith) {
            if (result.contains("{{$key}}", true)) {
                if (value.isNullOrBlank()) {
                    throw NullPointerException("value of \"$key\" is null")
                }
                // Every occurrence is replaced, ignoring case, so "{{Phone}}" and "{{phone}}" both
                // take the phone value.
                result = result.replace("{{$key}}", value, true)
            }
        }
        return result
    }

    private val ALLOWED_HOSTS = listOf(
        "links.example",
        "members.example",
        "www.partner.example",
    )

    /**
     * OtherLink keeps its input private, so callers can tell only its type.
     */
    sealed class LinkType {
        class ReferralLink(val code: String) : LinkType()
        class RegisterLink(val code: String) : LinkType()
        class OtherLink(private val input: String) : LinkType()
        class WebLink(val url: String) : LinkType()
    }
}
