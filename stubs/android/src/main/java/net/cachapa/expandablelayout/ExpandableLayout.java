// Stand-in for net.cachapa.expandablelayout.ExpandableLayout (library not served here): a frame whose height (or
// width) follows an expansion fraction from 0 (collapsed, gone) to 1 (expanded), animated over a duration.
package net.cachapa.expandablelayout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;

/**
 * Scales its measured height or width by the expansion fraction and drives that fraction with a
 * ValueAnimator. Unlike the library's ExpandableLayout, it saves no expansion in its instance
 * state, so a configuration change resets it to the XML value. It also ignores el_parallax, so
 * children are not shifted while it moves.
 */
public class ExpandableLayout extends FrameLayout {
    private static final String APP_NS = "http://schemas.android.com/apk/res-auto";
    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

    public interface State {
        int COLLAPSED = 0;
        int COLLAPSING = 1;
        int EXPANDING = 2;
        int EXPANDED = 3;
    }

    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    public interface OnExpansionUpdateListener {
        void onExpansionUpdate(float expansionFraction, int state);
    }

    private int duration = 300;
    private int orientation = VERTICAL;
    private float expansion;
    private int state;
    private ValueAnimator animator;
    private OnExpansionUpdateListener listener;

    public ExpandableLayout(Context context) {
        this(context, null);
    }

    public ExpandableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            duration = attrs.getAttributeIntValue(APP_NS, "el_duration", duration);
            orientation = attrs.getAttributeIntValue(ANDROID_NS, "orientation", VERTICAL);
            expansion = attrs.getAttributeBooleanValue(APP_NS, "el_expanded", false) ? 1f : 0f;
        }
        state = expansion == 0f ? State.COLLAPSED : State.EXPANDED;
        setVisibility(state == State.COLLAPSED ? GONE : VISIBLE);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        if (orientation == HORIZONTAL) {
            setMeasuredDimension(Math.round(width * expansion), height);
        } else {
            setMeasuredDimension(width, Math.round(height * expansion));
        }
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setOrientation(int orientation) {
        if (orientation != HORIZONTAL && orientation != VERTICAL) {
            throw new IllegalArgumentException("Orientation must be HORIZONTAL or VERTICAL");
        }
        this.orientation = orientation;
        requestLayout();
    }

    public void setOnExpansionUpdateListener(OnExpansionUpdateListener listener) {
        this.listener = listener;
    }

    public boolean isExpanded() {
        return state == State.EXPANDING || state == State.EXPANDED;
    }

    public void expand() {
        expand(true);
    }

    public void expand(boolean animate) {
        setExpanded(true, animate);
    }

    public void collapse() {
        collapse(true);
    }

    public void collapse(boolean animate) {
        setExpanded(false, animate);
    }

    private void setExpanded(boolean expand, boolean animate) {
        if (expand == isExpanded()) {
            return;
        }
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        final float target = expand ? 1f : 0f;
        final int endState = expand ? State.EXPANDED : State.COLLAPSED;
        if (!animate || duration <= 0) {
            setExpansion(target, endState);
            return;
        }
        final int movingState = expand ? State.EXPANDING : State.COLLAPSING;
        // The moving state holds from the first frame, so listeners see COLLAPSED only once the
        // collapse has finished.
        state = movingState;
        animator = ValueAnimator.ofFloat(expansion, target);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.setDuration(duration);
        animator.addUpdateListener(a -> setExpansion((float) a.getAnimatedValue(), movingState));
        animator.addListener(new AnimatorListenerAdapter() {
            private boolean canceled;

            @Override
            public void onAnimationCancel(Animator animation) {
                canceled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!canceled) {
                    setExpansion(target, endState);
                }
            }
        });
        animator.start();
    }

    private void setExpansion(float expansion, int state) {
        this.expansion = expansion;
        this.state = state;
        setVisibility(state == State.COLLAPSED ? GONE : VISIBLE);
        requestLayout();
        if (listener != null) {
            listener.onExpansionUpdate(expansion, state);
        }
    }
}
