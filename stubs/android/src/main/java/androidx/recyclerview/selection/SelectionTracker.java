// Stand-in for androidx.recyclerview.selection.SelectionTracker (recyclerview-selection, not served here): holds the
// selected keys of a RecyclerView's items, changes them by code or by taps and long presses on the items (as the
// details lookup and the predicate allow), rebinds the changed rows and tells its observers.
package androidx.recyclerview.selection;

import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public abstract class SelectionTracker<K> {

    public abstract void addObserver(SelectionObserver<K> observer);

    public abstract boolean hasSelection();

    public abstract Selection<K> getSelection();

    public abstract boolean isSelected(K key);

    public abstract boolean clearSelection();

    public abstract boolean select(K key);

    public abstract boolean deselect(K key);

    public abstract static class SelectionObserver<K> {
        public void onItemStateChanged(K key, boolean selected) {
        }

        public void onSelectionChanged() {
        }
    }

    public abstract static class SelectionPredicate<K> {
        public abstract boolean canSetStateForKey(K key, boolean nextState);

        public abstract boolean canSetStateAtPosition(int position, boolean nextState);

        public abstract boolean canSelectMultiple();
    }

    public static final class Builder<K> {
        private final RecyclerView recyclerView;
        private final ItemKeyProvider<K> keyProvider;
        private final ItemDetailsLookup<K> detailsLookup;
        private SelectionPredicate<K> predicate = SelectionPredicates.createSelectAnything();

        /**
         * The storage argument is ignored here, so the selection is not saved or restored with
         * instance state as the library does, and only selectionId is checked, whereas the library
         * also rejects a null RecyclerView, adapter, key provider, details lookup or storage.
         */
        public Builder(String selectionId, RecyclerView recyclerView, ItemKeyProvider<K> keyProvider,
                ItemDetailsLookup<K> detailsLookup, StorageStrategy<K> storage) {
            if (selectionId == null || selectionId.trim().isEmpty()) {
                throw new IllegalArgumentException("selectionId is required");
            }
            this.recyclerView = recyclerView;
            this.keyProvider = keyProvider;
            this.detailsLookup = detailsLookup;
        }

        public Builder<K> withSelectionPredicate(SelectionPredicate<K> predicate) {
            this.predicate = predicate;
            return this;
        }

        public SelectionTracker<K> build() {
            DefaultTracker<K> tracker = new DefaultTracker<>(recyclerView, keyProvider, predicate);
            // Only single taps and long presses change the selection in this stub; the library
            // also extends the selection by dragging after a long press and handles mouse,
            // keyboard and band selection.
            tracker.attach(detailsLookup);
            return tracker;
        }
    }

    private static final class DefaultTracker<K> extends SelectionTracker<K> {
        private static final String SELECTION_CHANGED_MARKER = "Selection-Changed";

        private final RecyclerView recyclerView;
        private final ItemKeyProvider<K> keyProvider;
        private final SelectionPredicate<K> predicate;
        private final Set<K> selected = new LinkedHashSet<>();
        private final List<SelectionObserver<K>> observers = new ArrayList<>();

        DefaultTracker(RecyclerView recyclerView, ItemKeyProvider<K> keyProvider, SelectionPredicate<K> predicate) {
            this.recyclerView = recyclerView;
            this.keyProvider = keyProvider;
            this.predicate = predicate;
        }

        /** Taps toggle an item once something is selected (or select it in its hotspot); long presses select. */
        void attach(final ItemDetailsLookup<K> lookup) {
            final GestureDetector gestures = new GestureDetector(recyclerView.getContext(),
                    new GestureDetector.SimpleOnGestureListener() {
                        @Override
                        public boolean onSingleTapUp(MotionEvent e) {
                            K key = keyAt(lookup, e);
                            if (key == null) {
                                return false;
                            }
                            if (hasSelection()) {
                                return isSelected(key) ? deselect(key) : select(key);
                            }
                            ItemDetailsLookup.ItemDetails<K> details = lookup.getItemDetails(e);
                            return details != null && details.inSelectionHotspot(e) && select(key);
                        }

                        @Override
                        public void onLongPress(MotionEvent e) {
                            K key = keyAt(lookup, e);
                            if (key != null) {
                                select(key);
                            }
                        }
                    });
            recyclerView.addOnItemTouchListener(new RecyclerView.SimpleOnItemTouchListener() {
                @Override
                public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                    gestures.onTouchEvent(e);
                    return false;
                }
            });
        }

        private K keyAt(ItemDetailsLookup<K> lookup, MotionEvent e) {
            ItemDetailsLookup.ItemDetails<K> details = lookup.getItemDetails(e);
            return details == null ? null : details.getSelectionKey();
        }

        @Override
        public void addObserver(SelectionObserver<K> observer) {
            observers.add(observer);
        }

        @Override
        public boolean hasSelection() {
            return !selected.isEmpty();
        }

        @Override
        public Selection<K> getSelection() {
            return new Selection<>(selected);
        }

        @Override
        public boolean isSelected(K key) {
            return selected.contains(key);
        }

        @Override
        public boolean clearSelection() {
            if (selected.isEmpty()) {
                return false;
            }
            List<K> cleared = new ArrayList<>(selected);
            selected.clear();
            for (K key : cleared) {
                itemChanged(key, false);
            }
            selectionChanged();
            return true;
        }

        @Override
        public boolean select(K key) {
            if (selected.contains(key) || !predicate.canSetStateForKey(key, true)) {
                return false;
            }
            if (!predicate.canSelectMultiple() && !selected.isEmpty()) {
                List<K> replaced = new ArrayList<>(selected);
                selected.clear();
                for (K old : replaced) {
                    itemChanged(old, false);
                }
            }
            selected.add(key);
            itemChanged(key, true);
            selectionChanged();
            return true;
        }

        @Override
        public boolean deselect(K key) {
            if (!selected.contains(key) || !predicate.canSetStateForKey(key, false)) {
                return false;
            }
            selected.remove(key);
            itemChanged(key, false);
            selectionChanged();
            return true;
        }

        private void itemChanged(K key, boolean isSelected) {
            int position = keyProvider.getPosition(key);
            RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
            if (position >= 0 && adapter != null && position < adapter.getItemCount()) {
                adapter.notifyItemChanged(position, SELECTION_CHANGED_MARKER);
            }
            for (SelectionObserver<K> observer : new ArrayList<>(observers)) {
                observer.onItemStateChanged(key, isSelected);
            }
        }

        private void selectionChanged() {
            for (SelectionObserver<K> observer : new ArrayList<>(observers)) {
                observer.onSelectionChanged();
            }
        }
    }
}
