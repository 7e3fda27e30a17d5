/*
 * Shows emoji resources in the shared item layout; on a tap it loads that resource as a Drawable
 * and passes it to the context, which must implement OnEmojiSelectedListener.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import frame.studio.indianarmy.R;

public class EmojiAdapter extends ItemAdapter {
    public interface OnEmojiSelectedListener {
        void onDrawableSelected(Drawable drawable);
    }

    private final int[] emojis;
    private final OnEmojiSelectedListener listener;

    public EmojiAdapter(Context context, int[] emojis) {
        super(context, R.layout.item_shape_list_army, emojis.length);
        this.emojis = emojis;
        // The cast fails with a ClassCastException at construction if the context does not
        // implement the listener.
        this.listener = (OnEmojiSelectedListener) context;
    }

    /**
     * Here the root of item_shape_list_army is treated as an ImageView, while ColorAdapter only
     * sets its background.
     */
    @Override
    protected void bind(View view, int position) {
        ((ImageView) view).setImageResource(emojis[position]);
    }

    @Override
    protected void onItemClick(int position) {
        // Each tap loads the resource again through ResourceCompat.
        listener.onDrawableSelected(ResourceCompat.getDrawable(context, emojis[position]));
    }
}
