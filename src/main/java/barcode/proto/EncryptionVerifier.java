/*
 * Range check that accepts a number when Encryption.fromNumber maps it to a nonzero value; Wifi
 * passes VERIFIER to the runtime.
 */
package barcode.proto;

import com.google.protobuf.Internal;

final class EncryptionVerifier implements Internal.EnumVerifier {
    static final Internal.EnumVerifier VERIFIER = new EncryptionVerifier();

    private EncryptionVerifier() {
    }

    @Override
    public final boolean isInRange(int number) {
        return Encryption.fromNumber(number) != 0;
    }
}
