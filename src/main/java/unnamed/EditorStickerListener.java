package unnamed;

import android.view.View;

import frame.studio.indianarmy.activity.Activity_Editor_Army;
import frame.studio.indianarmy.sticker.ArmyStickerView;

/**
 * A double tap on a text sticker opens its editing: the text tools and the Add-text card with its text.
 */
public class EditorStickerListener implements ArmyStickerView.OnStickerListener {
    public final Activity_Editor_Army editor;

    public EditorStickerListener(Activity_Editor_Army editor) {
        this.editor = editor;
    }

    @Override
    public void onStickerDoubleTapped(Sticker sticker) {
        // Double taps on other kinds of sticker are ignored.
        if (!(sticker instanceof TextSticker)) {
            return;
        }
        // The cross-fade only runs when the text tools are hidden, so a repeated double tap does
        // not fade again.
        if (editor.txtscrollView.getVisibility() != View.VISIBLE) {
            editor.crossFadeViews(editor.scrollView, editor.txtscrollView);
        }
        // The card's text is refilled on every double tap, even when the card is already showing.
        editor.edttext.setText(((TextSticker) sticker).text);
        if (editor.Cardtext.getVisibility() != View.VISIBLE) {
            editor.slideUpPannel(editor.Cardtext);
        }
    }
}
