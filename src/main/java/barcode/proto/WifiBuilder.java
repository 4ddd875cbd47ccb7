/*
 * Builder for Wifi, seeded from its default instance; the InternalToken argument is unused.
 */
package barcode.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class WifiBuilder extends GeneratedMessageLite.Builder<Wifi, WifiBuilder> implements MessageLiteOrBuilder {
    WifiBuilder(InternalToken internalToken) {
        super(Wifi.DEFAULT_INSTANCE);
    }
}
