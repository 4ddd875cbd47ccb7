/*
 * Key, value and extra strings plus a format number, held as a protobuf-lite message that callers
 * only read. FormatVerifier.VERIFIER sits in the schema objects so the runtime can check the
 * format field. getFormat maps the stored number through Format.fromNumber before returning it.
 * Initialization is not tracked, so case 0 always answers 1.
 */
package barcode.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class KeyValue extends GeneratedMessageLite<KeyValue, KeyValueBuilder> implements MessageLiteOrBuilder {
    static final KeyValue DEFAULT_INSTANCE = new KeyValue();
    private int bitField0_;
    /**
     * Holds the number as stored, not the mapped value; getFormat applies Format.fromNumber on
     * every read.
     */
    private int format;
    private String key = "";
    private String value = "";
    private String extra = "";

    private KeyValue() {
    }

    static {
        GeneratedMessageLite.registerDefaultInstance(KeyValue.class, DEFAULT_INSTANCE);
    }

    public static KeyValue getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    // Answers the runtime's numbered requests: initialization state, schema info, new message, new builder, default instance.
    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object object, Object object2) {
        switch (method.ordinal()) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objects = new Object[]{"", "", FormatVerifier.VERIFIER, "", "", ""};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE,
                        "",
                        objects);
            case 3:
                return new KeyValue();
            case 4:
                return new KeyValueBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    public final String getKey() {
        return key;
    }

    public final String getExtra() {
        return extra;
    }

    public final String getValue() {
        return value;
    }

    public final int getFormat() {
        int number = Format.fromNumber(format);
        // Unknown values fall back to 1.
        return number == 0 ? 1 : number;
    }
}
