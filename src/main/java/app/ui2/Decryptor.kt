/*
 * Decrypts Base64 AES-CBC ciphertext with a key derived by PBKDF2-HMAC-SHA1 from a password, salt
 * and IV that NativeHandler supplies, and returns the input unchanged on any failure.
 */
package app.ui2

import android.util.Base64
import com.eldarel.wallet.common.NativeHandler
import javax.crypto.Cipher
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.PBEKeySpec
import javax.crypto.spec.SecretKeySpec

class Decryptor {

    fun decrypt(strToDecrypt: String): String {
        return try {
            val iv = IvParameterSpec(Base64.decode(NativeHandler.iv(), Base64.DEFAULT))
            // 10 iterations and a key length of 256 bits give a 32-byte AES key.
            val pwdKey = PBEKeySpec(
                NativeHandler.psst().toCharArray(),
                Base64.decode(NativeHandler.salt(), Base64.DEFAULT),
                10,
                256
            )
            val pbKeySpec = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1")
            val key = SecretKeySpec(pbKeySpec.generateSecret(pwdKey).encoded, "AES")
            val cipher = Cipher.getInstance("AES/CBC/PKCS7Padding")
            cipher.init(Cipher.DECRYPT_MODE, key, iv)
            String(cipher.doFinal(Base64.decode(strToDecrypt, Base64.DEFAULT)))
        } catch (e: Exception) {
            // Callers cannot tell a failed decryption from plain text passed through.
            strToDecrypt
        }
    }

    companion object
}
