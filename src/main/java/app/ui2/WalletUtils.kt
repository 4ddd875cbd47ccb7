/*
 * Holds the top-level helpers for the wallet screens. toBalanceModels turns a card detail response
 * and optional loyalty wallets into a flat list of BalanceModel rows. For each row it uses
 * sumBalanceAmounts and pickBalanceLabel to choose the expiring amount and date, and
 * PriceFormatter to format the values. The remaining functions are independent utilities for
 * bitmaps, URIs, JWT payloads, country lookup from a bundled JSON asset, localized strings,
 * network state, WebView HTML, barcodes and SHA-1 hex. getDeviceCountry chains countryCode,
 * findCountryCode and readAssetText. Several helpers catch failures and return null instead of
 * throwing.
 */
package app.ui2

import android.content.ContentResolver
import android.content.Context
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.ConnectivityManager
import android.net.Uri
import android.provider.MediaStore
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.util.Base64
import android.webkit.MimeTypeMap
import android.webkit.WebView
import androidx.fragment.app.Fragment
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import com.google.gson.Gson
import com.eldarel.common.model.network.response.ResponseCardDetail
import com.eldarel.common.model.network.response.ResponseCardLoyalty
import com.eldarel.wallet.datasource.db.cache.entity.CountryCode
import com.eldarel.wallet.datasource.model.BalanceModel
import com.eldarel.wallet.model.TadaCurrency
import java.io.BufferedReader
import java.io.File
import java.io.IOException
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL
import java.security.MessageDigest
import java.util.Locale
import kotlin.math.floor
import org.json.JSONArray
import org.json.JSONException

/**
 * The card's own balance comes first, followed by one row per loyalty wallet in order. A card or
 * wallet whose name contains ":" gets no row. A null name also gets no row, because a null
 * contains result never equals false.
 */
fun ResponseCardDetail.toBalanceModels(cardLoyalty: ResponseCardLoyalty?): List<BalanceModel> {
    val balanceList: MutableList<BalanceModel> = mutableListOf()
    val balance = this.balance
    val program = cardProgram
    // Both the card row and every wallet row use this precision for formatPrice. It defaults to 0
    // when the currency is absent.
    val decimal = currency?.decimalDigits ?: 0

    if (program.isBalanceHide != true && balance != null) {
        if (balance.name?.contains(":") == false) {
            val conversionRate = if (program.isPointProgram) program.pointProgramRate else 1.0

            // Entries with a null or non-positive available balance are dropped. Every later
            // count, sum and show decision sees only positive amounts.
            val listBalance = this.balanceList
                ?.filter { (it.balance?.availableBalance ?: 0.0) > 0.0 }
                ?.map {
                    BalanceModel.BalanceList(it.balance?.availableBalance ?: 0.0, it.balance?.expiredDate)
                }
                .orEmpty()
            // The match is case-insensitive. "Multiple" programs label the row with the first
            // unexpired date, and other programs with the last non-blank date.
            val isMultiple = program.balanceExpiryType.equals("multiple", ignoreCase = true)
            val expiredDate = pickBalanceLabel(listBalance, isMultiple)
            val amount = sumBalanceAmounts(listBalance)
            val balanceAmount = balance.availableBalance
            // A null rate falls back to 1.0 here. The Point multiplier below uses the raw
            // program.pointProgramRate instead.
            val pointRate = cardProgram.pointProgramRate ?: 1.0
            balanceList.add(
                BalanceModel(
                    name = balance.name.orEmpty(),
                    isWallet = false,
                    value = if (program.isPointProgram) {
                        PriceFormatter.formatPoint(balanceAmount, pointRate)
                    } else PriceFormatter.formatPrice(balanceAmount, decimal),
                    expiry = when {
                        balance.isNewBalance == true -> balance.expiredDate
                        amount > 0.0 -> expiredDate
                        else -> null
                    },
                    expiryBalance = if (program.isPointProgram) {
                        PriceFormatter.formatPoint(amount, pointRate)
                    } else PriceFormatter.formatPrice(
                        amount,
                        decimal
                    ),
                    isPoint = program.isPointProgram,
                    show = when {
                        listBalance.isEmpty() -> false
                        balance.isNewBalance == true && balance.expiredDate != null -> false
                        else -> expiredDate != null || isMultiple
                    },
                    multiple = isMultiple,
                    listBalance = listBalance,
                    realValue = if (program.isPointProgram) floor(balanceAmount / pointRate) else balanceAmount,
                    value2 = if (program.isPointProgram) {
                        TadaCurrency.Point(
                            baseValue = balanceAmount,
                            source = TadaCurrency.Source.BALANCE,
                            conversionRate = conversionRate
                        )
                    } else {
                        TadaCurrency.Balance(
                            baseValue = balanceAmount,
                            source = TadaCurrency.Source.BALANCE,
                            conversionRate = 1.0,
                            decimalDigits = decimal
                        )
                    }
                )
            )
        }
    }

    if (cardLoyalty != null) {
        cardLoyalty.wallets?.forEach { wallet ->
            if (wallet.name?.contains(":") == false) {
                // Wallets always choose their label in "multiple" mode, meaning the first entry
                // with a date that hasExpiredAt() does not flag.
                val listBalance = wallet.balanceList.filter { it.amount > 0.0 }.map {
                    BalanceModel.BalanceList(it.amount, it.expiredAt)
                }
                val balanceAmount = wallet.amount ?: 0.0
                // The check is case-sensitive. It marks layered wallets as multiple, and keeps
                // them visible even when no usable date was found.
                val isLayer = wallet.walletType?.contains("layer") == true
                val sumBalance = sumBalanceAmounts(listBalance)
                val expiredDate = pickBalanceLabel(listBalance, isMultiple = true)
                // The wallet's own expiredDate is used only when no positive entries exist but the
                // wallet amount is positive.
                val expiryLabel = when {
                    listBalance.isNotEmpty() -> expiredDate
                    balanceAmount > 0.0 -> wallet.expiredDate
                    else -> null
                }
                balanceList.add(
                    BalanceModel(
                        name = wallet.name.orEmpty(),
                        isWallet = true,
                        expiryBalance = if (wallet.isPointUnit()) {
                            PriceFormatter.formatBalance(sumBalance)
                        } else PriceFormatter.formatPrice(
                            sumBalance,
                            decimal
                        ),
                        show = if (listBalance.isNotEmpty()) {
                            if (expiredDate == null) isLayer else true
                        } else !expiryLabel.isNullOrBlank(),
                        expiry = expiryLabel,
                        realValue = balanceAmount,
                        listBalance = listBalance,
                        multiple = isLayer,
                        value2 = if (wallet.isPointUnit()) {
                            TadaCurrency.Point(
                                baseValue = balanceAmount,
                                source = TadaCurrency.Source.BALANCE,
                                conversionRate = 1.0,
                            )
                        } else {
                            TadaCurrency.Balance(
                                baseValue = balanceAmount,
                                source = TadaCurrency.Source.BALANCE,
                                conversionRate = 1.0,
                                decimalDigits = decimal
                            )
                        },
                        value = if (wallet.isPointUnit()) PriceFormatter.formatBalance(
                            balanceAmount
                        )
                        else PriceFormatter.formatPrice(balanceAmount, decimal)
                    )
                )
            }
        }
    }

    return balanceList
}

/**
 * The payload is the second dot-separated segment of the token, decoded as URL-safe Base64 and
 * parsed into a JsonObject. A token with fewer than two segments returns null, as does any
 * decoding or parsing exception.
 */
fun Gson.decodeJwtPayload(token: String): com.google.gson.JsonObject? {
    return try {
        val payload = token.split(".").getOrNull(1) ?: return null
        val decoded = Base64.decode(payload, Base64.URL_SAFE)
        val json = String(decoded, Charsets.UTF_8)
        fromJson(json, com.google.gson.JsonObject::class.java)
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}

// Sums the consecutive leading entries that share the first entry's expiry date.
private fun sumBalanceAmounts(listBalance: List<BalanceModel.BalanceList>): Double {
    // Entries with a null date, or flagged by hasExpiredAt(), are skipped without ending the run.
    // Once a different date appears, nothing more is added, even if the first date returns. For
    // example, dates A, A, B, A with amounts 5, 3, 2, 4 give 8. An empty list gives 0.0.
    var result = 0.0
    var currentDate = ""
    var add = true
    var add2 = true
    listBalance.forEach {
        if (it.expiredAt != null && !it.hasExpiredAt()) {
            // Dates are compared after toDateSimpleFormat, ignoring case.
            if (currentDate.equals(it.expiredAt?.toDateSimpleFormat() ?: "-", true) && add) {
                result += it.balance
                add = true
            } else if (add2) {
                result = it.balance
                add = true
            } else add = false
            currentDate = it.expiredAt?.toDateSimpleFormat() ?: "-"
            add2 = false
        }
    }
    return result
}

/**
 * Both branches return null for an empty list or when no entry qualifies. The non-multiple branch
 * does not consult hasExpiredAt().
 */
fun pickBalanceLabel(
    listBalance: List<BalanceModel.BalanceList>,
    isMultiple: Boolean
): String? {
    return if (isMultiple) {
        listBalance.firstOrNull { it.expiredAt != null && !it.hasExpiredAt() }?.expiredAt
    } else {
        listBalance.lastOrNull { !it.expiredAt.isNullOrBlank() }?.expiredAt
    }
}

/**
 * Scales so that the longer side becomes 1920 and the other side keeps the aspect ratio through
 * integer division, so smaller images are enlarged. For example, 4000x3000 becomes 1920x1440,
 * 3000x4000 becomes 1440x1920, and a square becomes 1920x1920. Any exception yields null.
 */
fun Bitmap.scaleBitmapTo1920(): Bitmap? {
    return try {
        val max = 1920
        val width = this.width
        val height = this.height
        val newWidth = if ((width > height) || (this.width >= this.height)) max else ((this.width.times(max)) / this.height)
        val newHeight = if (this.width > this.height) {
            ((this.height.times(max)) / this.width)
        } else if (this.width < this.height) max else this.width.times(max).div(this.height)
        Bitmap.createScaledBitmap(this, newWidth, newHeight, true)
    } catch (e: Exception) {
        null
    }
}

/**
 * Content URIs map the resolver's MIME type to an extension. Any other URI is rebuilt as a file
 * URI from its path and the extension is read from that, so a null path throws.
 */
fun Uri.getFileExtension(context: Context): String? {
    return if (scheme == ContentResolver.SCHEME_CONTENT) {
        val mime = MimeTypeMap.getSingleton()
        mime.getExtensionFromMimeType(context.contentResolver.getType(this))
    } else {
        MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(File(path!!)).toString())
    }
}

fun Uri.loadBitmapFromUri(context: Context): Bitmap? {
    return try {
        MediaStore.Images.Media.getBitmap(context.contentResolver, this)
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}

/**
 * The connection is wrapped by Firebase Performance monitoring and always disconnected in the
 * finally block. A MalformedURLException is an IOException, so bad links return null. Undecodable
 * data also returns null, because decodeStream gives null.
 */
fun downloadBitmap(link: String): Bitmap? {
    return try {
        val url = URL(link)
        val connection: HttpURLConnection = FirebasePerfUrlConnection.instrument(url.openConnection()) as HttpURLConnection
        connection.doInput = true
        try {
            connection.connect()
            connection.inputStream.use { BitmapFactory.decodeStream(it) }?.let {
                return@let it
            }
        } finally {
            connection.disconnect()
        }
    } catch (e: IOException) {
        e.printStackTrace()
        null
    }
}

/**
 * Prefers the network's country ISO. If there is no telephony service or the value is empty, it
 * falls back to the configured locale's country, so the case may differ between the two sources.
 */
val Context.countryCode: String
    get() {
        val telephonyManager: TelephonyManager? =
            this.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
        return if (telephonyManager != null && !TextUtils.isEmpty(telephonyManager.networkCountryIso)) {
            telephonyManager.networkCountryIso
        } else resources.configuration.locale.country
    }

/**
 * The country code above in function form.
 */
@JvmName("getCountryCodeOf")
fun Context.getCountryCode(): String = countryCode

/**
 * The bitmap behind the URI, or null when it can't be read.
 */
fun Uri.toBitmap(context: Context): Bitmap? = loadBitmapFromUri(context)

fun Context.getDeviceCountry(): CountryCode? {
    return findCountryCode(countryCode)
}

/**
 * Scans the whole array without stopping, so the last entry whose "code" matches, ignoring case,
 * wins. Each entry's "code", "name" and "dial_code" fields are passed to CountryCode in that
 * order. Read or parse failures are logged as an Analytics event, and any match found before a
 * parse error is still returned.
 */
fun Context.findCountryCode(code: String): CountryCode? {
    var countryCode: CountryCode? = null

    try {
        val json = readAssetText("country_code.json")
        try {
            val array = JSONArray(json)
            for (i in 0 until array.length()) {
                val obj = array.getJSONObject(i)
                val name = obj.getString("name")
                val dialCode = obj.getString("code")
                val phoneCode = obj.getString("dial_code")
                val currentCode = CountryCode(dialCode, name, phoneCode)
                if (code.equals(currentCode.code, true)) {
                    countryCode = currentCode
                }
            }
        } catch (e: JSONException) {
            Analytics.logEvent(
                "fail_get_device_country_code",
                e.localizedMessage ?: "Error by exception null"
            )
            e.printStackTrace()
        }
    } catch (e: IOException) {
        Analytics.logEvent(
            "fail_get_device_country_code",
            e.localizedMessage ?: "Error by exception null"
        )
        e.printStackTrace()
    }

    return countryCode
}

/**
 * Inserts a space before every group after the first `by` characters, never at the end. For
 * example, "12345678" with 4 gives "1234 5678". A `by` of 0 adds only a single leading space, and
 * a negative `by` leaves the input unchanged.
 */
fun formatWithSpaces(input: String, by: Int): String {
    var result = ""
    var i = 0
    input.forEach {
        if (i == by) {
            result += " "
            i = 0
        }

        result += it
        i++
    }
    return result
}

/**
 * Works on a copy of the configuration, so the caller's context keeps its own locale.
 */
fun getLocalizedString(context: Context, resId: Int, locale: String): String {
    val newConfig = Configuration(context.resources.configuration)
    newConfig.setLocale(Locale(locale))
    return context.createConfigurationContext(newConfig).resources.getString(resId)
}

/**
 * Renamed on the JVM because this extension and the three-argument function above compile to the
 * same static signature.
 */
@JvmName("getLocalizedStringOf")
fun Context.getLocalizedString(resId: Int, locale: String): String = getLocalizedString(this, resId, locale)

/**
 * The match is exact and case-sensitive, so "JPG" returns false.
 */
fun String.isImageExtension(): Boolean {
    return listOf("jpg", "jpeg", "png", "gif", "heic", "heif").contains(this)
}

fun Context.isNetworkConnected(): Boolean {
    val cm = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val activeNetwork = cm.activeNetworkInfo
    return activeNetwork != null && activeNetwork.isConnected
}

/**
 * Throws when the fragment is not attached, because the context is asserted non-null.
 */
fun Fragment.isFragmentNetworkConnected() = context!!.isNetworkConnected()

/**
 * The image tag is placed before the data. Null data loads the text "404" instead, and the image
 * is omitted in that case.
 */
fun WebView.loadHtmlWithImage(data: String?, img: String?) {
    this.loadHtmlContent(
        if (data != null) {
            (if (img != null) "<img src=\"$img\" style='border-radius: 5%;'>" else "") + data
        } else {
            NullPointerException("404").message!!
        }
    )
}

/**
 * Null content leaves the WebView unchanged. Otherwise the content is wrapped and loaded with no
 * base URL or history URL.
 */
fun WebView.loadHtmlContent(content: String?) {
    if (content == null) return
    val wrappedHtml = WebContentFormatter(this.context).wrapHtml(content)
    this.loadDataWithBaseURL(
        null,
        wrappedHtml,
        "text/html",
        "UTF-8",
        null
    )
}

/**
 * Reading stops at end of stream or at the first blank or whitespace-only line. Lines are
 * concatenated without separators. The reader is closed by use, and an IOException from opening
 * the asset reaches the caller.
 */
fun Context.readAssetText(fileName: String): String {
    return BufferedReader(InputStreamReader(this.assets.open(fileName), "UTF-8")).use { reader ->
    var line = ""
    var lineString = ""
    do {
        line = reader.readLine() ?: ""
        lineString += line
    } while (line.isNotBlank())
    lineString
    }
}

/**
 * Removing through the iterator allows deletion during the scan, so the collection's iterator must
 * support remove.
 */
fun <T> MutableCollection<T>.removeAllMatching(predicate: (T) -> Boolean) {
    val iterator = this.iterator()
    while (iterator.hasNext()) {
        if (predicate(iterator.next())) {
            iterator.remove()
        }
    }
}

/**
 * The margin hint sets the quiet zone around the symbol. Any exception during encoding or bitmap
 * creation yields null.
 */
fun encodeBarcode(text: String?, format: com.google.zxing.BarcodeFormat, width: Int, height: Int, margin: Int = 4): Bitmap? {
    var result: Bitmap? = null
    try {
        val writer = com.google.zxing.MultiFormatWriter()
        val hints: MutableMap<com.google.zxing.EncodeHintType, Any?> = java.util.EnumMap(com.google.zxing.EncodeHintType::class.java)
        hints[com.google.zxing.EncodeHintType.MARGIN] = margin
        val bitMatrix = writer.encode(text, format, width, height, hints)
        val barcodeEncoder = com.journeyapps.barcodescanner.BarcodeEncoder()
        val bitmap = barcodeEncoder.createBitmap(bitMatrix)
        result = bitmap
    } catch (iae: Exception) {

    }
    return result
}

/**
 * The string's bytes are hashed with SHA-1. Each byte is masked to 0 through 255 and padded to two
 * lowercase hex digits, so 0x0a gives "0a" and -1 gives "ff", making 40 characters in all.
 */
fun String.sha1Hex(): String {
    val digest = MessageDigest.getInstance("SHA-1").digest(this.toByteArray())
    var hash = ""
    for (b in digest) {
        val hex = Integer.toHexString(b.toInt() and 0xff)
        val paddedHex = if (hex.length == 1) {
            "0$hex"
        } else {
            hex
        }
        hash += paddedHex
    }
    return hash
}

/**
 * The helpers above in the form that takes the receiver as the first argument.
 */
@JvmName("decodeJwtPayloadOf")
fun decodeJwtPayload(gson: Gson, token: String): com.google.gson.JsonObject? = gson.decodeJwtPayload(token)

/**
 * Renamed on the JVM because the extension version compiles to the same static signature.
 */
@JvmName("isNetworkConnectedOf")
fun isNetworkConnected(context: Context): Boolean = context.isNetworkConnected()

/**
 * Renamed on the JVM for the same reason, since WebView.loadHtmlContent compiles to a static
 * method taking the WebView first.
 */
@JvmName("loadHtmlContentOf")
fun loadHtmlContent(webView: WebView, content: String?) = webView.loadHtmlContent(content)
