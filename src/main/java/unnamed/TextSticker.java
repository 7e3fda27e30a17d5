package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.TypedValue;

/**
 * A text sticker: the text in its paint, optionally over its stroke, on an optional background.
 */
public class TextSticker extends Sticker {
    public final Context context;
    public String text = "";
    public final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Draws the same text in stroke style under the fill, which gives an outline.
     */
    public final TextPaint strokePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    public boolean strokeEnabled;
    public Layout.Alignment alignment = Layout.Alignment.ALIGN_NORMAL;
    public int padding;
    public Drawable background;
    /**
     * Built by resizeText. Both go stale after any change to text, paints, alignment or padding
     * until it runs again.
     */
    private StaticLayout textLayout;
    private StaticLayout strokeLayout;
    private int width;
    private int height;

    public TextSticker(Context context) {
        this.context = context;
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(Color.BLACK);
        // Builds the layouts at once, so width, height and drawContent work before any text is
        // set.
        resizeText();
    }

    /** Sets the size of both paints, in sp. */
    public void setTextSize(float size) {
        // Example: 20 sp with a scaled density of 2 gives 40 px.
        float pixels = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, context.getResources().getDisplayMetrics());
        textPaint.setTextSize(pixels);
        strokePaint.setTextSize(pixels);
    }

    /** Lays the text out again with the paints as they are now, and takes its size. */
    public void resizeText() {
        float widest = 0;
        for (String line : text.split("\n", -1)) {
            widest = Math.max(widest, textPaint.measureText(line));
        }
        // The stroke width and one extra pixel keep the widest line from wrapping. Example: 120.3
        // px with stroke 4 gives 126.
        int layoutWidth = (int) Math.ceil(widest + strokePaint.getStrokeWidth()) + 1;
        textLayout = layout(textPaint, layoutWidth);
        strokeLayout = layout(strokePaint, layoutWidth);
        // Padding counts on both sides; drawContent shifts by the same padding.
        width = layoutWidth + 2 * padding;
        height = textLayout.getHeight() + 2 * padding;
    }

    private StaticLayout layout(TextPaint paint, int layoutWidth) {
        // Both layouts share one width and alignment, so the stroke and the fill break their lines
        // at the same places.
        return StaticLayout.Builder.obtain(text, 0, text.length(), paint, layoutWidth).setAlignment(alignment).build();
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }

    /** The background behind the text; the drawable already holds the colour. */
    public void setBackgroundDrawable(Drawable drawable, int color) {
        setDrawable(drawable);
    }

    /** The background behind the text, drawn at the drawable's own size. */
    public void setDrawable(Drawable drawable) {
        this.background = drawable;
    }

    @Override
    protected void drawContent(Canvas canvas) {
        if (background != null) {
            // The background is sized by the drawable itself, not by the sticker's width and
            // height.
            background.setBounds(0, 0, background.getIntrinsicWidth(), background.getIntrinsicHeight());
            background.draw(canvas);
        }
        // Translated after the background, so the background stays at the origin while the text
        // sits inside the padding.
        canvas.translate(padding, padding);
        if (strokeEnabled) {
            // The stroke is drawn first, so the fill covers the inner half of it.
            strokeLayout.draw(canvas);
        }
        textLayout.draw(canvas);
    }
}
