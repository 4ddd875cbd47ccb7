/*
 * Activity screen-capture callback, API 34 and up, that passes each capture notice to the handler
 * it was built with. If that handler is null, each notice is dropped.
 */
package app.screencapture;

import android.app.Activity.ScreenCaptureCallback;

import androidx.annotation.RequiresApi;

import app.screenevents.ScreenEventHandler;

/**
 * Forwards screen-capture notifications to a {@link ScreenEventHandler}, if one was given.
 */
@RequiresApi(34)
public final class ScreenCaptureListener implements ScreenCaptureCallback {

    private final ScreenEventHandler listener;

    public ScreenCaptureListener(ScreenEventHandler handler) {
        this.listener = handler;
    }

    @Override
    public void onScreenCaptured() {
        if (listener != null) {
            listener.onScreenCaptured();
        }
    }
}
