package barcode.proto;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.n1_2;

final class EncryptionVerifier implements n1_2 {
    static final n1_2 VERIFIER = new EncryptionVerifier();

    private EncryptionVerifier() {
    }

    @Override
    public final boolean b(int number) {
        return Encryption.fromNumber(number) != 0;
    }
}
