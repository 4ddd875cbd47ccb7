package barcode.proto;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.W1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.d1_2;

public final class SmsBuilder extends d1_2<Sms, SmsBuilder> implements W1_2 {
    SmsBuilder(InternalToken internalToken) {
        super(Sms.DEFAULT_INSTANCE);
    }
}
