// Stand-in for androidx.recyclerview.selection.StorageStrategy (recyclerview-selection, not served here): the type
// of the selection keys, which a tracker needs to keep its selection.
package androidx.recyclerview.selection;

import android.os.Parcelable;

public final class StorageStrategy<K> {
    private final Class<K> type;

    private StorageStrategy(Class<K> type) {
        this.type = type;
    }

    public static <K extends Parcelable> StorageStrategy<K> createParcelableStorage(Class<K> type) {
        return new StorageStrategy<>(type);
    }

    public static StorageStrategy<String> createStringStorage() {
        return new StorageStrategy<>(String.class);
    }
}
