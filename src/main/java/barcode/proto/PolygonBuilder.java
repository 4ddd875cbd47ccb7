package barcode.proto;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.W1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.d1_2;

public final class PolygonBuilder extends d1_2<Polygon, PolygonBuilder> implements W1_2 {
    private PolygonBuilder() {
        super(Polygon.DEFAULT_INSTANCE);
    }

    public final PolygonBuilder addDimensions(int index, Dimensions value) {
        if (c) {
            s();
            c = false;
        }
        Polygon.addDimensions((Polygon) b, index, value);
        return this;
    }

    PolygonBuilder(InternalToken internalToken) {
        super(Polygon.DEFAULT_INSTANCE);
    }
}
