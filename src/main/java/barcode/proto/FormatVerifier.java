package barcode.proto;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.n1_2;

final class FormatVerifier implements n1_2 {
    static final n1_2 VERIFIER = new FormatVerifier();

    private FormatVerifier() {
    }

    @Override
    public final boolean b(int number) {
        return Format.fromNumber(number) != 0;
    }
}
