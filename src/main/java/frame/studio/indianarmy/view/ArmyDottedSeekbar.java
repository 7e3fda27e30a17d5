/*
 * Draws the normal seek bar first, then stamps dotDrawable, centred, at each value in dots, mapped
 * linearly onto the track width inside the padding.
 */
package frame.studio.indianarmy.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.core.content.ContextCompat;

/**
 * A seek bar that marks some progress values with a dot on its track.
 */
public class ArmyDottedSeekbar extends AppCompatSeekBar {
    /**
     * Values are expected to lie between 0 and getMax(); others are drawn beyond the ends of the
     * track.
     */
    public int[] dots = new int[0];
    public Drawable dotDrawable;

    public ArmyDottedSeekbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDots(int[] dots) {
        this.dots = dots;
        invalidate();
    }

    public void setDotsDrawable(int resId) {
        this.dotDrawable = ContextCompat.getDrawable(getContext(), resId);
        invalidate();
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Without a drawable nothing extra is drawn, and a max of 0 is skipped because it is the
        // divisor below.
        if (dotDrawable == null || getMax() == 0) {
            return;
        }
        int track = getWidth() - getPaddingLeft() - getPaddingRight();
        // The dot is a square whose side is the intrinsic width; the intrinsic height is not used.
        int half = dotDrawable.getIntrinsicWidth() / 2;
        int y = getHeight() / 2;
        for (int dot : dots) {
            // Multiplying before dividing keeps integer precision. Example: width 500 with 25 px
            // padding on each side gives a 450 px track; max 100 and dot 40 give 25 + 450 * 40 /
            // 100 = 205.
            int x = getPaddingLeft() + track * dot / getMax();
            dotDrawable.setBounds(x - half, y - half, x + half, y + half);
            dotDrawable.draw(canvas);
        }
    }
}
