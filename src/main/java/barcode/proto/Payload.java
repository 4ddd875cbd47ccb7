package barcode.proto;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.W1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.j1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.r1_2;

public final class Payload extends j1_2<Payload, PayloadBuilder> implements W1_2 {
    static final Payload DEFAULT_INSTANCE = new Payload();
    private int bitField0_;
    private String name = "";
    private r1_2<Item> items = j1_2.v();

    private Payload() {
    }

    static {
        j1_2.z(Payload.class, DEFAULT_INSTANCE);
    }

    // Answers the runtime's numbered requests: initialization state, schema info, new message, new builder, default instance.
    @Override
    protected final Object A(int method, Object object, Object object2) {
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objects = new Object[]{"", "", "", Item.class};
                return j1_2.y(DEFAULT_INSTANCE, "", objects);
            case 3:
                return new Payload();
            case 4:
                return new PayloadBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

}
