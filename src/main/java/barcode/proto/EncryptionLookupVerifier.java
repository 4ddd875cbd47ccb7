/*
 * Maps a wire number to its Encryption constant by delegating to Encryption.forNumber.
 */
package barcode.proto;

import com.google.protobuf.Internal;

final class EncryptionLookupVerifier implements Internal.EnumLiteMap<Encryption> {
    @Override
    public Encryption findValueByNumber(int number) {
        return Encryption.forNumber(number);
    }
}
