/*
 * Lists swatches as rows whose background is the colour and reports taps by position to the
 * context, which must implement OnColorSelectedListener.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import frame.studio.indianarmy.R;

public class ColorAdapter extends ItemAdapter {
    public interface OnColorSelectedListener {
        void onColorSelected(int position);
    }

    private final int[] colors;
    private final OnColorSelectedListener listener;

    public ColorAdapter(Context context, int[] colors) {
        super(context, R.layout.item_shape_list_army, colors.length);
        this.colors = colors;
        // A context that does not implement the listener fails with a ClassCastException here, at
        // construction.
        this.listener = (OnColorSelectedListener) context;
    }

    @Override
    protected void bind(View view, int position) {
        view.setBackgroundColor(colors[position]);
    }

    @Override
    protected void onItemClick(int position) {
        // Only the position is passed, so the listener must look it up in the same colours array.
        listener.onColorSelected(position);
    }
}
