/*
 * Accepts a number when Format.fromNumber gives a nonzero result; KeyValue registers VERIFIER in
 * its schema objects.
 */
package barcode.proto;

import com.google.protobuf.Internal;

final class FormatVerifier implements Internal.EnumVerifier {
    static final Internal.EnumVerifier VERIFIER = new FormatVerifier();

    private FormatVerifier() {
    }

    @Override
    public final boolean isInRange(int number) {
        return Format.fromNumber(number) != 0;
    }
}
