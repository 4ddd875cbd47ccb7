package barcode.proto;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.W1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.j1_2;

public final class Email extends j1_2<Email, EmailBuilder> implements W1_2 {
    static final Email DEFAULT_INSTANCE = new Email();
    private int bitField0_;
    private byte memoizedIsInitialized = 2;
    private String address = "";
    private String body = "";

    private Email() {
    }

    static {
        Class defaultInstance = Email.class;
        j1_2.z(defaultInstance, DEFAULT_INSTANCE);
    }

    public static Email getDefaultInstance() {
        Email dEFAULT_INSTANCE = DEFAULT_INSTANCE;
        return dEFAULT_INSTANCE;
    }

    // Answers the runtime's numbered requests: initialization state, schema info, new message, new builder, default instance.
    @Override
    protected final Object A(int method, Object object, Object object2) {
        switch (method - 1) {
            case 0:
                return this.memoizedIsInitialized;
            case 2:
                Object[] objects = new Object[]{"", "", ""};
                return j1_2.y(DEFAULT_INSTANCE,
                        "",
                        objects);
            case 3:
                return new Email();
            case 4:
                return new EmailBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                boolean z = true;
                if (object == null) {
                    z = false;
                }
                this.memoizedIsInitialized = (byte) (z ? 1 : 0);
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
