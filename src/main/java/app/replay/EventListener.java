/*
 * Single-method callback that is handed a ReplayEvent.
 */
package app.replay;

import app.screenshot.ReplayEvent;

public interface EventListener {
    void onEvent(ReplayEvent event);
}
