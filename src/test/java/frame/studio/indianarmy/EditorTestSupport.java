/*
 * Helpers for Robolectric tests. writePhoto writes a solid-colour JPEG into the app's cache
 * directory, start launches the editor and runs its due posted work, and tap, settle and touch
 * drive views. controller is static and shared, so each start overwrites the previous controller;
 * a test that needs an earlier editor's controller must keep it itself.
 */
package frame.studio.indianarmy;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import frame.studio.indianarmy.activity.Activity_Editor_Army;

/** Starts the editor as Android does, with a photo's file Uri and a frame index. */
public final class EditorTestSupport {
    /** The last editor started, to take it through its lifecycle. */
    public static ActivityController<Activity_Editor_Army> controller;

    /**
     * No instances; only the static helpers are used.
     */
    private EditorTestSupport() {
    }

    public static File writePhoto(String name, int width, int height, int color) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Quality 100 is still lossy, so tests compare colours with a tolerance.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        return file;
    }

    public static Activity_Editor_Army start(File photo, int frame) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Activity_Editor_Army.class)
                .putExtra("imageUri", Uri.fromFile(photo).toString())
                .putExtra("Frame", frame);
        // setup takes the activity through create, start, post-create, resume and visible.
        controller = Robolectric.buildActivity(Activity_Editor_Army.class, intent).setup();
        // Runs the work the editor posted while starting, before it is returned.
        idle();
        return controller.get();
    }

    public static Activity_Editor_Army start() throws IOException {
        // Default: a 200 by 100 red photo with frame index 1.
        return start(writePhoto("photo.jpg", 200, 100, Color.rgb(200, 40, 40)), 1);
    }

    public static void idle() {
        // Runs only tasks already due on the paused main looper; delayed ones stay queued, unlike
        // settle.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the view as a user does, then lets its animations and posted work run. */
    public static void tap(View view) {
        view.performClick();
        settle();
    }

    public static void settle() {
        // Moves the looper clock 1.5 seconds on, so delayed posts and animations up to that length
        // finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
    }

    public static boolean touch(View view, int action, float x, float y) {
        // A single-pointer event at (x, y) with down time 0 and meta state 0.
        MotionEvent event = MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, y, 0);
        // Returns whether the view consumed the event.
        return view.dispatchTouchEvent(event);
    }
}
