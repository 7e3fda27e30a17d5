/*
 * Robolectric tests of the editor's text tools. Each tool is opened by tapping its tab, and
 * colours come from Rvcolorlist children, where 2 is saffron and 3 is green. Slider values are set
 * with setProgress and checked against the current TextSticker's fill paint, stroke paint,
 * background, alignment and size. The last tests check what happens with a shape selected or with
 * nothing selected: a toast, or no change.
 */
package frame.studio.indianarmy;

import static frame.studio.indianarmy.EditorTestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.Layout;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import frame.studio.indianarmy.activity.Activity_Editor_Army;
import unnamed.Sticker;
import unnamed.TextSticker;

@RunWith(RobolectricTestRunner.class)
public class TextToolsTest {
    /**
     * These equal the swatches at list positions 2 and 3.
     */
    private static final int SAFFRON = 0xFFFF9933;
    private static final int GREEN = 0xFF138808;

    private Activity_Editor_Army editor;

    @Before
    public void start() throws Exception {
        editor = EditorTestSupport.start();
    }

    private TextSticker addText() {
        tap(editor.lltexteditor);
        return (TextSticker) editor.stickerView.getCurrentSticker();
    }

    /** Taps a tab, then the swatch at the position (2 saffron, 3 green). */
    private void colour(View tab, int position) {
        tap(tab);
        tap(editor.Rvcolorlist.getChildAt(position));
    }

    @Test
    public void typingSetsTheTextAndItsSize() {
        TextSticker sticker = addText();
        // The width is taken before typing, so a longer text must make the sticker wider.
        int width = sticker.getWidth();
        editor.edttext.setText("Proud to serve the nation");
        assertEquals("Proud to serve the nation", sticker.text);
        assertTrue(sticker.getWidth() > width);
    }

    @Test
    public void swatchColoursTheFillAndTheSlidersShadeItAndSetItsAlpha() {
        TextSticker sticker = addText();
        tap(editor.llTextColor);
        assertEquals(View.VISIBLE, editor.Llcolor.getVisibility());
        assertEquals(View.VISIBLE, editor.seekBarColorPicker.getVisibility());
        assertEquals("T_color", editor.currentMode);
        tap(editor.Rvcolorlist.getChildAt(2));
        assertEquals(SAFFRON, sticker.textPaint.getColor());

        // Progress 50 shades saffron halfway to white: 0x99 (153) becomes (153+255)/2 = 204 =
        // 0xCC, and 0x33 (51) becomes 153 = 0x99. The packed ints are compared as numbers, with up
        // to 0x010101 allowed for rounding.
        editor.seekBarColorPicker.setProgress(50);
        assertEquals(0xFFFFCC99, sticker.textPaint.getColor(), 0x010101);
        // Opacity 128 becomes the alpha byte 0x80, and the expected colour carries that alpha on
        // saffron 0xFF9933.
        editor.sbOpacitybar.setProgress(128);
        assertEquals(0x80FF9933, sticker.textPaint.getColor());
    }

    @Test
    public void swatchColoursTheBackgroundShadowAndStroke() {
        TextSticker sticker = addText();
        colour(editor.llTextbackground, 3);
        assertEquals("T_bgcolor", editor.currentMode);
        assertEquals(GREEN, ((GradientDrawable) sticker.background).getColor().getDefaultColor());

        colour(editor.llTextshadow, 2);
        assertEquals(View.VISIBLE, editor.seekBarshadowcolor.getVisibility());
        assertEquals(SAFFRON, sticker.textPaint.getShadowLayerColor());
        // Picking a shadow colour gives a default radius of 3, and picking a border colour turns
        // the stroke on at width 1.5.
        assertEquals(3, sticker.textPaint.getShadowLayerRadius(), 0);

        colour(editor.llborder, 3);
        assertEquals(View.VISIBLE, editor.borderSeekbar.getVisibility());
        assertTrue(sticker.strokeEnabled);
        assertEquals(GREEN, sticker.strokePaint.getColor());
        assertEquals(1.5f, sticker.strokePaint.getStrokeWidth(), 0);
    }

    @Test
    public void slidersSetShadowStrokeSizeSpacingAndPadding() {
        TextSticker sticker = addText();
        colour(editor.llTextshadow, 2);
        editor.seekBarshadowcolor.setProgress(19);
        assertEquals(7, sticker.textPaint.getShadowLayerRadius(), 0);
        assertEquals(3, sticker.textPaint.getShadowLayerDx(), 0);
        assertEquals(SAFFRON, sticker.textPaint.getShadowLayerColor());

        // Border progress 8 gives stroke width 4, text size follows progress one to one, and
        // spacing progress 10 gives 0.1 em.
        editor.borderSeekbar.setProgress(8);
        assertEquals(4, sticker.strokePaint.getStrokeWidth(), 0);
        editor.seekbartextsize.setProgress(40);
        assertEquals(40, sticker.textPaint.getTextSize(), 0);
        editor.seekbartextspace.setProgress(10);
        assertEquals(0.1f, sticker.textPaint.getLetterSpacing(), 0.001);
        int width = sticker.getWidth();
        // Padding 12 is added on both sides, so the width grows by 24.
        editor.seekbartextpadding.setProgress(12);
        assertEquals(width + 24, sticker.getWidth());
    }

    @Test
    public void slidersLeaveADrawableStickerAlone() {
        editor.onShapeSelected(0);
        Sticker shape = editor.stickerView.getCurrentSticker();
        editor.seekbartextpadding.setProgress(30);
        editor.seekbartextsize.setProgress(60);
        // Sliders act on text stickers only, so the 64 px shape keeps its size.
        assertEquals(64, shape.getWidth());
    }

    @Test
    public void alignCyclesLeftRightCentre() {
        TextSticker sticker = addText();
        // From the centred default, each tap moves on to left, right, centre and back to left.
        Layout.Alignment[] expected = {Layout.Alignment.ALIGN_NORMAL, Layout.Alignment.ALIGN_OPPOSITE,
                Layout.Alignment.ALIGN_CENTER, Layout.Alignment.ALIGN_NORMAL};
        for (Layout.Alignment alignment : expected) {
            tap(editor.llTextalign);
            assertEquals(alignment, sticker.alignment);
        }
    }

    @Test
    public void fontDialogListsTheFontsInTheirFaceAndSetsTheTappedOne() {
        TextSticker sticker = addText();
        tap(editor.llTextstyle);
        RecyclerView list = (RecyclerView) editor.styleController.getView();
        assertEquals(2, list.getChildCount());
        TextView first = (TextView) list.getChildAt(0);
        assertEquals(Activity_Editor_Army.fontNames[0], first.getText().toString());
        assertNotNull(first.getTypeface());

        tap(list.getChildAt(1));
        // The tapped font goes on both paints as the same Typeface object, so fill and outline
        // match.
        assertNotNull(sticker.textPaint.getTypeface());
        assertSame(sticker.textPaint.getTypeface(), sticker.strokePaint.getTypeface());
    }

    @Test
    public void patternFillsTheTextWithARepeatingTexture() {
        TextSticker sticker = addText();
        tap(editor.lltextureshader);
        assertEquals(View.VISIBLE, editor.llpatternlist.getVisibility());
        tap(editor.RvPatternlist.getChildAt(1));
        assertNotNull(editor.shader);
        // The pattern sets editor.shader and puts that same shader on the text paint.
        assertSame(editor.shader, sticker.textPaint.getShader());
    }

    @Test
    public void layerTintsThePictureWithOrWithoutASticker() {
        // With no sticker selected, the layer colour still shows imgSticker at the picture's 300
        // px width.
        colour(editor.llstickerlayer, 3);
        assertEquals(View.VISIBLE, editor.imgSticker.getVisibility());
        assertEquals(300, editor.imgSticker.getLayoutParams().width);
        editor.onShapeSelected(0);
        colour(editor.llstickerlayer, 2);
        assertEquals(SAFFRON, ((ColorDrawable) editor.imgSticker.getBackground()).getColor());
    }

    @Test
    public void toolsNeedingTextAskForASelectionOrSkipAShape() {
        colour(editor.llTextColor, 2);
        assertEquals("Please select object", ShadowToast.getTextOfLatestToast());
        // reset() clears the toast, so the null check below sees only toasts shown after it.
        ShadowToast.reset();

        editor.onShapeSelected(0);
        colour(editor.llTextColor, 2);
        tap(editor.llTextalign);
        // With a shape selected, colour and align are skipped with no toast; the pattern tool
        // toasts instead and leaves editor.shader null.
        assertNull(ShadowToast.getLatestToast());
        tap(editor.lltextureshader);
        tap(editor.RvPatternlist.getChildAt(0));
        assertEquals("Please select object", ShadowToast.getTextOfLatestToast());
        assertNull(editor.shader);
    }
}
