package vision.barcode.config;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.H0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.W1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.d1_2;

public final class DetectorOptionsBuilder extends d1_2<DetectorOptions, DetectorOptionsBuilder> implements W1_2 {
    private DetectorOptionsBuilder() {
        super(DetectorOptions.defaultInstance);
    }

    public final DetectorOptionsBuilder setTrackingConfig(EntryListBuilder entryListBuilder) {
        if (this.c) {
            s();
            this.c = false;
        }
        DetectorOptions detectorOptions = (DetectorOptions) this.b;
        EntryList entryList = (EntryList) entryListBuilder.c();
        entryList.getClass();
        detectorOptions.detectorSettings = entryList;
        detectorOptions.bitField |= 32;
        return this;
    }

    public final DetectorOptionsBuilder setFormat(H0_2 format) {
        if (this.c) {
            s();
            this.c = false;
        }
        DetectorOptions detectorOptions = (DetectorOptions) this.b;
        format.getClass();
        detectorOptions.bitField |= 2;
        detectorOptions.format = format;
        return this;
    }

    DetectorOptionsBuilder(ChannelBuilderTag channelBuilderTag) {
        super(DetectorOptions.defaultInstance);
    }
}
