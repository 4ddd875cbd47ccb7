package barcode.proto;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.W1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.d1_2;

public final class PointBuilder extends d1_2<Point2, PointBuilder> implements W1_2 {
    PointBuilder(InternalToken internalToken) {
        super(Point2.DEFAULT_INSTANCE);
    }
}
