/*
 * Builds the list screen entirely in code, with no layout file, as a single-column RecyclerView
 * whose rows are read from the shared EditorData.texts array through an anonymous ItemAdapter.
 */
package frame.studio.indianarmy.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import frame.studio.indianarmy.R;

import unnamed.EditorData;
import unnamed.ItemAdapter;

/**
 * Lists the preset messages; a tap returns the message in the "quotes" extra.
 */
public class Activity_Message_Category_Army extends AppCompatActivity {
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        RecyclerView list = new RecyclerView(this);
        list.setLayoutManager(new LinearLayoutManager(this));
        // The row count is taken from texts.length once, here, so the array must keep that size
        // while this screen is open.
        list.setAdapter(new ItemAdapter(this, R.layout.item_text_list_army, EditorData.texts.length) {
            @Override
            protected void bind(View view, int position) {
                ((TextView) view).setText(EditorData.texts[position]);
            }

            @Override
            protected void onItemClick(int position) {
                // The result is set before finish so the calling activity receives RESULT_OK with
                // the extra; leaving with Back gives RESULT_CANCELED and no extra.
                setResult(RESULT_OK, new Intent().putExtra("quotes", EditorData.texts[position]));
                finish();
            }
        });
        setContentView(list);
    }
}
