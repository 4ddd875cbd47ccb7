package vision.barcode.config;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.W1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.d1_2;

public final class ScannerConfigBuilder extends d1_2<ScannerConfig, ScannerConfigBuilder> implements W1_2 {
    private ScannerConfigBuilder() {
        super(ScannerConfig.defaultInstance);
    }

    public final ScannerConfigBuilder setDetectorOptions(DetectorOptionsBuilder detectorOptionsBuilder) {
        if (this.c) {
            s();
            this.c = false;
        }
        ScannerConfig scannerConfig = (ScannerConfig) this.b;
        DetectorOptions detectorOptions = (DetectorOptions) detectorOptionsBuilder.c();
        detectorOptions.getClass();
        scannerConfig.detectorOptions = detectorOptions;
        scannerConfig.bitField |= 1;
        return this;
    }

    public final ScannerConfigBuilder setTrackingOptions(FormatConfigBuilder formatConfigBuilder) {
        if (this.c) {
            s();
            this.c = false;
        }
        ScannerConfig scannerConfig = (ScannerConfig) this.b;
        FormatConfig formatConfig = (FormatConfig) formatConfigBuilder.c();
        formatConfig.getClass();
        scannerConfig.trackingOptions = formatConfig;
        scannerConfig.bitField |= 2;
        return this;
    }

    ScannerConfigBuilder(SettingsBuilderTag settingsBuilderTag) {
        super(ScannerConfig.defaultInstance);
    }
}
