package barcode.proto;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.W1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.d1_2;

public final class BarcodeResultBuilder extends d1_2<BarcodeResult, BarcodeResultBuilder> implements W1_2 {
    BarcodeResultBuilder(InternalToken internalToken) {
        super(BarcodeResult.DEFAULT_INSTANCE);
    }
}
