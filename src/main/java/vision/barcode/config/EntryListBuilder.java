/*
 * Builder that appends built DetectorSettings to an EntryList, one entry per addEntry call.
 */
package vision.barcode.config;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.MessageLiteOrBuilder;

public final class EntryListBuilder extends GeneratedMessageLite.Builder<EntryList, EntryListBuilder> implements MessageLiteOrBuilder {
    private EntryListBuilder() {
        super(EntryList.defaultInstance);
    }

    public final EntryListBuilder addEntry(DetectorSettingsBuilder detectorSettingsBuilder) {
        copyOnWrite();
        EntryList entryList = instance;
        // Building here snapshots the settings, so later calls on detectorSettingsBuilder leave
        // this entry unchanged, and adding the same builder again gives a separate second entry.
        DetectorSettings detectorSettings = detectorSettingsBuilder.build();
        detectorSettings.getClass();
        Internal.ProtobufList<DetectorSettings> entries = entryList.entries;
        // The default list is the shared empty one and cannot take add, so it is copied once
        // before the first append.
        if (!entries.isModifiable()) {
            entryList.entries = EntryList.mutableEntries(entries);
        }
        entryList.entries.add(detectorSettings);
        return this;
    }

    EntryListBuilder(FeatureBuilderTag featureBuilderTag) {
        super(EntryList.defaultInstance);
    }
}
