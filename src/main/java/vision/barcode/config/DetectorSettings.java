package vision.barcode.config;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.W1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.j1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.o1_2;

public final class DetectorSettings extends j1_2<DetectorSettings, DetectorSettingsBuilder> implements W1_2 {
    static final DetectorSettings defaultInstance;
    int bitField;
    int firstInt;
    o1_2 firstFloats = j1_2.s();
    int secondInt;
    o1_2 secondFloats = j1_2.s();
    private int firstLimit = 0;
    private int secondLimit = 0;

    static {
        DetectorSettings detectorSettings = new DetectorSettings();
        defaultInstance = detectorSettings;
        j1_2.z(DetectorSettings.class, detectorSettings);
    }

    private DetectorSettings() {
    }

    public static DetectorSettingsBuilder newBuilder() {
        return (DetectorSettingsBuilder) defaultInstance.k();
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
                    return new DetectorSettingsBuilder(null);
                }
                return new DetectorSettings();
            }
            return j1_2.y(defaultInstance, "", new Object[]{"", "", "", "", "", "", ""});
        }
        return (byte) 1;
    }
}
