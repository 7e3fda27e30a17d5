package unnamed;

import frame.studio.indianarmy.activity.Activity_Editor_Army;

/**
 * Drops the text overlay's drawing cache after a capture, so the next capture draws the current text.
 */
public class TextCaptureRunnable implements Runnable {
    public final Activity_Editor_Army editor;

    public TextCaptureRunnable(Activity_Editor_Army editor) {
        this.editor = editor;
    }

    @Override
    public void run() {
        // Turning the cache off drops the bitmap it held, so the next capture draws again.
        editor.tvText.setDrawingCacheEnabled(false);
    }
}
