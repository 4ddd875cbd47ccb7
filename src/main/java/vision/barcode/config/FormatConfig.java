/*
 * Protobuf-lite message that ScannerConfig stores as trackingOptions. It holds a source and a
 * target format as ByteStrings, plus a label, a text, four ratios and a mode. FormatConfigBuilder
 * sets only the two formats, so every other field keeps its initializer or constructor value.
 */
package vision.barcode.config;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class FormatConfig extends GeneratedMessageLite<FormatConfig, FormatConfigBuilder> implements MessageLiteOrBuilder {
    static final FormatConfig defaultInstance;
    /**
     * Bit 2 marks fromFormat as set and bit 8 marks toFormat; FormatConfigBuilder sets both.
     */
    int bitField;
    ByteString fromFormat;
    private String label = "";
    ByteString toFormat;
    private float topRatio;

    static {
        FormatConfig formatConfig = new FormatConfig();
        defaultInstance = formatConfig;
        GeneratedMessageLite.registerDefaultInstance(FormatConfig.class, formatConfig);
    }

    /**
     * The fields declared below this constructor have no initializers, so these assignments are
     * their only starting values.
     */
    private FormatConfig() {
        ByteString empty = ByteString.EMPTY;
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
        return (FormatConfigBuilder) defaultInstance.createBuilder();
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object object, Object object2) {
        // Ordinal 0 returns 1 (initialized), 3 a new FormatConfig, 4 a new builder and 5 the
        // default; any other ordinal returns null.
        int ordinal = method.ordinal();
        if (ordinal != 0) {
            if (ordinal != 2) {
                if (ordinal != 3) {
                    if (ordinal != 4) {
                        if (ordinal != 5) {
                            return null;
                        }
                        return defaultInstance;
                    }
                    return new FormatConfigBuilder(null);
                }
                return new FormatConfig();
            }
            return GeneratedMessageLite.newMessageInfo(defaultInstance, "", new Object[]{"", "", "", "", "", "", "", "", "", ""});
        }
        return (byte) 1;
    }
}
