// Stand-in for androidx.recyclerview.selection.ItemKeyProvider (recyclerview-selection, not served here): maps
// between adapter positions and the selection keys of their items.
package androidx.recyclerview.selection;

public abstract class ItemKeyProvider<K> {
    public static final int SCOPE_MAPPED = 0;
    public static final int SCOPE_CACHED = 1;

    private final int scope;

    protected ItemKeyProvider(int scope) {
        this.scope = scope;
    }

    /** The key of the item at position, or null when there is none. */
    public abstract K getKey(int position);

    /** The adapter position of the item with key, or RecyclerView.NO_POSITION (-1). */
    public abstract int getPosition(K key);
}
