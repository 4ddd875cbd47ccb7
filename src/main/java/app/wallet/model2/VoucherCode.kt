/*
 * Normalizes a raw voucher string into its final code once, at construction.
 */
package app.wallet.model2

import app.crypto.ShortCodeCipher
import app.ui2.removeSpaces

class VoucherCode(rawCode: String) {

    private val code: String

    init {
        code = rawCode.removeNoise().removeSpaces().let {
            // Codes containing '#' or ending in "==" are kept exactly, without uppercasing. All
            // others are uppercased and encrypted, and the uppercased text is used when encrypt
            // returns null.
            if (it.contains("#") || it.endsWith("==")) {
                return@let it
            }
            ShortCodeCipher()
                .encrypt(it.uppercase())
                ?: it.uppercase()
        }
    }

    /**
     * The replace is case-sensitive, so only the exact phrase "Klaim voucher" is removed.
     */
    private fun String.removeNoise(): String {
        val filters = listOf("Klaim voucher")
        var result = this
        for (filter in filters) {
            result = result.replace(filter, "")
        }
        return result
    }

    fun getCode() = code

}
