/*
 * Inherits all behaviour from AppCompatTextView unchanged; the two-argument constructor is the one
 * that layout inflation calls.
 */
package frame.studio.indianarmy.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The text overlay on the picture.
 */
public class ArmyCustomTextView extends AppCompatTextView {
    public ArmyCustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
