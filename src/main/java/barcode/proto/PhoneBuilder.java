package barcode.proto;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.W1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.d1_2;

public final class PhoneBuilder extends d1_2<Phone, PhoneBuilder> implements W1_2 {
    PhoneBuilder(InternalToken internalToken) {
        super(Phone.DEFAULT_INSTANCE);
    }
}
