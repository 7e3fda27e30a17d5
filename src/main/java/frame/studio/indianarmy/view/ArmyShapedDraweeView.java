package frame.studio.indianarmy.view;

import android.content.Context;
import android.util.AttributeSet;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * A copy of the photo laid over the picture (the background fill and the side overlays).
 */
public class ArmyShapedDraweeView extends SimpleDraweeView {
    /**
     * With only the attribute constructor, this view is built from layout XML.
     */
    public ArmyShapedDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
