/*
 * Checks that a started editor shows frame index 1 as the frame_2 drawable and the test photo in
 * the gallery view, and that a second start shows the very same frame bitmap.
 */
package frame.studio.indianarmy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import frame.studio.indianarmy.activity.Activity_Editor_Army;

@RunWith(RobolectricTestRunner.class)
public class EditorStartupTest {
    @Test
    public void startsWithTheFrameOverThePhoto() throws Exception {
        Activity_Editor_Army editor = EditorTestSupport.start();

        Bitmap frame = ((BitmapDrawable) editor.imgBg.getDrawable()).getBitmap();
        assertTrue(frame.sameAs(BitmapFactory.decodeResource(editor.getResources(), R.drawable.frame_2)));
        Bitmap photo = ((BitmapDrawable) editor.iv_Gallery.getDrawable()).getBitmap();
        // The 200 by 100 photo keeps its width, so it was not scaled down.
        assertEquals(200, photo.getWidth());
        int pixel = photo.getPixel(100, 50);
        // JPEG compression shifts colours slightly, so red 200 and green 40 are checked within 8.
        assertTrue(Math.abs(Color.red(pixel) - 200) < 8 && Math.abs(Color.green(pixel) - 40) < 8);

        Activity_Editor_Army again = EditorTestSupport.start();
        // assertSame needs the identical Bitmap object, so the frame must not be decoded again on
        // the second start.
        assertSame(frame, ((BitmapDrawable) again.imgBg.getDrawable()).getBitmap());
    }
}
