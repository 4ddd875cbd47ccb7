/*
 * Top-level protobuf-lite message of the scanner configuration. It holds one DetectorOptions and
 * one FormatConfig, each set by ScannerConfigBuilder from a child builder, and it starts with both
 * null and bitField zero.
 */
package vision.barcode.config;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import androidx.annotation.RecentlyNonNull;


public final class ScannerConfig extends GeneratedMessageLite<ScannerConfig, ScannerConfigBuilder> implements MessageLiteOrBuilder {
    static final ScannerConfig defaultInstance;
    /**
     * Bit 1 marks detectorOptions as set and bit 2 marks trackingOptions.
     */
    int bitField;
    DetectorOptions detectorOptions;
    FormatConfig trackingOptions;

    static {
        ScannerConfig scannerConfig = new ScannerConfig();
        defaultInstance = scannerConfig;
        // Registration at class load comes before any newBuilder call.
        GeneratedMessageLite.registerDefaultInstance(ScannerConfig.class, scannerConfig);
    }

    private ScannerConfig() {
    }

    public static ScannerConfigBuilder newBuilder() {
        return (ScannerConfigBuilder) defaultInstance.createBuilder();
    }

    @Override
    @RecentlyNonNull
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke i, @RecentlyNonNull Object obj, @RecentlyNonNull Object obj2) {
        // Ordinal 0 returns 1 (initialized), 3 a new ScannerConfig, 4 a new builder and 5 the
        // default; any other ordinal returns null.
        int i2 = i.ordinal();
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
            return GeneratedMessageLite.newMessageInfo(defaultInstance, "", new Object[]{"", "", ""});
        }
        return (byte) 1;
    }
}
