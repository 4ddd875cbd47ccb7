/*
 * Builder for BarcodeResult, started from its default instance; the InternalToken parameter is
 * unused, so null is accepted.
 */
package barcode.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class BarcodeResultBuilder extends GeneratedMessageLite.Builder<BarcodeResult, BarcodeResultBuilder> implements MessageLiteOrBuilder {
    BarcodeResultBuilder(InternalToken internalToken) {
        super(BarcodeResult.DEFAULT_INSTANCE);
    }
}
