/*
 * Each row shows a file name from assets/fonts rendered in that font; a tap reports the position
 * to the context, which must implement OnFontSelectedListener.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import frame.studio.indianarmy.R;

/**
 * The font files, each name shown in its own face.
 */
public class FontAdapter extends ItemAdapter {
    public interface OnFontSelectedListener {
        void onFontSelected(int position);
    }

    private final String[] fonts;
    private final OnFontSelectedListener listener;

    public FontAdapter(Context context, String[] fonts) {
        super(context, R.layout.item_text_list_army, fonts.length);
        this.fonts = fonts;
        // The cast fails with a ClassCastException at construction if the context does not
        // implement the listener.
        this.listener = (OnFontSelectedListener) context;
    }

    @Override
    protected void bind(View view, int position) {
        TextView name = (TextView) view;
        name.setText(fonts[position]);
        // A new Typeface is read from the asset on every bind, so scrolling reloads files; a
        // missing or unreadable file makes createFromAsset throw.
        name.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/" + fonts[position]));
    }

    @Override
    protected void onItemClick(int position) {
        // The position indexes the array this adapter was given, so the listener must resolve it
        // against the same list.
        listener.onFontSelected(position);
    }
}
