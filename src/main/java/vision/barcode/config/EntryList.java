/*
 * Protobuf-lite message holding an ordered list of DetectorSettings, stored in DetectorOptions
 * through setTrackingConfig. The list starts as the shared empty ProtobufList, which cannot be
 * modified, so EntryListBuilder replaces it with mutableEntries' copy before the first add. After
 * that, entries append in call order and duplicates are kept.
 */
package vision.barcode.config;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.MessageLiteOrBuilder;

public final class EntryList extends GeneratedMessageLite<EntryList, EntryListBuilder> implements MessageLiteOrBuilder {
    static final EntryList defaultInstance;
    Internal.ProtobufList<DetectorSettings> entries = GeneratedMessageLite.emptyProtobufList();

    static {
        EntryList entryList = new EntryList();
        // Static registration lets the runtime and newBuilder find the default before any other
        // instance exists.
        defaultInstance = entryList;
        GeneratedMessageLite.registerDefaultInstance(EntryList.class, entryList);
    }

    private EntryList() {
    }

    // The builder reaches the runtime's copy through this: it is visible to messages only.
    static Internal.ProtobufList<DetectorSettings> mutableEntries(Internal.ProtobufList<DetectorSettings> entries) {
        return GeneratedMessageLite.mutableCopy(entries);
    }

    public static EntryListBuilder newBuilder() {
        return (EntryListBuilder) defaultInstance.createBuilder();
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object object, Object object2) {
        // Ordinal 0 returns 1 (initialized), 3 a new EntryList, 4 a new builder and 5
        // defaultInstance; any other ordinal not handled here returns null.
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
                    return new EntryListBuilder(null);
                }
                return new EntryList();
            }
            return GeneratedMessageLite.newMessageInfo(defaultInstance, "", new Object[]{"", DetectorSettings.class});
        }
        return (byte) 1;
    }
}
