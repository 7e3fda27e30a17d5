package unnamed;

import android.animation.ArgbEvaluator;
import android.widget.SeekBar;

import frame.studio.indianarmy.activity.Activity_Editor_Army;

/**
 * The shade at the progress along the track, from the chosen swatch to white.
 */
public class ColorPickerSeekListener extends EditorSeekListener {
    public ColorPickerSeekListener(Activity_Editor_Army editor) {
        super(editor);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // E.g. progress 25 of max 100 gives 0.25, a quarter of the way from the first colour to
        // the second. super is not called, so applyColor alone decides where the colour goes.
        float fraction = (float) progress / seekBar.getMax();
        editor.applyColor((Integer) new ArgbEvaluator().evaluate(fraction, editor.gradientColors[0], editor.gradientColors[1]));
    }
}
