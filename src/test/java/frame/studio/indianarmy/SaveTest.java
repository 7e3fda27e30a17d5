/*
 * Robolectric tests of the army editor's save confirmation, back-button order, tab tap counter and
 * remembered text. Each test gets a fresh editor from EditorTestSupport.start(), and the static
 * controller drives its lifecycle. The answer helper checks and clicks the dialog now showing. The
 * save helper follows the intent the editor started into Activity_Save_Army and reads the written
 * file from the SharedImage singleton. Tests set shared statics such as SharedImage's bitmap and
 * EditorData.clickCount themselves, since these live across the editor's activities.
 */
package frame.studio.indianarmy;

import static frame.studio.indianarmy.EditorTestSupport.controller;
import static frame.studio.indianarmy.EditorTestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import frame.studio.indianarmy.activity.Activity_Editor_Army;
import frame.studio.indianarmy.activity.Activity_Save_Army;
import unnamed.EditorData;
import unnamed.SharedImage;
import unnamed.TextItemStore;

@RunWith(RobolectricTestRunner.class)
public class SaveTest {
    private Activity_Editor_Army editor;

    @Before
    public void start() throws Exception {
        editor = EditorTestSupport.start();
    }

    /** Answers the dialog now showing, after checking its question. */
    private static void answer(String question, int button) {
        // The cast throws ClassCastException if the latest dialog is not an androidx AlertDialog,
        // which getButton needs.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Matching the message text makes the test fail if some other dialog is on top, instead of
        // clicking the wrong one.
        assertEquals(question, ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(button).performClick();
        EditorTestSupport.idle();
    }

    private File save() {
        // Robolectric removes the intent it returns from the queue, so a second call to save()
        // sees only the next start.
        Intent started = shadowOf(editor).getNextStartedActivity();
        assertEquals(Activity_Save_Army.class.getName(), started.getComponent().getClassName());
        // setup() runs create, start and resume with the editor's own intent, and that is where
        // lastSaved gets written.
        Robolectric.buildActivity(Activity_Save_Army.class, started).setup();
        return SharedImage.getInstance().lastSaved;
    }

    @Test
    public void yesSavesTheLockedPictureAsANewPngAndComingBackUnlocks() {
        editor.onShapeSelected(0);
        tap(editor.imgdone);
        answer("Are you sure want to save this image ?", DialogInterface.BUTTON_POSITIVE);
        // The sticker view is already locked after Yes, before the save screen has been built.
        assertTrue(editor.stickerView.locked);
        File first = save();
        Bitmap saved = BitmapFactory.decodeFile(first.getPath());
        // 300 is the sticker view's width, so the file holds the view's picture at full size.
        assertEquals(300, saved.getWidth());
        // sameAs compares pixels, and PNG is lossless, so the decoded file must equal the shared
        // bitmap exactly.
        assertTrue(saved.sameAs(SharedImage.getInstance().bitmap));

        // A pause and resume of the editor is enough to unlock the view for further editing.
        controller.pause().resume();
        assertFalse(editor.stickerView.locked);
        tap(editor.imgdone);
        answer("Are you sure want to save this image ?", DialogInterface.BUTTON_POSITIVE);
        File second = save();
        // A second save writes a new file and leaves the first in place.
        assertNotEquals(first, second);
        assertTrue(first.exists() && second.exists());
    }

    @Test
    public void noSavesNothingAndNoPictureIsSaid() {
        // With no shared bitmap, the save screen built later has nothing to write.
        SharedImage.getInstance().bitmap = null;
        tap(editor.imgdone);
        answer("Are you sure want to save this image ?", DialogInterface.BUTTON_NEGATIVE);
        assertNull(shadowOf(editor).getNextStartedActivity());
        assertFalse(editor.stickerView.locked);

        // Built without an intent, the save screen finds the null bitmap and only shows a toast.
        Robolectric.buildActivity(Activity_Save_Army.class).setup();
        assertEquals("No picture to save", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backClosesPanelsThenTextModeThenFlipThenAsksToLeave() {
        editor.Rvshapelist.setVisibility(View.VISIBLE);
        editor.Llcolor.setVisibility(View.VISIBLE);
        // The first back closes only the colour panel and leaves the shape list open; imgdown
        // closes the list.
        editor.onBackPressed();
        EditorTestSupport.settle();
        assertEquals(View.GONE, editor.Llcolor.getVisibility());
        assertEquals(View.VISIBLE, editor.Rvshapelist.getVisibility());
        tap(editor.imgdown);
        assertEquals(View.GONE, editor.Rvshapelist.getVisibility());

        editor.txtscrollView.setVisibility(View.VISIBLE);
        editor.ll_FlipSlect.setVisibility(View.VISIBLE);
        // With text mode and the flip panel both open, back leaves text mode first, bringing back
        // scrollView and hiding Rltextview, and a second back closes the flip panel.
        editor.onBackPressed();
        EditorTestSupport.settle();
        assertEquals(View.VISIBLE, editor.scrollView.getVisibility());
        assertEquals(View.GONE, editor.Rltextview.getVisibility());
        assertEquals(View.VISIBLE, editor.ll_FlipSlect.getVisibility());
        editor.onBackPressed();
        EditorTestSupport.settle();
        assertEquals(View.GONE, editor.ll_FlipSlect.getVisibility());

        // Back asks to leave only when no panel or mode remains; No keeps the editor running and
        // Yes finishes it.
        editor.onBackPressed();
        answer("Leave this page ?", DialogInterface.BUTTON_NEGATIVE);
        assertFalse(editor.isFinishing());
        editor.onBackPressed();
        answer("Leave this page ?", DialogInterface.BUTTON_POSITIVE);
        assertTrue(editor.isFinishing());
    }

    @Test
    public void everyThirdTabTapStartsTheCountAgain() {
        // clickCount is static, so it is reset here to make the count of 2 below independent of
        // earlier tests.
        EditorData.clickCount = 0;
        tap(editor.llFilter);
        tap(editor.llFilter);
        assertEquals(2, EditorData.clickCount);
        tap(editor.llFilter);
        assertEquals(0, EditorData.clickCount);
    }

    @Test
    public void typedTextIsRememberedForTheNextLaunch() throws Exception {
        // A first launch has 4 saved items. The text typed here is stored as a fifth when the
        // editor is destroyed.
        assertEquals(4, editor.savedItems.size());
        editor.edttext.setText("Service before self");
        controller.pause().stop().destroy();
        Activity_Editor_Army next = EditorTestSupport.start();
        assertEquals(5, next.savedItems.size());
        assertEquals("Service before self", next.savedItems.get(4).text);

        // Empty text leaves the store as it was: loadAll still gives 5 items and adds no blank
        // one.
        next.edttext.setText("");
        controller.pause().stop().destroy();
        assertEquals(5, new TextItemStore().loadAll(next).size());
    }
}
