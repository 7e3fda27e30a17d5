/*
 * Passes each seek bar position straight to the editor's applyColorAlpha, without calling the
 * inherited onProgressChanged.
 */
package unnamed;

import android.widget.SeekBar;

import frame.studio.indianarmy.activity.Activity_Editor_Army;

public class OpacitySeekListener extends EditorSeekListener {
    public OpacitySeekListener(Activity_Editor_Army editor) {
        super(editor);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        editor.applyColorAlpha(progress);
    }
}
