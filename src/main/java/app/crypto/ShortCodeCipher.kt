/*
 * Encrypts text or bytes with AES/CBC/PKCS5Padding under a key and IV built once per instance from
 * Decryptor output. It writes the ciphertext as lowercase hex after a short_code# prefix.
 */
package app.crypto

import app.ui2.Decryptor
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

class ShortCodeCipher {

    private val codec = Decryptor()
    private val secretKey =
        SecretKeySpec(codec.decrypt("nDdVM41Wd+g0dcyOL27+CoBZzdKSaTJhZD0BKkc91aT=")?.toByteArray(), "AES")
    private val iv = codec.decrypt("KNFo1qBH1qDqZqTOF4v7gP7nBaUPytvEz2xbQlMOGyg=")?.toByteArray()

    fun encrypt(data: String?): String? {
        val encodedData = data?.toByteArray()
        return encryptBytes(encodedData)
    }

    fun encryptBytes(data: ByteArray?): String? {
        // Any exception here is printed and turned into a null result, including one from a null
        // IV or from null input reaching doFinal.
        return try {
            val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
            val ivSpec = IvParameterSpec(iv)
            cipher.init(Cipher.ENCRYPT_MODE, secretKey, ivSpec)
            val encrypted = cipher.doFinal(data)
            toShortCode(toHex(encrypted))
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    private fun toHex(data: ByteArray): String {
        // Each byte becomes two hex digits, with negative bytes read as unsigned, so -1 gives ff
        // and 10 gives 0a. A 5-byte input pads to 16 bytes of ciphertext, which gives 32
        // characters.
        return data.joinToString("") { "%02x".format(it) }
    }

    fun toShortCode(encrypted: String): String {
        return "short_code#$encrypted"
    }

    companion object
}
