/*
 * Builder for FormatConfig with one setter per format. Each setter copies on write, rejects null
 * by dereferencing the argument, then records a set-bit and stores the ByteString.
 */
package vision.barcode.config;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class FormatConfigBuilder extends GeneratedMessageLite.Builder<FormatConfig, FormatConfigBuilder> implements MessageLiteOrBuilder {
    private FormatConfigBuilder() {
        super(FormatConfig.defaultInstance);
    }

    public final FormatConfigBuilder setTargetFormat(ByteString format) {
        copyOnWrite();
        FormatConfig formatConfig = instance;
        format.getClass();
        // Bit 8 pairs with toFormat and setSourceFormat uses bit 2, so calling both setters leaves
        // both bits set.
        formatConfig.bitField |= 8;
        formatConfig.toFormat = format;
        return this;
    }

    public final FormatConfigBuilder setSourceFormat(ByteString format) {
        copyOnWrite();
        FormatConfig formatConfig = instance;
        format.getClass();
        formatConfig.bitField |= 2;
        formatConfig.fromFormat = format;
        return this;
    }

    FormatConfigBuilder(FeatureSetBuilderTag featureSetBuilderTag) {
        super(FormatConfig.defaultInstance);
    }
}
