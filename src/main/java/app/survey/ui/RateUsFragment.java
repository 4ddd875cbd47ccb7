/*
 * Rate-us survey screen that builds on SurveyFragment's view setup and adds close and touch
 * handling. The close button is shown and wired only while TalkBack is on. The container passes
 * touches to the base handler only when touch navigation is enabled both globally and for the
 * survey; otherwise it consumes them.
 */
package app.survey.ui;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import app.survey.settings.SurveySettings;
import app.ui.SurveyHost;

import com.instabug.survey.ui.SurveyActivity;

import ui2.AccessibilityUtils;

public class RateUsFragment extends SurveyFragment {

    /**
     * Without TalkBack the listener is cleared and the button is set to GONE, so no click can
     * reach onCloseClicked.
     */
    private void setupCloseButton(ImageView closeBtn) {
        if (AccessibilityUtils.isTalkBackEnabled()) {
            closeBtn.setOnClickListener(this::onCloseClicked);
            closeBtn.setVisibility(View.VISIBLE);
        } else {
            closeBtn.setOnClickListener(null);
            closeBtn.setVisibility(View.GONE);
        }
    }

    private void onCloseClicked(View v) {
        SurveyHost listener = (SurveyActivity) getHostActivity();
        if (listener != null) {
            listener.close(true);
        }
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        super.initViews(view, savedInstanceState);
        ImageView closeBtn = closeButton;
        // A missing close button ends setup early, so the container also gets no touch listener.
        if (closeBtn == null) {
            return;
        }
        setupCloseButton(closeBtn);
        View container = this.containerView;
        if (container == null) {
            return;
        }

        // No touch listener is set when survey is null or container touch is disabled for it.
        if (survey != null && !survey.isContainerTouchDisabled()) {
            container.setOnTouchListener(this);
            container.setOnClickListener(null);
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Returning true consumes the touch, so a null survey or disabled touch navigation blocks
        // swipes instead of passing them on.
        if (survey == null) {
            // Consume the event when survey is null
            return Boolean.TRUE;
        }
        if (SurveySettings.isTouchNavigationEnabled() && survey.isTouchEnabled()) {
            return super.onTouch(view, event);
        }
        return Boolean.TRUE;
    }
}
