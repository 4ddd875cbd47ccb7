/*
 * Looks up the Format constant for a wire number through Format.forNumber.
 */
package barcode.proto;

import com.google.protobuf.Internal;

final class FormatEnumVerifier implements Internal.EnumLiteMap<Format> {
    @Override
    public Format findValueByNumber(int number) {
        return Format.forNumber(number);
    }
}
