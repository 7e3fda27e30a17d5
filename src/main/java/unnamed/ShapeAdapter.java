/*
 * Shows each shape image resource as one list item and reports taps, by position, to the context
 * it was built with.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import frame.studio.indianarmy.R;

public class ShapeAdapter extends ItemAdapter {
    public interface OnShapeSelectedListener {
        void onShapeSelected(int position);
    }

    private final int[] shapes;
    private final OnShapeSelectedListener listener;

    public ShapeAdapter(Context context, int[] shapes) {
        // One list item per entry of shapes.
        super(context, R.layout.item_shape_list_army, shapes.length);
        this.shapes = shapes;
        // The context must implement OnShapeSelectedListener, or this cast throws
        // ClassCastException.
        this.listener = (OnShapeSelectedListener) context;
    }

    /**
     * The item layout's root view must be an ImageView.
     */
    @Override
    protected void bind(View view, int position) {
        ((ImageView) view).setImageResource(shapes[position]);
    }

    @Override
    protected void onItemClick(int position) {
        listener.onShapeSelected(position);
    }
}
