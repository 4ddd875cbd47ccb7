/*
 * Protobuf-lite message in the middle of the scanner configuration: ScannerConfig holds one, and
 * it holds an EntryList in detectorSettings plus a raw format ByteString. newBuilder() goes
 * through createBuilder, which asks dynamicMethod for a builder seeded from defaultInstance, and
 * the builder's setters then write into a mutable copy. Every other field keeps the value from its
 * initializer or the constructor.
 */
package vision.barcode.config;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.b3_2;

public final class DetectorOptions extends GeneratedMessageLite<DetectorOptions, DetectorOptionsBuilder> implements MessageLiteOrBuilder {
    static final DetectorOptions defaultInstance;
    /**
     * Set-bits: DetectorOptionsBuilder ORs in 2 along with format and 32 along with
     * detectorSettings.
     */
    int bitField;
    private int count;
    EntryList detectorSettings;
    private int depth;
    private b3_2 extras;
    private int inputWidth;
    private float minRatio;
    private int mode;
    ByteString format = ByteString.EMPTY;
    private String modelName = "";
    private int maxResults = 10;
    private float threshold = 0.5f;
    private Internal.FloatList weights = GeneratedMessageLite.emptyFloatList();

    static {
        DetectorOptions detectorOptions = new DetectorOptions();
        defaultInstance = detectorOptions;
        // Runs once at class load, so defaultInstance exists before any newBuilder call.
        GeneratedMessageLite.registerDefaultInstance(DetectorOptions.class, detectorOptions);
    }

    private DetectorOptions() {
        this.minRatio = 0.05f;
        this.mode = 1;
        this.inputWidth = 320;
        this.depth = 4;
        this.count = 2;
    }

    public static DetectorOptionsBuilder newBuilder() {
        return (DetectorOptionsBuilder) defaultInstance.createBuilder();
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke i, Object obj, Object obj2) {
        // Ordinal 0 (memoized is-initialized) returns 1, meaning initialized; 2 gives message
        // info, 3 a new instance, 4 a new builder and 5 the default; any other ordinal returns
        // null.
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
                    return new DetectorOptionsBuilder(null);
                }
                return new DetectorOptions();
            }
            return GeneratedMessageLite.newMessageInfo(defaultInstance, "", new Object[]{"", "", "", "", "", "", "", "", "", "", "", "", ""});
        }
        return (byte) 1;
    }
}
