/*
 * Applies touch gestures to the view's translation, scale and rotation properties. Raw screen
 * coordinates are used because they do not shift as the view itself moves or turns. Between events
 * it keeps the last finger position, span and angle, and applies only the change since the
 * previous event.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

/**
 * One finger moves the view; two fingers scale and turn it.
 */
public class MultiTouchListener implements View.OnTouchListener {
    private float lastX;
    private float lastY;
    private float lastSpan;
    private float lastAngle;

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Starts the one-finger baseline at the first touch.
                lastX = event.getRawX();
                lastY = event.getRawY();
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // A second finger sets the span and angle baseline, so scaling starts from ratio
                // 1.
                lastSpan = span(event);
                lastAngle = angle(event);
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // Only pointers 0 and 1 are tracked: if pointer 0 lifts, pointer 1 remains, and
                // otherwise pointer 0. Resetting the baseline to it stops the drag from jumping.
                int remaining = event.getActionIndex() == 0 ? 1 : 0;
                lastX = event.getRawX(remaining);
                lastY = event.getRawY(remaining);
                break;
            case MotionEvent.ACTION_MOVE:
                // With more than two fingers, only the first two are used.
                if (event.getPointerCount() > 1) {
                    float span = span(event);
                    float angle = angle(event);
                    // Scales by the ratio of spans. Example: a span growing from 200 to 220
                    // multiplies the scale by 1.1.
                    view.setScaleX(view.getScaleX() * span / lastSpan);
                    view.setScaleY(view.getScaleY() * span / lastSpan);
                    // Adds the change in the angle between the fingers, in degrees.
                    view.setRotation(view.getRotation() + angle - lastAngle);
                    lastSpan = span;
                    lastAngle = angle;
                } else {
                    view.setTranslationX(view.getTranslationX() + event.getRawX() - lastX);
                    view.setTranslationY(view.getTranslationY() + event.getRawY() - lastY);
                    lastX = event.getRawX();
                    lastY = event.getRawY();
                }
                break;
            default:
                break;
        }
        // Always consumes the event so the rest of the gesture keeps arriving.
        return true;
    }

    /**
     * Distance between the first two pointers.
     */
    private static float span(MotionEvent event) {
        return (float) Math.hypot(event.getRawX(1) - event.getRawX(0), event.getRawY(1) - event.getRawY(0));
    }

    /**
     * Direction in degrees from pointer 0 to pointer 1.
     */
    private static float angle(MotionEvent event) {
        return (float) Math.toDegrees(Math.atan2(event.getRawY(1) - event.getRawY(0), event.getRawX(1) - event.getRawX(0)));
    }
}
