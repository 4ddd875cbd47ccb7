// Stand-in for androidx.recyclerview.selection.Selection (recyclerview-selection, not served here): the keys
// selected at one moment, in the order they were selected.
package androidx.recyclerview.selection;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class Selection<K> implements Iterable<K> {
    private final List<K> keys;

    Selection(Collection<K> keys) {
        this.keys = Collections.unmodifiableList(new ArrayList<>(keys));
    }

    public int size() {
        return keys.size();
    }

    public boolean isEmpty() {
        return keys.isEmpty();
    }

    public boolean contains(K key) {
        return keys.contains(key);
    }

    @Override
    public Iterator<K> iterator() {
        return keys.iterator();
    }

    @Override
    public String toString() {
        return "Selection" + keys;
    }
}
