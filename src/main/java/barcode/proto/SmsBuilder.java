/*
 * Builder for Sms, started from its default instance; the InternalToken parameter is ignored.
 */
package barcode.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class SmsBuilder extends GeneratedMessageLite.Builder<Sms, SmsBuilder> implements MessageLiteOrBuilder {
    SmsBuilder(InternalToken internalToken) {
        super(Sms.DEFAULT_INSTANCE);
    }
}
