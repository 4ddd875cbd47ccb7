/*
 * Builder for Email, seeded from its default instance; the InternalToken parameter is unused.
 */
package barcode.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class EmailBuilder extends GeneratedMessageLite.Builder<Email, EmailBuilder> implements MessageLiteOrBuilder {
    EmailBuilder(InternalToken internalToken) {
        super(Email.DEFAULT_INSTANCE);
    }
}
