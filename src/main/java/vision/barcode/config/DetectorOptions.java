package vision.barcode.config;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.H0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.W1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.b3_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.j1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.o1_2;

public final class DetectorOptions extends j1_2<DetectorOptions, DetectorOptionsBuilder> implements W1_2 {
    static final DetectorOptions defaultInstance;
    int bitField;
    private int count;
    EntryList detectorSettings;
    private int depth;
    private b3_2 extras;
    private int inputWidth;
    private float minRatio;
    private int mode;
    H0_2 format = H0_2.b;
    private String modelName = "";
    private int maxResults = 10;
    private float threshold = 0.5f;
    private o1_2 weights = j1_2.s();

    static {
        DetectorOptions detectorOptions = new DetectorOptions();
        defaultInstance = detectorOptions;
        j1_2.z(DetectorOptions.class, detectorOptions);
    }

    private DetectorOptions() {
        this.minRatio = 0.05f;
        this.mode = 1;
        this.inputWidth = 320;
        this.depth = 4;
        this.count = 2;
    }

    public static DetectorOptionsBuilder newBuilder() {
        return (DetectorOptionsBuilder) defaultInstance.k();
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
                    return new DetectorOptionsBuilder(null);
                }
                return new DetectorOptions();
            }
            return j1_2.y(defaultInstance, "", new Object[]{"", "", "", "", "", "", "", "", "", "", "", "", ""});
        }
        return (byte) 1;
    }
}
