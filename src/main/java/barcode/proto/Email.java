/*
 * Email message holding an address and a body, read-only to callers and created by the
 * protobuf-lite runtime through dynamicMethod. Both strings default to empty. The answer to the
 * initialization check is kept in a byte that the default branch sets and case 0 returns.
 */
package barcode.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class Email extends GeneratedMessageLite<Email, EmailBuilder> implements MessageLiteOrBuilder {
    static final Email DEFAULT_INSTANCE = new Email();
    private int bitField0_;
    /**
     * Holds 2 until the default branch records 0 or 1; case 0 returns whatever is stored at the
     * time.
     */
    private byte memoizedIsInitialized = 2;
    private String address = "";
    private String body = "";

    private Email() {
    }

    static {
        GeneratedMessageLite.registerDefaultInstance(Email.class, DEFAULT_INSTANCE);
    }

    public static Email getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    // Answers the runtime's numbered requests: initialization state, schema info, new message, new builder, default instance.
    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object object, Object object2) {
        switch (method.ordinal()) {
            case 0:
                return this.memoizedIsInitialized;
            case 2:
                Object[] objects = new Object[]{"", "", ""};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE,
                        "",
                        objects);
            case 3:
                return new Email();
            case 4:
                return new EmailBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                // Any ordinal not handled above lands here: a null object marks the message as 0,
                // a non-null one as 1, and null is returned.
                boolean initialized = true;
                if (object == null) {
                    initialized = false;
                }
                this.memoizedIsInitialized = (byte) (initialized ? 1 : 0);
                return null;
        }
    }

    public final String getAddress() {
        return address;
    }

    public final String getBody() {
        return body;
    }
}
