/*
 * Protobuf-lite message for one EntryList entry, holding two ints with set-bits and two float
 * lists. Both float lists start as the shared empty list, which cannot be modified, so
 * DetectorSettingsBuilder swaps in a copy from mutableFloats before its first add.
 */
package vision.barcode.config;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.MessageLiteOrBuilder;

public final class DetectorSettings extends GeneratedMessageLite<DetectorSettings, DetectorSettingsBuilder> implements MessageLiteOrBuilder {
    static final DetectorSettings defaultInstance;
    /**
     * Bit 1 marks firstInt as set and bit 2 marks secondInt; the builder sets no bit for the float
     * lists.
     */
    int bitField;
    int firstInt;
    Internal.FloatList firstFloats = GeneratedMessageLite.emptyFloatList();
    int secondInt;
    Internal.FloatList secondFloats = GeneratedMessageLite.emptyFloatList();
    private int firstLimit = 0;
    private int secondLimit = 0;

    static {
        DetectorSettings detectorSettings = new DetectorSettings();
        defaultInstance = detectorSettings;
        // Registering in the static block makes defaultInstance available before newBuilder or any
        // builder constructor uses it.
        GeneratedMessageLite.registerDefaultInstance(DetectorSettings.class, detectorSettings);
    }

    private DetectorSettings() {
    }

    // The builders reach the runtime's copy through this: it is visible to messages only.
    static Internal.FloatList mutableFloats(Internal.FloatList floats) {
        return GeneratedMessageLite.mutableCopy(floats);
    }

    public static DetectorSettingsBuilder newBuilder() {
        return (DetectorSettingsBuilder) defaultInstance.createBuilder();
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object object, Object object2) {
        // Ordinal 0 returns 1 (initialized), 2 message info, 3 a new instance, 4 a new builder and
        // 5 the default; any other ordinal returns null.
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
                    return new DetectorSettingsBuilder(null);
                }
                return new DetectorSettings();
            }
            return GeneratedMessageLite.newMessageInfo(defaultInstance, "", new Object[]{"", "", "", "", "", "", ""});
        }
        return (byte) 1;
    }
}
