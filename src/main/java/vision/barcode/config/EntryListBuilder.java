package vision.barcode.config;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.W1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.d1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.j1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.r1_2;

public final class EntryListBuilder extends d1_2<EntryList, EntryListBuilder> implements W1_2 {
    private EntryListBuilder() {
        super(EntryList.defaultInstance);
    }

    public final EntryListBuilder addEntry(DetectorSettingsBuilder detectorSettingsBuilder) {
        if (this.c) {
            s();
            this.c = false;
        }
        EntryList entryList = (EntryList) this.b;
        DetectorSettings detectorSettings = (DetectorSettings) detectorSettingsBuilder.c();
        detectorSettings.getClass();
        r1_2<DetectorSettings> entries = entryList.entries;
        if (!entries.zzc()) {
            entryList.entries = j1_2.w(entries);
        }
        entryList.entries.add(detectorSettings);
        return this;
    }

    EntryListBuilder(FeatureBuilderTag featureBuilderTag) {
        super(EntryList.defaultInstance);
    }
}
