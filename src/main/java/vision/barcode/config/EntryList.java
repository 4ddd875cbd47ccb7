package vision.barcode.config;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.W1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.j1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.r1_2;

public final class EntryList extends j1_2<EntryList, EntryListBuilder> implements W1_2 {
    static final EntryList defaultInstance;
    r1_2<DetectorSettings> entries = j1_2.v();

    static {
        EntryList entryList = new EntryList();
        defaultInstance = entryList;
        j1_2.z(EntryList.class, entryList);
    }

    private EntryList() {
    }

    public static EntryListBuilder newBuilder() {
        return (EntryListBuilder) defaultInstance.k();
    }

    @Override
    protected final Object A(int i, Object obj, Object obj2) {
        int i2 = i - 1;
        if (i2 != 0) {
            if (i2 != 2) {
                if (i2 != 3) {
                    if (i2 != 4) {
                        if (i2 != 5) {
                            return null;
                        }
                        return defaultInstance;
                    }
                    return new EntryListBuilder(null);
                }
                return new EntryList();
            }
            return j1_2.y(defaultInstance, "", new Object[]{"", DetectorSettings.class});
        }
        return (byte) 1;
    }
}
