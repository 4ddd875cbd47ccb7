/*
 * Builder for Payload, seeded from its default instance; the InternalToken argument is ignored.
 */
package barcode.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class PayloadBuilder extends GeneratedMessageLite.Builder<Payload, PayloadBuilder> implements MessageLiteOrBuilder {
    PayloadBuilder(InternalToken internalToken) {
        super(Payload.DEFAULT_INSTANCE);
    }
}
