/*
 * Single-method callback that receives a Screenshot for replay.
 */
package app.replay;

import app.screenshot.Screenshot;

public interface ReplayListener {
    void onReplay(Screenshot screenshot);
}
