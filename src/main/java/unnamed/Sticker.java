package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;

/**
 * What the sticker view holds: content of a given size, placed on the view by its matrix.
 */
public abstract class Sticker {
    public final Matrix matrix = new Matrix();

    public abstract int getWidth();

    public abstract int getHeight();

    protected abstract void drawContent(Canvas canvas);

    public void draw(Canvas canvas) {
        // Save and restore keep the matrix from reaching later drawing on the same canvas.
        canvas.save();
        canvas.concat(matrix);
        drawContent(canvas);
        canvas.restore();
    }

    /** The corners on the view: top-left, top-right, bottom-left, bottom-right, as x, y pairs. */
    public float[] getCorners() {
        // Corners in the order the doc gives; mapping them through the matrix turns them into view
        // coordinates.
        float[] points = {0, 0, getWidth(), 0, 0, getHeight(), getWidth(), getHeight()};
        matrix.mapPoints(points);
        return points;
    }

    public PointF getCenter() {
        float[] point = {getWidth() / 2f, getHeight() / 2f};
        matrix.mapPoints(point);
        return new PointF(point[0], point[1]);
    }

    /** Whether the point of the view falls on the sticker, however it is moved, turned or mirrored. */
    public boolean contains(float x, float y) {
        Matrix inverse = new Matrix();
        // A singular matrix, for example one scaled to zero, has no inverse, so no point hits the
        // sticker.
        if (!matrix.invert(inverse)) {
            return false;
        }
        float[] point = {x, y};
        inverse.mapPoints(point);
        // Tested in the sticker's own box, so turns and mirrors need no special case. Points on
        // the edges count as inside.
        return point[0] >= 0 && point[0] <= getWidth() && point[1] >= 0 && point[1] <= getHeight();
    }

    /** Mirrors the sticker horizontally about its own centre. */
    public void flip() {
        // preScale acts in sticker coordinates before the existing transform, so the sticker stays
        // in place on screen.
        matrix.preScale(-1, 1, getWidth() / 2f, getHeight() / 2f);
    }
}
