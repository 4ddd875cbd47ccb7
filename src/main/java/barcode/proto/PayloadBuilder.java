package barcode.proto;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.W1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.d1_2;

public final class PayloadBuilder extends d1_2<Payload, PayloadBuilder> implements W1_2 {
    PayloadBuilder(InternalToken internalToken) {
        super(Payload.DEFAULT_INSTANCE);
    }
}
