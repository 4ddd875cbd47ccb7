// Stand-in for androidx.recyclerview.selection.SelectionPredicates (recyclerview-selection, not served here): the
// usual rules for what may be selected.
package androidx.recyclerview.selection;

public final class SelectionPredicates {
    private SelectionPredicates() {
    }

    /** Any item, any number at once. */
    public static <K> SelectionTracker.SelectionPredicate<K> createSelectAnything() {
        return new Rule<>(true);
    }

    /** Any item, one at a time. */
    public static <K> SelectionTracker.SelectionPredicate<K> createSelectSingleAnything() {
        return new Rule<>(false);
    }

    private static final class Rule<K> extends SelectionTracker.SelectionPredicate<K> {
        private final boolean multiple;

        Rule(boolean multiple) {
            this.multiple = multiple;
        }

        @Override
        public boolean canSetStateForKey(K key, boolean nextState) {
            return true;
        }

        @Override
        public boolean canSetStateAtPosition(int position, boolean nextState) {
            return true;
        }

        @Override
        public boolean canSelectMultiple() {
            return multiple;
        }
    }
}
