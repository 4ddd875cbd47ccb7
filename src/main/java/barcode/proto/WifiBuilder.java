package barcode.proto;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.W1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.d1_2;

public final class WifiBuilder extends d1_2<Wifi, WifiBuilder> implements W1_2 {
    WifiBuilder(InternalToken internalToken) {
        super(Wifi.DEFAULT_INSTANCE);
    }
}
