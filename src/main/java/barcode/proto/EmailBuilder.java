package barcode.proto;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.W1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.d1_2;

public final class EmailBuilder extends d1_2<Email, EmailBuilder> implements W1_2 {
    EmailBuilder(InternalToken internalToken) {
        super(Email.DEFAULT_INSTANCE);
    }
}
