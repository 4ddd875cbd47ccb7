/*
 * Decrypts and encrypts strings with AES/CBC/PKCS5Padding, carrying ciphertext as Base64 text.
 * decryptConfig chooses the key and IV, taking them from the WebViewShareConfig or else from
 * Decryptor output, and passes them to decrypt. Each call builds a new Cipher from the names that
 * CipherMode maps to, so no cipher state is shared between calls.
 */
package app.crypto

import android.util.Base64
import app.ui2.Decryptor
import com.eldarel.wallet.model.WebViewShareConfig
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

class AesCipher {

    private val codec = Decryptor()

    fun decryptConfig(data: String, config: WebViewShareConfig): String {
        val key = config.encryptionKey
        val iv = config.encryptionIv
        // The config's pair is used only when both values are non-blank; a key with a null or
        // blank IV falls back to the built-in pair.
        return if (
            !key.isNullOrBlank() && !iv.isNullOrBlank()
        ) {
            decrypt(data, key, iv)
        } else {
            // No key and IV in the config: use the built-in ones
            decrypt(
                data,
                codec.decrypt("xANoE23/tBntef65zSGavHXGqw4NEBTjgui9gYqTqOkAV3h3PALUznU3fiSBDR/P"),
                codec.decrypt("XBtc/bHrQYBTCC4pkqT3xhc/WdAiTzPUGpWHKdEkF9M=")
            )
        }
    }

    fun decrypt(
        data: String,
        key: String,
        iv: String,
        mode: CipherMode = CipherMode.AES_CBC,
    ): String {
        val cipher: Cipher = Cipher.getInstance(getTransformation(mode))
        // Key and IV become their UTF-8 bytes, so the IV must be 16 bytes and the key 16, 24 or 32
        // bytes, or init throws.
        val ivSpec = IvParameterSpec(iv.toByteArray())
        cipher.init(
            Cipher.DECRYPT_MODE, SecretKeySpec(key.toByteArray(), getAlgorithm(mode)), ivSpec
        )
        val decryptedBytes = cipher.doFinal(Base64.decode(data, Base64.DEFAULT))
        return String(decryptedBytes)
    }

    fun encrypt(
        data: String,
        key: String,
        iv: String,
        mode: CipherMode = CipherMode.AES_CBC,
    ): String {
        val cipher: Cipher = Cipher.getInstance(getTransformation(mode))
        val ivSpec = IvParameterSpec(iv.toByteArray())
        cipher.init(
            Cipher.ENCRYPT_MODE, SecretKeySpec(key.toByteArray(), getAlgorithm(mode)), ivSpec
        )
        // Base64.DEFAULT breaks long output into lines, and decrypt's Base64.DEFAULT decoding
        // accepts those line breaks.
        return Base64.encodeToString(
            cipher.doFinal(data.toByteArray()),
            Base64.DEFAULT
        )
    }

    private fun getAlgorithm(mode: CipherMode): String {
        // This when is exhaustive, so a new CipherMode constant will not compile until both this
        // function and getTransformation map it.
        return when (mode) {
            CipherMode.AES_CBC -> "AES"
        }
    }

    private fun getTransformation(mode: CipherMode): String {
        return when (mode) {
            CipherMode.AES_CBC -> "AES/CBC/PKCS5Padding"
        }
    }

    companion object {

        enum class CipherMode {
            AES_CBC
        }
    }
}
