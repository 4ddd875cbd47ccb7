/*
 * A serializable RectF that also carries four anchor points, current and last edge choices, a
 * selection flag and a validity flag. The corner getters build fresh PointF objects from the
 * bounds on each call. set and the copy constructor copy every field from another rect, or reset
 * them all when given null.
 */
package app.annotation;

import android.graphics.PointF;
import android.graphics.RectF;

import java.io.Serializable;

public class AnnotationRect extends RectF implements Serializable {

    public PointF anchorOne = new PointF();
    public PointF anchorTwo = new PointF();
    public PointF anchorThree = new PointF();
    public PointF anchorFour = new PointF();
    public VerticalEdge verticalEdge;
    public HorizontalEdge horizontalEdge;
    public VerticalEdge lastVerticalEdge;
    public HorizontalEdge lastHorizontalEdge;
    public boolean selected = false;

    /**
     * Starts true, and copyFrom keeps it true on a null source.
     */
    private boolean valid = true;

    public AnnotationRect() {
    }

    /**
     * Anchors are copied with PointF.set into this rect's own objects, so the two rects never
     * share anchor instances. A null source gives zero bounds and anchors, null edges, selected
     * false and valid true.
     */
    private void copyFrom(AnnotationRect other) {
        if (other == null) {
            left = 0;
            top = 0;
            right = 0;
            bottom = 0;
            horizontalEdge = null;
            verticalEdge = null;
            lastHorizontalEdge = null;
            lastVerticalEdge = null;
            anchorOne.set(0, 0);
            anchorTwo.set(0, 0);
            anchorThree.set(0, 0);
            anchorFour.set(0, 0);
            selected = false;
            valid = true;
        } else {
            left = other.left;
            top = other.top;
            right = other.right;
            bottom = other.bottom;
            horizontalEdge = other.horizontalEdge;
            verticalEdge = other.verticalEdge;
            lastHorizontalEdge = other.lastHorizontalEdge;
            lastVerticalEdge = other.lastVerticalEdge;
            anchorOne.set(other.anchorOne);
            anchorTwo.set(other.anchorTwo);
            anchorThree.set(other.anchorThree);
            anchorFour.set(other.anchorFour);
            selected = other.selected;
            valid = other.isValid();
        }
    }

    public PointF getTopLeft() {
        return new PointF(left, top);
    }

    public PointF getTopRight() {
        return new PointF(right, top);
    }

    public PointF getBottomLeft() {
        return new PointF(left, bottom);
    }

    public PointF getBottomRight() {
        return new PointF(right, bottom);
    }

    public void set(AnnotationRect other) {
        copyFrom(other);
    }

    /**
     * Order runs top-left, top-right, bottom-right, bottom-left. For bounds (0,0,10,5) this gives
     * (0,0), (10,0), (10,5), (0,5).
     */
    public PointF[] getCorners() {
        return new PointF[]{
                getTopLeft(),
                getTopRight(),
                getBottomRight(),
                getBottomLeft()
        };
    }

    public boolean isValid() {
        return valid;
    }

    public void setValid(boolean valid) {
        this.valid = valid;
    }

    public enum VerticalEdge {TOP, BOTTOM}

    public enum HorizontalEdge {LEFT, RIGHT}

    public AnnotationRect(AnnotationRect other) {
        copyFrom(other);
    }

    /**
     * Only the bounds are set. Anchors stay at (0,0), edges stay null, and valid keeps its true
     * default.
     */
    public AnnotationRect(float left, float top, float right, float bottom) {
        super(left, top, right, bottom);
    }
}
