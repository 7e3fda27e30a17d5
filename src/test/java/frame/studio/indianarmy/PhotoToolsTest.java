/*
 * Drives the editor's photo tools through Robolectric. Each test gets a fresh editor with the
 * default photo and frame, taps its buttons and checks view state. Activities the editor starts
 * for a result are checked by their intent, then either answered directly with receiveResult or
 * run by returnFrom, whose result goes back to the editor. Colour checks allow for JPEG loss.
 */
package frame.studio.indianarmy;

import static android.app.Activity.RESULT_CANCELED;
import static android.app.Activity.RESULT_OK;
import static frame.studio.indianarmy.EditorTestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.yalantis.ucrop.UCropActivity;

import java.io.File;
import java.util.function.Consumer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import frame.studio.indianarmy.activity.Activity_Editor_Army;
import frame.studio.indianarmy.activity.Activity_Message_Category_Army;
import unnamed.EditorData;

@RunWith(RobolectricTestRunner.class)
public class PhotoToolsTest {
    private Activity_Editor_Army editor;

    @Before
    public void start() throws Exception {
        editor = EditorTestSupport.start();
    }

    /**
     * The view must hold a BitmapDrawable, or this throws ClassCastException.
     */
    private static Bitmap shown(ImageView view) {
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    /** Runs the activity the editor started for a result and hands its result back. */
    private void returnFrom(Class<? extends Activity> type, Intent started, Consumer<Activity> user) {
        // Fails unless the started intent names exactly the expected activity class.
        assertEquals(type.getName(), started.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(type, started).setup().get();
        // user acts inside the started activity, such as tapping an item, before its result is
        // read.
        user.accept(activity);
        ShadowActivity shadow = shadowOf(activity);
        // The result code and intent the started activity set go back to the editor as the answer
        // to the original request.
        shadowOf(editor).receiveResult(started, shadow.getResultCode(), shadow.getResultIntent());
        // Runs the editor's posted result handling before the test checks it.
        EditorTestSupport.idle();
    }

    @Test
    public void changeImagePicksCropsAndLoadsThePhoto() throws Exception {
        tap(editor.ll_ChangeImage);
        // The tap starts a gallery pick for a result, not a crop.
        Intent pick = shadowOf(editor).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File picked = EditorTestSupport.writePhoto("picked.jpg", 160, 120, Color.rgb(20, 160, 20));
        // Answers the pick with the file Uri of a 160 by 120 green photo.
        shadowOf(editor).receiveResult(pick, RESULT_OK, new Intent().setData(Uri.fromFile(picked)));

        ShadowActivity.IntentForResult crop = shadowOf(editor).getNextStartedActivityForResult();
        // A picked image goes on to a crop activity with request code 69, uCrop's crop request
        // code.
        assertEquals(69, crop.requestCode);
        // The crop screen runs with no user action and its result is handed back as is.
        returnFrom(UCropActivity.class, crop.intent, activity -> { });

        Bitmap photo = shown(editor.iv_Gallery);
        assertEquals(160, photo.getWidth());
        // Green near 160 at the centre shows the picked photo, not the red default, within 8 for
        // JPEG loss.
        assertEquals(160, Color.green(photo.getPixel(80, 60)), 8);
    }

    @Test
    public void cancelledPickStartsNoCrop() {
        tap(editor.ll_ChangeImage);
        Intent pick = shadowOf(editor).getNextStartedActivityForResult().intent;
        // A cancelled pick with no data must not lead to a crop request.
        shadowOf(editor).receiveResult(pick, RESULT_CANCELED, null);
        assertNull(shadowOf(editor).getNextStartedActivityForResult());
    }

    @Test
    public void loadBitmapTurnsByExifAndFitsTheScreen() throws Exception {
        File photo = EditorTestSupport.writePhoto("turned.jpg", 200, 100, Color.BLUE);
        ExifInterface exif = new ExifInterface(photo.getPath());
        // Orientation 6 means turn 90 degrees clockwise, so 200 by 100 must load as 100 by 200.
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, "6");
        exif.saveAttributes();
        Bitmap turned = editor.loadBitmap(Uri.fromFile(photo));
        assertEquals(100, turned.getWidth());
        assertEquals(200, turned.getHeight());

        Bitmap large = editor.loadBitmap(Uri.fromFile(EditorTestSupport.writePhoto("large.jpg", 800, 600, Color.BLUE)));
        // 800 by 600 loads as 313 by 235, the same 4:3 shape scaled to fit the test screen.
        assertEquals(313, large.getWidth());
        assertEquals(235, large.getHeight());
        // With 0 and 100, scaleBitmap returns the input object itself, not a copy.
        assertSame(large, editor.scaleBitmap(large, 0, 100));
        // A Uri of a file that does not exist gives null, not an exception.
        assertNull(editor.loadBitmap(Uri.fromFile(new File(photo.getParent(), "missing.jpg"))));
    }

    @Test
    public void oneFingerMovesTwoFingersScaleAndTurn() {
        for (View view : new View[]{editor.iv_Gallery, editor.tvShape}) {
            EditorTestSupport.touch(view, MotionEvent.ACTION_DOWN, 10, 10);
            EditorTestSupport.touch(view, MotionEvent.ACTION_MOVE, 40, 30);
            // Down at (10, 10), then move to (40, 30): the view moves by the finger's change, 30
            // and 20.
            assertEquals(30, view.getTranslationX(), 0.01);
            assertEquals(20, view.getTranslationY(), 0.01);
        }
        View photo = editor.iv_Gallery;
        // Second finger down at (100, 0), the first at the origin; 1 << 8 puts pointer index 1 in
        // the action's index bits.
        photo.dispatchTouchEvent(twoFingers(MotionEvent.ACTION_POINTER_DOWN | (1 << 8), 100, 0));
        // Moving it to (0, 200) doubles the finger distance, 100 to 200, and turns the line
        // between fingers from 0 to 90 degrees.
        photo.dispatchTouchEvent(twoFingers(MotionEvent.ACTION_MOVE, 0, 200));
        assertEquals(2, photo.getScaleX(), 0.01);
        assertEquals(90, photo.getRotation(), 0.01);
    }

    /** The first finger at (0, 0), the second at (x, y). */
    private static MotionEvent twoFingers(int action, float x, float y) {
        MotionEvent.PointerProperties[] properties = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        // Pointer ids 0 and 1; the first pointer's coords stay at (0, 0).
        properties[1].id = 1;
        MotionEvent.PointerCoords[] coords = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        coords[1].x = x;
        coords[1].y = y;
        // Two pointers, down and event times 0, x and y precision 1, all other fields 0.
        return MotionEvent.obtain(0, 0, action, 2, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    @Test
    public void flipMirrorsTheFrameAndBackAndThePhoto() {
        tap(editor.ll_Flip);
        // Flip first shows the row that chooses frame or photo.
        assertEquals(View.VISIBLE, editor.ll_FlipSlect.getVisibility());
        tap(editor.ll_FlipFrame);
        assertEquals(180, editor.imgBg.getRotationY(), 0);
        tap(editor.ll_FlipFrame);
        // Each frame flip adds 180 to rotationY instead of toggling, so two flips read 360, not 0.
        assertEquals(360, editor.imgBg.getRotationY(), 0);
        tap(editor.ll_FlipImage);
        // The photo flips on its own view, apart from the frame.
        assertEquals(180, editor.iv_Gallery.getRotationY(), 0);
    }

    @Test
    public void frameListPutsTheTappedFrameOnThePicture() {
        tap(editor.llframe);
        assertEquals(View.VISIBLE, editor.llframelist.getVisibility());
        // The list's third child exists because the previous tap's settle let the list lay out.
        tap(editor.RvFramlist.getChildAt(2));
        assertEquals(EditorData.frames[2], editor.frameResId);
        // frameResId records the tapped resource and the background shows its decoded pixels.
        assertTrue(shown(editor.imgBg).sameAs(BitmapFactory.decodeResource(editor.getResources(), EditorData.frames[2])));
    }

    @Test
    public void sideButtonsShowOneGreySideAndNoneHidesThem() {
        tap(editor.llblackwhite);
        assertEquals(View.VISIBLE, editor.Cardbw.getVisibility());
        View[] buttons = {editor.imgblacktop, editor.imgblackbottom, editor.imgblackleft, editor.imgblackright};
        // Buttons and sides pair by index: top, bottom, left, right.
        ImageView[] sides = {editor.imgaddt, editor.imgaddb, editor.imgaddl, editor.imgaddr};
        for (int i = 0; i < buttons.length; i++) {
            tap(buttons[i]);
            for (int j = 0; j < sides.length; j++) {
                // Each button shows only its own side and hides any side shown before.
                assertEquals(i == j ? View.VISIBLE : View.GONE, sides[j].getVisibility());
            }
            assertNotNull(sides[i].getColorFilter());
            // The side shows the photo's own bitmap object, with a colour filter set.
            assertSame(shown(editor.iv_Gallery), shown(sides[i]));
        }
        tap(editor.imgnon);
        for (ImageView side : sides) {
            // imgnon hides all four sides.
            assertEquals(View.GONE, side.getVisibility());
        }
    }

    @Test
    public void messagesComeBackIntoTheTextOverlay() {
        tap(editor.llCahngeText);
        ShadowActivity.IntentForResult started = shadowOf(editor).getNextStartedActivityForResult();
        // Change Text starts the message screen for a result with request code 33.
        assertEquals(33, started.requestCode);
        returnFrom(Activity_Message_Category_Army.class, started.intent, activity -> {
            // Lets the message screen build its list before an item is tapped.
            EditorTestSupport.settle();
            ViewGroup content = activity.findViewById(android.R.id.content);
            // Taps the second child of the content view's first child.
            tap(((ViewGroup) content.getChildAt(0)).getChildAt(1));
        });
        assertEquals(EditorData.texts[1], editor.tvText.getText().toString());
        assertEquals(EditorData.texts[1], editor.edttext.getText().toString());
        // The chosen message fills the overlay, the edit box and defaultText.
        assertEquals(EditorData.texts[1], editor.defaultText);

        // The preset list is shown directly and settled so its children exist before the tap.
        editor.Rvtext_list.setVisibility(View.VISIBLE);
        EditorTestSupport.settle();
        tap(editor.Rvtext_list.getChildAt(3));
        assertEquals(EditorData.texts[3], editor.tvText.getText().toString());
        // The fourth preset replaces the text in both the overlay and the edit box.
        assertEquals(EditorData.texts[3], editor.edttext.getText().toString());
    }

    @Test
    public void textOverlayOpensTheCardStretchesAndIsRemoved() {
        tap(editor.tvText);
        assertEquals(View.VISIBLE, editor.Cardtext.getVisibility());
        tap(editor.textfullscreen);
        assertEquals(-1, editor.tvText.getLayoutParams().width);
        tap(editor.textfullscreen);
        // -1 is MATCH_PARENT and -2 WRAP_CONTENT; each tap switches between them.
        assertEquals(-2, editor.tvText.getLayoutParams().width);
        editor.tvText.setText("Jai Hind");
        tap(editor.llremovetext);
        assertEquals(View.GONE, editor.tvText.getVisibility());
        // Removing hides the overlay and puts defaultText back in place of the set text.
        assertEquals(editor.defaultText, editor.tvText.getText().toString());
    }

    @Test
    public void filterOpensAndClosesItsPanel() {
        tap(editor.llFilter);
        assertEquals(View.VISIBLE, editor.Rvthumbnails.getVisibility());
        tap(editor.llFilter);
        // The same button opens and closes the filter thumbnails.
        assertEquals(View.GONE, editor.Rvthumbnails.getVisibility());
    }
}
