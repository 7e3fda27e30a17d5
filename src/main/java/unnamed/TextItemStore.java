/*
 * Stores typed texts as one JSON array string under a single preferences key. Each save reads the
 * array, appends the text and writes it back; loadAll turns each array element back into a
 * TextItem.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;

/**
 * Keeps the remembered texts in the app's private preferences, in the order they were saved.
 */
public class TextItemStore {
    private static final String KEY = "items";

    private SharedPreferences preferences(Context context) {
        return context.getSharedPreferences("text_items", Context.MODE_PRIVATE);
    }

    /** Returns null when nothing was ever stored. */
    public ArrayList<TextItem> loadAll(Context context) throws JSONException {
        String stored = preferences(context).getString(KEY, null);
        if (stored == null) {
            return null;
        }
        // A stored value that is not a JSON array throws JSONException to the caller, unlike save,
        // which starts over.
        JSONArray array = new JSONArray(stored);
        ArrayList<TextItem> items = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            TextItem item = new TextItem();
            item.text = array.getString(i);
            items.add(item);
        }
        return items;
    }

    public void save(Context context, TextItem item) {
        JSONArray array;
        try {
            array = new JSONArray(preferences(context).getString(KEY, "[]"));
        } catch (JSONException ex) {
            array = new JSONArray();
        }
        // Duplicates are kept: the same text saved twice is stored twice.
        array.put(item.text);
        // apply writes in the background, but later reads of these preferences already see the new
        // value.
        preferences(context).edit().putString(KEY, array.toString()).apply();
    }
}
