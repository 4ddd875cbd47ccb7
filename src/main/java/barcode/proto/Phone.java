package barcode.proto;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.W1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.j1_2;

public final class Phone extends j1_2<Phone, PhoneBuilder> implements W1_2 {
    static final Phone DEFAULT_INSTANCE = new Phone();
    private int bitField0_;
    private byte memoizedIsInitialized = 2;
    private String number = "";
    private String label = "";


    private Phone() {
    }

    static {
        Class defaultInstance = Phone.class;
        j1_2.z(defaultInstance, DEFAULT_INSTANCE);
    }

    public static Phone getDefaultInstance() {
        Phone dEFAULT_INSTANCE = DEFAULT_INSTANCE;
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
                return new Phone();
            case 4:
                return new PhoneBuilder(null);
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

    public final String getNumber() {
        return number;
    }

    public final String getLabel() {
        return label;
    }
}
