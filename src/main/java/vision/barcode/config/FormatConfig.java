package vision.barcode.config;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.H0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.W1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.j1_2;

public final class FormatConfig extends j1_2<FormatConfig, FormatConfigBuilder> implements W1_2 {
    static final FormatConfig defaultInstance;
    int bitField;
    H0_2 fromFormat;
    private String label = "";
    H0_2 toFormat;
    private float topRatio;

    static {
        FormatConfig formatConfig = new FormatConfig();
        defaultInstance = formatConfig;
        j1_2.z(FormatConfig.class, formatConfig);
    }

    private FormatConfig() {
        H0_2 empty = H0_2.b;
        this.fromFormat = empty;
        this.text = "";
        this.toFormat = empty;
        this.topRatio = 0.25f;
        this.bottomRatio = 0.25f;
        this.leftRatio = 0.5f;
        this.rightRatio = 0.85f;
        this.mode = 1;
    }

    private String text;
    private float bottomRatio;
    private float leftRatio;
    private float rightRatio;
    private int mode;

    public static FormatConfigBuilder newBuilder() {
        return (FormatConfigBuilder) defaultInstance.k();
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
                    return new FormatConfigBuilder(null);
                }
                return new FormatConfig();
            }
            return j1_2.y(defaultInstance, "", new Object[]{"", "", "", "", "", "", "", "", "", ""});
        }
        return (byte) 1;
    }
}
