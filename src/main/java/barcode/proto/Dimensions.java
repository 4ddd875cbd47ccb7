package barcode.proto;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.W1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.j1_2;

public final class Dimensions extends j1_2<Dimensions, DimensionsBuilder> implements W1_2 {
    static final Dimensions DEFAULT_INSTANCE = new Dimensions();
    int bitField0_;
    int width;
    int height;
    private byte memoizedIsInitialized = 2;

    private Dimensions() {
    }

    static {
        j1_2.z(Dimensions.class, DEFAULT_INSTANCE);
    }

    public static DimensionsBuilder newBuilder() {
        return (DimensionsBuilder) DEFAULT_INSTANCE.k();
    }

    static void setWidth(Dimensions dimensions, int width) {
        dimensions.bitField0_ |= 1;
        dimensions.width = width;
    }

    static void setHeight(Dimensions dimensions, int height) {
        dimensions.bitField0_ |= 2;
        dimensions.height = height;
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
                return new Dimensions();
            case 4:
                return new DimensionsBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                this.memoizedIsInitialized = object == null ? (byte) 0 : 1;
                return null;
        }
    }

    public final int getWidth() {
        return width;
    }

    public final int getHeight() {
        return height;
    }
}
