package barcode.proto;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.W1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.j1_2;

public final class KeyValue extends j1_2<KeyValue, KeyValueBuilder> implements W1_2 {
    static final KeyValue DEFAULT_INSTANCE = new KeyValue();
    private int bitField0_;
    private int format;
    private String key = "";
    private String value = "";
    private String extra = "";

    private KeyValue() {
    }

    static {
        j1_2.z(KeyValue.class, DEFAULT_INSTANCE);
    }

    public static KeyValue getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    // Answers the runtime's numbered requests: initialization state, schema info, new message, new builder, default instance.
    @Override
    protected final Object A(int method, Object object, Object object2) {
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objects = new Object[]{"", "", FormatVerifier.VERIFIER, "", "", ""};
                return j1_2.y(DEFAULT_INSTANCE,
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
