/*
 * Lazily created singleton whose package-private forwardTouch passes a MotionEvent unchanged to
 * TouchSession's shared instance.
 */
package app.monitor;

import android.view.MotionEvent;

import app.touch.TouchSession;

/**
 * Forwards touch events to the {@link TouchSession}.
 */
public class TouchForwarder {

    private static TouchForwarder instance;

    private TouchForwarder() {
    }

    public static TouchForwarder getInstance() {
        // The instance is built on the first call and reused after that; there is no locking here.
        if (instance == null) {
            instance = new TouchForwarder();
        }
        return instance;
    }

    void forwardTouch(MotionEvent motionEvent) {
        TouchSession.getInstance().onTouch(motionEvent);
    }
}
