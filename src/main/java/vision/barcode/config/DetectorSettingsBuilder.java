/*
 * Builder for DetectorSettings: two setters write ints and mark set-bits 1 and 2, and two add
 * methods append to the float lists in call order. Each method calls copyOnWrite first, so a
 * DetectorSettings already returned by build() is not altered.
 */
package vision.barcode.config;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.MessageLiteOrBuilder;

public final class DetectorSettingsBuilder extends GeneratedMessageLite.Builder<DetectorSettings, DetectorSettingsBuilder> implements MessageLiteOrBuilder {
    private DetectorSettingsBuilder() {
        super(DetectorSettings.defaultInstance);
    }

    public final DetectorSettingsBuilder addFirstFloat(float f) {
        copyOnWrite();
        DetectorSettings detectorSettings = instance;
        Internal.FloatList floats = detectorSettings.firstFloats;
        // Example: on a fresh builder firstFloats is the unmodifiable empty default, so a first
        // addFirstFloat(0.5f) swaps in a mutable copy and leaves size 1; a second call finds the
        // list modifiable and just appends, giving size 2.
        if (!floats.isModifiable()) {
            detectorSettings.firstFloats = DetectorSettings.mutableFloats(floats);
        }
        detectorSettings.firstFloats.addFloat(f);
        return this;
    }

    public final DetectorSettingsBuilder addSecondFloat(float f) {
        copyOnWrite();
        DetectorSettings detectorSettings = instance;
        Internal.FloatList floats = detectorSettings.secondFloats;
        // Same swap as in addFirstFloat, for secondFloats; without it addFloat would throw on the
        // shared empty list.
        if (!floats.isModifiable()) {
            detectorSettings.secondFloats = DetectorSettings.mutableFloats(floats);
        }
        detectorSettings.secondFloats.addFloat(f);
        return this;
    }

    public final DetectorSettingsBuilder setFirstInt(int i) {
        copyOnWrite();
        DetectorSettings detectorSettings = instance;
        detectorSettings.bitField |= 1;
        detectorSettings.firstInt = i;
        return this;
    }

    public final DetectorSettingsBuilder setSecondInt(int i) {
        copyOnWrite();
        DetectorSettings detectorSettings = instance;
        detectorSettings.bitField |= 2;
        detectorSettings.secondInt = i;
        return this;
    }

    DetectorSettingsBuilder(DetectorBuilderTag detectorBuilderTag) {
        super(DetectorSettings.defaultInstance);
    }
}
