package barcode.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

/** The SMS content of a scanned barcode; it carries no fields of its own. */
public final class Sms extends GeneratedMessageLite<Sms, SmsBuilder> implements MessageLiteOrBuilder {
    static final Sms DEFAULT_INSTANCE = new Sms();

    private Sms() {
    }

    static {
        GeneratedMessageLite.registerDefaultInstance(Sms.class, DEFAULT_INSTANCE);
    }

    // Answers the runtime's numbered requests: initialization state, schema info, new message, new builder, default instance.
    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object object, Object object2) {
        switch (method.ordinal()) {
            case 0:
                return (byte) 1;
            case 2:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0000", null);
            case 3:
                return new Sms();
            case 4:
                return new SmsBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
