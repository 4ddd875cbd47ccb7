/*
 * Converts progress levels to their declaration-order index and back, substituting a
 * caller-supplied default for any out-of-range index.
 */
package app.ui;

public enum ProgressLevel {

    PARTIAL, SECONDARY, PRIMARY;

    public int getIndex() {
        return ordinal();
    }

    public static ProgressLevel fromIndex(int index, ProgressLevel defaultLevel) {
        if (index >= 0 && index < values().length) {
            return values()[index];
        } else {
            return defaultLevel;
        }
    }

}
