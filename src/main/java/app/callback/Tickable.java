package app.callback;

/**
 * A callback with a single no-argument action.
 */
public interface Tickable {

    /**
     * Implementations get no arguments, so any state must live in the implementation.
     */
    void tick();
}
