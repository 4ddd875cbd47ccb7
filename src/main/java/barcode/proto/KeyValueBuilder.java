package barcode.proto;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.W1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.d1_2;

public final class KeyValueBuilder extends d1_2<KeyValue, KeyValueBuilder> implements W1_2 {
    KeyValueBuilder(InternalToken internalToken) {
        super(KeyValue.DEFAULT_INSTANCE);
    }
}
