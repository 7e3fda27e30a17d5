/*
 * Robolectric tests of ArmyStickerView's touch handling and of the editor tools that add stickers
 * to it. addShape centres a 64 px shape at (150,150) in the 300 px view, so its corners lie at 118
 * and 182, that is 150 ± 32. The taps at (118,118), (182,182) and (182,118) therefore land on the
 * corner icons. Gestures go through EditorTestSupport.touch, and results are read back from the
 * sticker's matrix, corners and centre, or from pixels drawn into a bitmap.
 */
package frame.studio.indianarmy;

import static android.view.MotionEvent.ACTION_DOWN;
import static android.view.MotionEvent.ACTION_MOVE;
import static android.view.MotionEvent.ACTION_UP;
import static frame.studio.indianarmy.EditorTestSupport.tap;
import static frame.studio.indianarmy.EditorTestSupport.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.drawable.BitmapDrawable;
import android.text.Layout;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import frame.studio.indianarmy.activity.Activity_Editor_Army;
import frame.studio.indianarmy.sticker.ArmyStickerView;
import unnamed.DrawableSticker;
import unnamed.Sticker;
import unnamed.TextSticker;

@RunWith(RobolectricTestRunner.class)
public class StickerTest {
    private Activity_Editor_Army editor;
    private ArmyStickerView view;

    @Before
    public void start() throws Exception {
        editor = EditorTestSupport.start();
        view = editor.stickerView;
    }

    /** Adds the first shape, 64 px square, in the middle of the 300 px sticker view. */
    private Sticker addShape() {
        editor.onShapeSelected(0);
        return view.getCurrentSticker();
    }

    @Test
    public void textEditorAddsAWhiteCentredTextStickerReadingHello() {
        tap(editor.lltexteditor);

        TextSticker sticker = (TextSticker) view.getCurrentSticker();
        assertEquals("Hello!", sticker.text);
        assertEquals("Hello!", editor.edttext.getText().toString());
        assertEquals(-1, sticker.textPaint.getColor());
        assertEquals(Layout.Alignment.ALIGN_CENTER, sticker.alignment);
        assertEquals(View.VISIBLE, editor.txtscrollView.getVisibility());
        assertEquals(View.GONE, editor.scrollView.getVisibility());
        assertEquals(View.VISIBLE, editor.Cardtext.getVisibility());
    }

    @Test
    public void tapSelectsAndDragMovesTheStickerWithItsCentreKeptInside() {
        Sticker first = addShape();
        Sticker second = addShape();
        // Moving the second sticker to a centre of (250,150) leaves the point (150,150) on the
        // first sticker only.
        second.matrix.postTranslate(100, 0);

        // touch returns true when the down lands on a sticker; at (20,280) below, no sticker is
        // hit and it returns false.
        assertTrue(touch(view, ACTION_DOWN, 150, 150));
        touch(view, ACTION_UP, 150, 150);
        assertSame(first, view.getCurrentSticker());

        touch(view, ACTION_DOWN, 150, 150);
        // A drag from (150,150) to (110,170) shifts the sticker by (-40,+20), so its centre goes
        // from (150,150) to (110,170).
        touch(view, ACTION_MOVE, 110, 170);
        assertEquals(new PointF(110, 170), first.getCenter());
        // A drag far outside keeps the centre within the view: x 900 is clamped to 300 and y -400
        // to 0.
        touch(view, ACTION_MOVE, 900, -400);
        touch(view, ACTION_UP, 900, -400);
        assertEquals(new PointF(300, 0), first.getCenter());

        assertFalse(touch(view, ACTION_DOWN, 20, 280));
        assertEquals(null, view.getCurrentSticker());
    }

    @Test
    public void deleteIconRemovesTheCurrentSticker() {
        Sticker sticker = addShape();
        // (118,118) is the top-left corner of the shape, where the delete icon sits.
        touch(view, ACTION_DOWN, 118, 118);
        touch(view, ACTION_UP, 118, 118);
        assertFalse(view.stickers.contains(sticker));
        assertEquals(null, view.getCurrentSticker());
    }

    @Test
    public void zoomIconScalesAndTurnsAboutTheCentre() {
        Sticker sticker = addShape();
        // (182,182) is the bottom-right corner, where the zoom icon sits, at 32√2 ≈ 45.25 from the
        // centre. Dragging it straight below the centre to 64√2 ≈ 90.5 doubles the distance, so
        // each side grows to 128. The direction turns from 45° to 90°, which rotates the top edge
        // by 45°.
        touch(view, ACTION_DOWN, 182, 182);
        touch(view, ACTION_MOVE, 150, 150 + 64 * (float) Math.sqrt(2));
        touch(view, ACTION_UP, 150, 150 + 64 * (float) Math.sqrt(2));

        float[] corners = sticker.getCorners();
        assertEquals(new PointF(150, 150), sticker.getCenter());
        assertEquals(128, Math.hypot(corners[2] - corners[0], corners[3] - corners[1]), 0.5);
        assertEquals(45, Math.toDegrees(Math.atan2(corners[3] - corners[1], corners[2] - corners[0])), 0.5);
    }

    @Test
    public void flipIconMirrorsTheSticker() {
        Sticker sticker = addShape();
        // (182,118) is the top-right corner, where the flip icon sits. After a mirror about the
        // vertical axis, the first corner's x is 182 and the second's is 118.
        touch(view, ACTION_DOWN, 182, 118);
        touch(view, ACTION_UP, 182, 118);
        float[] corners = sticker.getCorners();
        assertEquals(182, corners[0], 0.01);
        assertEquals(118, corners[2], 0.01);
        assertTrue(view.stickers.contains(sticker));
    }

    @Test
    public void doubleTapOnATextStickerOpensItsEditing() {
        TextSticker sticker = new TextSticker(editor);
        sticker.text = "Salute";
        sticker.setTextSize(20);
        sticker.resizeText();
        view.addSticker(sticker);
        // Two down/up pairs at the same spot make a double tap. settle() then lets the editing
        // panel appear before the checks.
        for (int i = 0; i < 2; i++) {
            touch(view, ACTION_DOWN, 150, 150);
            touch(view, ACTION_UP, 150, 150);
        }
        EditorTestSupport.settle();

        assertEquals("Salute", editor.edttext.getText().toString());
        assertEquals(View.VISIBLE, editor.txtscrollView.getVisibility());
        assertEquals(View.VISIBLE, editor.Cardtext.getVisibility());
    }

    @Test
    public void lockedViewIgnoresTouchesAndDrawsNoIcons() {
        Sticker sticker = addShape();
        view.locked = true;
        // Locked, a down on the delete icon returns false and the sticker stays in the list.
        assertFalse(touch(view, ACTION_DOWN, 118, 118));
        touch(view, ACTION_UP, 118, 118);
        assertTrue(view.stickers.contains(sticker));
        // (106,118) lies just left of the top-left corner, inside the delete icon. It is
        // transparent when the view is locked and red when it is not.
        assertEquals(0, drawn().getPixel(106, 118));

        view.locked = false;
        assertEquals(0xFFE53935, drawn().getPixel(106, 118));
    }

    private Bitmap drawn() {
        // The bitmap matches the view's 300 px size, so pixel coordinates equal view coordinates.
        Bitmap bitmap = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    @Test
    public void hitTestFollowsATurnedAndMirroredSticker() {
        Sticker sticker = addShape();
        // Turned 45°, the 64 px square becomes a diamond with tips 45.25 from the centre.
        // (150,106) lies 44 up, so it is inside. (120,120) is offset by (-30,-30), whose sum of 60
        // puts it outside, though it was inside the unturned square. The mirrored diamond keeps
        // that shape, so (194,150) is inside and (181,181) is outside.
        sticker.matrix.postRotate(45, 150, 150);
        assertTrue(sticker.contains(150, 150 - 44));
        assertFalse(sticker.contains(120, 120));
        sticker.flip();
        assertTrue(sticker.contains(150 + 44, 150));
        assertFalse(sticker.contains(181, 181));
    }

    @Test
    public void shapePanelAddsTheTappedShape() {
        tap(editor.llTextshape);
        assertEquals(View.VISIBLE, editor.Rvshapelist.getVisibility());
        tap(editor.Rvshapelist.getChildAt(1));

        DrawableSticker sticker = (DrawableSticker) view.getCurrentSticker();
        assertEquals(1, view.stickers.size());
        // (32,32) is the centre of the 64 px shape bitmap; its green shows that child 1's shape
        // was added.
        assertEquals(0xFF43A047, ((BitmapDrawable) sticker.drawable).getBitmap().getPixel(32, 32));
        assertEquals(View.GONE, editor.Rvshapelist.getVisibility());
    }

    @Test
    public void emojiDialogAddsTheTappedEmojiAndCloses() {
        tap(editor.llemoji);
        RecyclerView grid = (RecyclerView) editor.emojiController.getView();
        tap(grid.getChildAt(2));

        DrawableSticker sticker = (DrawableSticker) view.getCurrentSticker();
        // The pink centre pixel identifies the emoji at grid position 2; isAdded being false shows
        // the dialog was removed.
        assertEquals(0xFFF06292, ((BitmapDrawable) sticker.drawable).getBitmap().getPixel(32, 32));
        assertFalse(editor.emojiController.isAdded());
    }

    @Test
    public void textDoneCapturesTheOverlayIntoAStickerAndDropsTheCacheASecondLater() {
        tap(editor.lltexteditor);
        // idle() lets the new text reach the overlay before it is captured.
        editor.tvText.setText("Jai Hind");
        EditorTestSupport.idle();
        Sticker text = view.getCurrentSticker();
        editor.imgtextdone.performClick();

        DrawableSticker capture = (DrawableSticker) view.getCurrentSticker();
        assertNotSame(text, capture);
        // The capture takes the overlay's width, so the new sticker is made from tvText's drawing.
        assertEquals(editor.tvText.getWidth(), capture.getWidth());
        // The drawing cache is still on right after the capture and is switched off only once
        // settle() has run the delayed step.
        assertTrue(editor.tvText.isDrawingCacheEnabled());
        EditorTestSupport.settle();
        assertFalse(editor.tvText.isDrawingCacheEnabled());
        assertEquals(View.VISIBLE, editor.scrollView.getVisibility());
        assertEquals(View.GONE, editor.txtscrollView.getVisibility());
    }
}
