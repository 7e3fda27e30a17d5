/*
 * Keeps a list of stickers, each placed by its own matrix, plus one current sticker that gestures
 * act on. ACTION_DOWN decides what a gesture does: a touch on an icon at one of the current
 * sticker's corners hands the later moves and the release to that icon's event; otherwise the
 * topmost sticker under the finger becomes current and is dragged. Each move rebuilds the matrix
 * from a copy saved at ACTION_DOWN instead of adding deltas, so rounding errors do not build up.
 * Public methods such as removeCurrentSticker let icon events change the view.
 */
package frame.studio.indianarmy.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.ArrayList;
import java.util.List;

import unnamed.Sticker;
import unnamed.StickerIcon;

/**
 * Draws the stickers in the order they were added; the current one gets a border and its icons
 * unless the view is locked. A touch on an icon runs its event, a touch on a sticker makes it
 * current and drags it.
 */
public class ArmyStickerView extends View {
    /**
     * A double tap is found by hand: a down on the same sticker that was current at the previous
     * up, within the platform double-tap timeout.
     */
    public interface OnStickerListener {
        void onStickerDoubleTapped(Sticker sticker);
    }

    /**
     * List order is draw order, so later stickers cover earlier ones and are hit-tested first.
     */
    public final List<Sticker> stickers = new ArrayList<>();
    /**
     * Each icon's position selects one corner from the current sticker's corner array.
     */
    public List<StickerIcon> icons = new ArrayList<>();
    /**
     * When true, no border or icons are drawn and every touch is refused.
     */
    public boolean locked;
    /**
     * When true, a drag keeps the sticker's centre inside the view's bounds.
     */
    public boolean constrained;
    public OnStickerListener stickerListener;

    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float iconRadius;
    /**
     * Snapshot of the current sticker's matrix at ACTION_DOWN; every move and zoom starts again
     * from it.
     */
    private final Matrix downMatrix = new Matrix();
    private Sticker current;
    private StickerIcon activeIcon;
    private PointF downCenter;
    private float downX;
    private float downY;
    /**
     * Sticker current at the last ACTION_UP, and that up's time, used for the double-tap check.
     */
    private Sticker lastTapped;
    private long lastUpTime;

    public ArmyStickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Sixteen density-independent pixels, e.g. 48 px at density 3; the same radius is used to
        // draw icons and to hit-test them.
        iconRadius = 16 * getResources().getDisplayMetrics().density;
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStrokeWidth(2);
    }

    /** Places the sticker in the middle, scaled down to fit, and makes it current. */
    public void addSticker(Sticker sticker) {
        float width = sticker.getWidth();
        float height = sticker.getHeight();
        // Centres the sticker; before the view is laid out getWidth and getHeight are 0, so the
        // scale below is 0 and is skipped.
        sticker.matrix.setTranslate((getWidth() - width) / 2, (getHeight() - height) / 2);
        float scale = Math.min(getWidth() / width, getHeight() / height);
        // Only shrinks, never enlarges. Example: in a 1000x800 view a 2000x400 sticker is moved to
        // (-500, 200), then scale min(0.5, 2) = 0.5 is applied about (500, 400).
        if (scale > 0 && scale < 1) {
            sticker.matrix.postScale(scale, scale, getWidth() / 2f, getHeight() / 2f);
        }
        stickers.add(sticker);
        current = sticker;
        invalidate();
    }

    public Sticker getCurrentSticker() {
        return current;
    }

    public void setIcons(List<StickerIcon> icons) {
        this.icons = icons;
        invalidate();
    }

    public void removeCurrentSticker() {
        stickers.remove(current);
        current = null;
        invalidate();
    }

    /** Scales and turns the current sticker about its centre as the finger moved from where it went down. */
    public void zoomAndRotateCurrentSticker(MotionEvent event) {
        float startDistance = (float) Math.hypot(downX - downCenter.x, downY - downCenter.y);
        float scale = (float) Math.hypot(event.getX() - downCenter.x, event.getY() - downCenter.y) / startDistance;
        double turn = Math.atan2(event.getY() - downCenter.y, event.getX() - downCenter.x)
                - Math.atan2(downY - downCenter.y, downX - downCenter.x);
        // Resetting to the snapshot makes each call absolute, so repeated moves do not compound.
        current.matrix.set(downMatrix);
        current.matrix.postScale(scale, scale, downCenter.x, downCenter.y);
        current.matrix.postRotate((float) Math.toDegrees(turn), downCenter.x, downCenter.y);
        invalidate();
    }

    /**
     * getCorners is read as flat x,y pairs, corner i at indices 2i and 2i+1; the first icon in
     * list order within iconRadius wins.
     */
    private StickerIcon iconAt(float x, float y) {
        if (current == null) {
            return null;
        }
        float[] corners = current.getCorners();
        for (StickerIcon icon : icons) {
            if (Math.hypot(x - corners[2 * icon.position], y - corners[2 * icon.position + 1]) <= iconRadius) {
                return icon;
            }
        }
        return null;
    }

    /**
     * Scans from the end so the topmost sticker under the point is returned.
     */
    private Sticker stickerAt(float x, float y) {
        for (int i = stickers.size() - 1; i >= 0; i--) {
            if (stickers.get(i).contains(x, y)) {
                return stickers.get(i);
            }
        }
        return null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (Sticker sticker : stickers) {
            sticker.draw(canvas);
        }
        if (current == null || locked) {
            return;
        }
        float[] c = current.getCorners();
        // The corners are joined in the order 0, 1, 3, 2 and back to 0, so corners 0 and 3 are
        // opposite each other.
        canvas.drawLines(new float[]{c[0], c[1], c[2], c[3], c[2], c[3], c[6], c[7],
                c[6], c[7], c[4], c[5], c[4], c[5], c[0], c[1]}, borderPaint);
        // Truncated to whole pixels because Drawable.setBounds takes ints.
        int radius = (int) iconRadius;
        for (StickerIcon icon : icons) {
            int x = (int) c[2 * icon.position];
            int y = (int) c[2 * icon.position + 1];
            icon.drawable.setBounds(x - radius, y - radius, x + radius, y + radius);
            icon.drawable.draw(canvas);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (locked) {
            // Returning false lets the touch pass to views underneath.
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = x;
                downY = y;
                // Icons are checked before stickers, so an icon that overlaps another sticker
                // still wins.
                activeIcon = iconAt(x, y);
                if (activeIcon == null) {
                    Sticker touched = stickerAt(x, y);
                    if (touched != null && touched == lastTapped && stickerListener != null
                            && event.getEventTime() - lastUpTime <= ViewConfiguration.getDoubleTapTimeout()) {
                        stickerListener.onStickerDoubleTapped(touched);
                    }
                    // A touch on empty space sets current to null, which hides the border and
                    // icons.
                    current = touched;
                }
                invalidate();
                if (current == null) {
                    // With nothing under the finger the gesture is refused, so no move or up
                    // events of it arrive here.
                    return false;
                }
                downMatrix.set(current.matrix);
                downCenter = current.getCenter();
                return true;
            case MotionEvent.ACTION_MOVE:
                // While an icon is active, moves go only to its event and the sticker is not
                // dragged.
                if (activeIcon != null) {
                    if (activeIcon.event != null) {
                        activeIcon.event.onActionMove(this, event);
                    }
                } else if (current != null) {
                    current.matrix.set(downMatrix);
                    current.matrix.postTranslate(x - downX, y - downY);
                    // Example: in a 400-wide view a centre dragged to x = -30 is shifted by +30 to
                    // x = 0; up to half the sticker can still lie outside.
                    if (constrained) {
                        PointF center = current.getCenter();
                        current.matrix.postTranslate(Math.max(0, Math.min(getWidth(), center.x)) - center.x,
                                Math.max(0, Math.min(getHeight(), center.y)) - center.y);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                if (activeIcon != null && activeIcon.event != null) {
                    activeIcon.event.onActionUp(this, event);
                }
                activeIcon = null;
                // Recorded for every up, including after an icon has removed the current sticker,
                // when it is null.
                lastTapped = current;
                lastUpTime = event.getEventTime();
                break;
            default:
                break;
        }
        // Redraws after each handled event, so the border and icons follow the sticker.
        invalidate();
        return true;
    }
}
