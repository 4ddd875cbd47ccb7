/*
 * Sends a touch event first to the located ScreenEventHandler and then to ActivityTracker, but
 * only when k_2.t() returns true.
 */
package app.monitor;

import android.view.MotionEvent;

import androidx.annotation.Nullable;

import app.locator.ServiceLocator;
import app.screen.ScreenEventHandler;

import com.instabug.library.k_2;

public abstract class TouchDispatcher {

    public static void dispatchTouchEvent(@Nullable MotionEvent event) {
        if (!k_2.t()) return;

        ScreenEventHandler contract = ServiceLocator.getContract();
        if (contract != null) {
            // A null event still reaches the handler, since only the tracker call below checks for
            // null.
            contract.handleTouch(event);
        }

        if (event != null) {
            ActivityTracker.getInstance().recordTouch(event);
        }
    }

}
