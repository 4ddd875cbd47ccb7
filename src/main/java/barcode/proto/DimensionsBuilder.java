package barcode.proto;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.W1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.d1_2;

public final class DimensionsBuilder extends d1_2<Dimensions, DimensionsBuilder> implements W1_2 {
    private DimensionsBuilder() {
        super(Dimensions.DEFAULT_INSTANCE);
    }

    public final DimensionsBuilder setWidth(int value) {
        if (c) {
            s();
            c = false;
        }
        Dimensions.setWidth((Dimensions) b, value);
        return this;
    }

    public final DimensionsBuilder setHeight(int value) {
        if (c) {
            s();
            c = false;
        }
        Dimensions.setHeight((Dimensions) b, value);
        return this;
    }

    DimensionsBuilder(InternalToken internalToken) {
        super(Dimensions.DEFAULT_INSTANCE);
    }
}
