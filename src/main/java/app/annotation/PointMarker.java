package app.annotation;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;

/**
 * This class doesn't have much depedencies with the other Anotation classes.
 * It's used to draw a marker at point of touch for the user to be able to edit the position.
 */
public class PointMarker {

    /**
     * A single Paint is reused by draw(), which resets colour and style on every call.
     */
    private final Paint paint;

    private PointF position = new PointF();
    private int color;

    public PointMarker() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    public void setPositionXY(float x, float y) {
        position = new PointF(x, y);
    }

    public void setColor(int color) {
        this.color = color;
    }

    /**
     * Draws a filled disc of radius 12 in the marker colour, then a 2 px white ring over it. The
     * ring must come second so it stays visible on top of the fill.
     */
    public void draw(Canvas canvas) {
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(position.x, position.y, 12, paint);
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2);
        canvas.drawCircle(position.x, position.y, 12, paint);
    }

    /**
     * Compares squared distances so no square root is needed. The grab radius is 42, well beyond
     * the drawn radius of 12. For example, dx = 30 and dy = 30 give 1800, which is above 1764, so
     * that point misses.
     */
    public boolean isTouching(PointF point) {
        float dx = position.x - point.x;
        float dy = position.y - point.y;
        float distance_sq = dx * dx + dy * dy;
        final int DRAG_EXTRA_SPACE = 42 * 42;
        return distance_sq <= DRAG_EXTRA_SPACE;
    }

    /**
     * Keeps the caller's PointF rather than a copy, so later changes to that object move the
     * marker.
     */
    public void setPosition(PointF position) {
        this.position = position;
    }
}
