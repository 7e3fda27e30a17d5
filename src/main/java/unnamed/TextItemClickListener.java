package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import frame.studio.indianarmy.activity.Activity_Editor_Army;

/**
 * A tap on a preset message hands it to the editor as a message returned by the message screen.
 */
public class TextItemClickListener implements View.OnClickListener {
    public final Activity_Editor_Army.TextListAdapter adapter;
    public final int position;

    public TextItemClickListener(Activity_Editor_Army.TextListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The inflater's context must be the editor, or this cast fails.
        Activity_Editor_Army editor = (Activity_Editor_Army) adapter.inflater.getContext();
        // Reuses the message screen's result path. Request code 33 and the "quotes" extra must
        // match what onActivityResult reads.
        editor.onActivityResult(33, Activity.RESULT_OK, new Intent().putExtra("quotes", adapter.texts[position]));
    }
}
