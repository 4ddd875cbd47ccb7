/*
 * Builder for DetectorOptions that fills its two settable fields; each setter copies on write,
 * null-checks, stores the value and records a set-bit.
 */
package vision.barcode.config;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class DetectorOptionsBuilder extends GeneratedMessageLite.Builder<DetectorOptions, DetectorOptionsBuilder> implements MessageLiteOrBuilder {
    private DetectorOptionsBuilder() {
        super(DetectorOptions.defaultInstance);
    }

    /**
     * Builds entryListBuilder at call time and stores that snapshot with bit 32, so later changes
     * to the EntryListBuilder are not seen here.
     */
    public final DetectorOptionsBuilder setTrackingConfig(EntryListBuilder entryListBuilder) {
        copyOnWrite();
        DetectorOptions detectorOptions = instance;
        EntryList entryList = (EntryList) entryListBuilder.build();
        entryList.getClass();
        detectorOptions.detectorSettings = entryList;
        detectorOptions.bitField |= 32;
        return this;
    }

    public final DetectorOptionsBuilder setFormat(ByteString format) {
        copyOnWrite();
        DetectorOptions detectorOptions = instance;
        // Dereferencing format throws NullPointerException on null before bitField or format
        // changes.
        format.getClass();
        detectorOptions.bitField |= 2;
        detectorOptions.format = format;
        return this;
    }

    DetectorOptionsBuilder(ChannelBuilderTag channelBuilderTag) {
        super(DetectorOptions.defaultInstance);
    }
}
