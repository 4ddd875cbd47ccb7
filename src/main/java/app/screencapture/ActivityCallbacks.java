/*
 * Contract for attaching per-Activity behaviour to an Activity and detaching it again.
 */
package app.screencapture;

import android.app.Activity;

public interface ActivityCallbacks {

    void attach(Activity activity);

    void detach(Activity activity);
}
