// Stand-in for androidx.recyclerview.selection.ItemDetailsLookup (recyclerview-selection, not served here): tells
// the selection tracker which item, if any, a touch event falls on.
package androidx.recyclerview.selection;

import android.view.MotionEvent;

public abstract class ItemDetailsLookup<K> {

    /** The details of the item under the event, or null when the event is not on a selectable item. */
    public abstract ItemDetails<K> getItemDetails(MotionEvent e);

    public abstract static class ItemDetails<K> {
        public abstract int getPosition();

        public abstract K getSelectionKey();

        /** True when a tap here selects the item even while nothing is selected yet. */
        public boolean inSelectionHotspot(MotionEvent e) {
            return false;
        }
    }
}
