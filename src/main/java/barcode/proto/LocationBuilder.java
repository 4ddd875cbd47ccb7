/*
 * Builder for Location2, started from its default instance; the InternalToken parameter is
 * ignored.
 */
package barcode.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class LocationBuilder extends GeneratedMessageLite.Builder<Location2, LocationBuilder> implements MessageLiteOrBuilder {
    LocationBuilder(InternalToken internalToken) {
        super(Location2.DEFAULT_INSTANCE);
    }
}
