/*
 * Builder for KeyValue, seeded from its default instance; the InternalToken parameter is unused,
 * and null is passed.
 */
package barcode.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class KeyValueBuilder extends GeneratedMessageLite.Builder<KeyValue, KeyValueBuilder> implements MessageLiteOrBuilder {
    KeyValueBuilder(InternalToken internalToken) {
        super(KeyValue.DEFAULT_INSTANCE);
    }
}
