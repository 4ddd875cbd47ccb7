/*
 * Gives Android's View.OnClickListener a local name and adds no members.
 */
package app.http;

import android.view.View;

public interface ClickHandler extends View.OnClickListener {
}
