/*
 * Builder that assembles the top-level ScannerConfig by building child builders at call time, so
 * each child builder must be filled completely before it is passed in.
 */
package vision.barcode.config;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class ScannerConfigBuilder extends GeneratedMessageLite.Builder<ScannerConfig, ScannerConfigBuilder> implements MessageLiteOrBuilder {
    private ScannerConfigBuilder() {
        super(ScannerConfig.defaultInstance);
    }

    public final ScannerConfigBuilder setDetectorOptions(DetectorOptionsBuilder detectorOptionsBuilder) {
        copyOnWrite();
        ScannerConfig scannerConfig = instance;
        // build() fixes the DetectorOptions as it stands now, so later changes to
        // detectorOptionsBuilder are not seen.
        DetectorOptions detectorOptions = (DetectorOptions) detectorOptionsBuilder.build();
        detectorOptions.getClass();
        scannerConfig.detectorOptions = detectorOptions;
        scannerConfig.bitField |= 1;
        return this;
    }

    public final ScannerConfigBuilder setTrackingOptions(FormatConfigBuilder formatConfigBuilder) {
        copyOnWrite();
        ScannerConfig scannerConfig = instance;
        FormatConfig formatConfig = (FormatConfig) formatConfigBuilder.build();
        formatConfig.getClass();
        scannerConfig.trackingOptions = formatConfig;
        // Calling this again replaces the stored FormatConfig and leaves bit 2 set.
        scannerConfig.bitField |= 2;
        return this;
    }

    ScannerConfigBuilder(SettingsBuilderTag settingsBuilderTag) {
        super(ScannerConfig.defaultInstance);
    }
}
