package barcode.proto;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.W1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.d1_2;

public final class LocationBuilder extends d1_2<Location2, LocationBuilder> implements W1_2 {
    LocationBuilder(InternalToken internalToken) {
        super(Location2.DEFAULT_INSTANCE);
    }
}
