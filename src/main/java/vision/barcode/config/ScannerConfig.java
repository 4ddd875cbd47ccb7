package vision.barcode.config;

import androidx.annotation.RecentlyNonNull;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.W1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.j1_2;

public final class ScannerConfig extends j1_2<ScannerConfig, ScannerConfigBuilder> implements W1_2 {
    static final ScannerConfig defaultInstance;
    int bitField;
    DetectorOptions detectorOptions;
    FormatConfig trackingOptions;

    static {
        ScannerConfig scannerConfig = new ScannerConfig();
        defaultInstance = scannerConfig;
        j1_2.z(ScannerConfig.class, scannerConfig);
    }

    private ScannerConfig() {
    }

    public static ScannerConfigBuilder newBuilder() {
        return (ScannerConfigBuilder) defaultInstance.k();
    }

    @Override
    @RecentlyNonNull
    protected final Object A(int i, @RecentlyNonNull Object obj, @RecentlyNonNull Object obj2) {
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
                    return new ScannerConfigBuilder(null);
                }
                return new ScannerConfig();
            }
            return j1_2.y(defaultInstance, "", new Object[]{"", "", ""});
        }
        return (byte) 1;
    }
}
