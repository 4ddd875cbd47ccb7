/*
 * Phone message holding a number and a label as strings, created by the protobuf-lite runtime
 * through dynamicMethod and read through two getters. Unset strings read as empty. The
 * initialization answer is memoized in a byte that the default branch writes and case 0 reads.
 */
package barcode.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class Phone extends GeneratedMessageLite<Phone, PhoneBuilder> implements MessageLiteOrBuilder {
    static final Phone DEFAULT_INSTANCE = new Phone();
    private int bitField0_;
    /**
     * Holds 2 until the default branch stores 0 or 1; case 0 returns the current value.
     */
    private byte memoizedIsInitialized = 2;
    private String number = "";
    private String label = "";


    private Phone() {
    }

    static {
        GeneratedMessageLite.registerDefaultInstance(Phone.class, DEFAULT_INSTANCE);
    }

    public static Phone getDefaultInstance() {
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
                return new Phone();
            case 4:
                return new PhoneBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                // Every unlisted ordinal comes here: a null object records 0, anything else
                // records 1, and null is returned.
                boolean initialized = true;
                if (object == null) {
                    initialized = false;
                }
                this.memoizedIsInitialized = (byte) (initialized ? 1 : 0);
                return null;
        }
    }

    public final String getNumber() {
        return number;
    }

    public final String getLabel() {
        return label;
    }
}
