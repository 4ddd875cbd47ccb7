package barcode.proto;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.W1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.d1_2;

public final class ItemBuilder extends d1_2<Item, ItemBuilder> implements W1_2 {
    ItemBuilder(InternalToken internalToken) {
        super(Item.DEFAULT_INSTANCE);
    }
}
