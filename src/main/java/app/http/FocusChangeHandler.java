/*
 * Gives Android's View.OnFocusChangeListener a local name and adds no members.
 */
package app.http;

import android.view.View;

public interface FocusChangeHandler extends View.OnFocusChangeListener {
}
