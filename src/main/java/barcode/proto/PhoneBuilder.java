/*
 * Builder for Phone, started from its default instance; the InternalToken parameter is unused.
 */
package barcode.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class PhoneBuilder extends GeneratedMessageLite.Builder<Phone, PhoneBuilder> implements MessageLiteOrBuilder {
    PhoneBuilder(InternalToken internalToken) {
        super(Phone.DEFAULT_INSTANCE);
    }
}
