package unnamed;

import android.view.View;

import frame.studio.indianarmy.activity.Activity_Editor_Army;

/**
 * A tap on the text overlay opens the Add-text card, as the Add tab does.
 */
public class TextClickListener implements View.OnClickListener {
    public final Activity_Editor_Army editor;

    public TextClickListener(Activity_Editor_Army editor) {
        this.editor = editor;
    }

    @Override
    public void onClick(View view) {
        // Goes through the tab's own click handling, so both paths open the same card.
        editor.llAddText.performClick();
    }
}
