package barcode.proto;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.W1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.d1_2;

public final class BarcodeInfoBuilder extends d1_2<BarcodeInfo, BarcodeInfoBuilder> implements W1_2 {
    BarcodeInfoBuilder(InternalToken internalToken) {
        super(BarcodeInfo.DEFAULT_INSTANCE);
    }
}
