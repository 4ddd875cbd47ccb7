package app.replay;

import app.screenshot.ReplayEvent;

/**
 * Filter for replay events. Extends the base EventListener with filtering capability.
 */
public interface ReplayFilter extends EventListener {
    /**
     * @param event The event to check
     */
    boolean isAllowed(ReplayEvent event);
}
