/*
 * Encrypts strings with AesCipher's default AES/CBC mode, using a key and IV that come from
 * Decryptor output once per instance.
 */
package app.crypto

import app.ui2.Decryptor

class ShareEncryptor {

    private val codec = Decryptor()
    private val key = codec.decrypt("LGX9prkCLzHrPseMI/1CY34gFULU1gfHu7Vp2JofGJc=")
    private val iv = codec.decrypt("Wf4P50bwkDIulrKZAgaufPX4DjKSdIOpRWcrhNCJcxY=")
    private val cipher = AesCipher()

    fun encrypt(data: String) = cipher.encrypt(data, key, iv)
}
