/*
 * Each instance is bound to one row of the editor's ImageResAdapter. On a tap it reads the
 * adapter's mode and reaches the editor through the adapter inflater's context, so that adapter
 * must be created with the editor activity as its context. Modes other than 2 and 3 do nothing.
 */
package unnamed;

import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Shader;
import android.view.View;

import frame.studio.indianarmy.activity.Activity_Editor_Army;

/**
 * A tap on a frame thumbnail (mode 2) puts that frame on the picture; on a pattern (mode 3) fills
 * the selected text sticker with it as a repeating texture.
 */
public class ImageItemClickListener implements View.OnClickListener {
    public final Activity_Editor_Army.ImageResAdapter adapter;
    public final int position;

    public ImageItemClickListener(Activity_Editor_Army.ImageResAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // Throws ClassCastException if the inflater's context is not the editor activity.
        Activity_Editor_Army editor = (Activity_Editor_Army) adapter.inflater.getContext();
        if (adapter.mode == 2) {
            // Mode 2 indexes EditorData.frames, not adapter.resIds, so the row position must match
            // the frames array.
            editor.frameResId = EditorData.frames[position];
            editor.imgBg.setImageResource(editor.frameResId);
        } else if (adapter.mode == 3) {
            // Without a selected text sticker the editor is asked to prompt, and nothing changes.
            if (!(editor.stickerView.getCurrentSticker() instanceof TextSticker)) {
                editor.showSelectMessage();
                return;
            }
            TextSticker sticker = (TextSticker) editor.stickerView.getCurrentSticker();
            // The pattern is decoded from resources on every tap; REPEAT on both axes tiles it
            // across the text.
            editor.shader = new BitmapShader(BitmapFactory.decodeResource(editor.getResources(), adapter.resIds[position]),
                    Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
            sticker.textPaint.setShader(editor.shader);
            editor.stickerView.invalidate();
        }
    }
}
