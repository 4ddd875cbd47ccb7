/*
 * A single eager instance wraps one ActivityCountTracker built with the arguments (null, 1, null)
 * and passes the view-model calls through to it: value, count and reset.
 */
package app.monitor;

/**
 * Singleton that delegates to a single {@link ActivityCountTracker}.
 */
final class SessionCounter implements BuybackViewModel {

    private final ActivityCountTracker counter = new ActivityCountTracker(null, 1, null);

    private SessionCounter() {
    }

    @Override
    public Long getValue() { return counter.getStartTime(); }

    @Override
    public void reset() {
        // A reset is done by calling the tracker's subscribe method; no state is cleared here.
        counter.subscribe();
    }

    @Override
    public int getCount() {
        return counter.getCount();
    }

    public static final SessionCounter INSTANCE = new SessionCounter();
}
