package vision.barcode.config;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.H0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.W1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.d1_2;

public final class FormatConfigBuilder extends d1_2<FormatConfig, FormatConfigBuilder> implements W1_2 {
    private FormatConfigBuilder() {
        super(FormatConfig.defaultInstance);
    }

    public final FormatConfigBuilder setTargetFormat(H0_2 format) {
        if (this.c) {
            s();
            this.c = false;
        }
        FormatConfig formatConfig = (FormatConfig) this.b;
        format.getClass();
        formatConfig.bitField |= 8;
        formatConfig.toFormat = format;
        return this;
    }

    public final FormatConfigBuilder setSourceFormat(H0_2 format) {
        if (this.c) {
            s();
            this.c = false;
        }
        FormatConfig formatConfig = (FormatConfig) this.b;
        format.getClass();
        formatConfig.bitField |= 2;
        formatConfig.fromFormat = format;
        return this;
    }

    FormatConfigBuilder(FeatureSetBuilderTag featureSetBuilderTag) {
        super(FormatConfig.defaultInstance);
    }
}
