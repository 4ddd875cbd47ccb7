package vision.barcode.config;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.W1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.d1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.j1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.o1_2;

public final class DetectorSettingsBuilder extends d1_2<DetectorSettings, DetectorSettingsBuilder> implements W1_2 {
    private DetectorSettingsBuilder() {
        super(DetectorSettings.defaultInstance);
    }

    public final DetectorSettingsBuilder addFirstFloat(float f) {
        if (this.c) {
            s();
            this.c = false;
        }
        DetectorSettings detectorSettings = (DetectorSettings) this.b;
        o1_2 floats = detectorSettings.firstFloats;
        if (!floats.zzc()) {
            detectorSettings.firstFloats = j1_2.t(floats);
        }
        detectorSettings.firstFloats.B(f);
        return this;
    }

    public final DetectorSettingsBuilder addSecondFloat(float f) {
        if (this.c) {
            s();
            this.c = false;
        }
        DetectorSettings detectorSettings = (DetectorSettings) this.b;
        o1_2 floats = detectorSettings.secondFloats;
        if (!floats.zzc()) {
            detectorSettings.secondFloats = j1_2.t(floats);
        }
        detectorSettings.secondFloats.B(f);
        return this;
    }

    public final DetectorSettingsBuilder setFirstInt(int i) {
        if (this.c) {
            s();
            this.c = false;
        }
        DetectorSettings detectorSettings = (DetectorSettings) this.b;
        detectorSettings.bitField |= 1;
        detectorSettings.firstInt = i;
        return this;
    }

    public final DetectorSettingsBuilder setSecondInt(int i) {
        if (this.c) {
            s();
            this.c = false;
        }
        DetectorSettings detectorSettings = (DetectorSettings) this.b;
        detectorSettings.bitField |= 2;
        detectorSettings.secondInt = i;
        return this;
    }

    DetectorSettingsBuilder(DetectorBuilderTag detectorBuilderTag) {
        super(DetectorSettings.defaultInstance);
    }
}
