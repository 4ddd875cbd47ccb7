package app.replay;

/**
 * Being an EventCallbacks itself, a logger can be attached to another logger.
 */
public interface ReplayLogger extends EventCallbacks {
    /**
     * Attach a listener to receive events.
     */
    void attach(EventCallbacks listener);
}
