/*
 * Builder for BarcodeInfo, seeded from its shared default instance; the InternalToken argument is
 * ignored, and dynamicMethod passes null.
 */
package barcode.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class BarcodeInfoBuilder extends GeneratedMessageLite.Builder<BarcodeInfo, BarcodeInfoBuilder> implements MessageLiteOrBuilder {
    BarcodeInfoBuilder(InternalToken internalToken) {
        super(BarcodeInfo.DEFAULT_INSTANCE);
    }
}
