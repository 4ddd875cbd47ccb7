/*
 * Builder for Response2 messages; each new builder starts from Response2's shared default
 * instance.
 */
package barcode.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class Response2Builder extends GeneratedMessageLite.Builder<Response2, Response2Builder> implements MessageLiteOrBuilder {
    Response2Builder(InternalToken internalToken) {
        super(Response2.DEFAULT_INSTANCE);
    }
}
