/*
 * Runs a photo-frame editor: a frame image and a picked gallery photo sit under a sticker canvas
 * where text, emoji and shape stickers are added, moved and styled. onCreate sets up the image
 * pipeline and native loader, routes nearly every toolbar view to onClick, loads the chosen frame
 * with a version and night-mode signature, and fills the list adapters. onClick first closes any
 * open bottom panel and then opens a panel, acts at once, or stores a currentMode string.
 * applyColor reads that string to decide which part of the selected sticker a picked color
 * changes. A gallery pick goes to the crop screen, and its result is rotated and scaled by
 * loadBitmap; saving draws cardScreen into a bitmap handed to the save screen through SharedImage.
 */
package frame.studio.indianarmy.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.Layout;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.soloader.SoLoader;
import com.yalantis.ucrop.UCropActivity;

import frame.studio.indianarmy.R;
import frame.studio.indianarmy.sticker.ArmyStickerView;
import frame.studio.indianarmy.view.ArmyCustomTextView;
import frame.studio.indianarmy.view.ArmyDottedSeekbar;
import frame.studio.indianarmy.view.ArmyShapedDraweeView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.UUID;

import unnamed.AdManager;
import unnamed.AlertController;
import unnamed.AppAlertDialog;
import unnamed.AssetLists;
import unnamed.BorderSeekListener;
import unnamed.CacheKey;
import unnamed.ColorAdapter;
import unnamed.ColorPickerSeekListener;
import unnamed.ControllerBuilderSupplier;
import unnamed.DeleteIconEvent;
import unnamed.DrawableSticker;
import unnamed.EditorData;
import unnamed.EditorListener;
import unnamed.EditorStickerListener;
import unnamed.EmojiAdapter;
import unnamed.EmojiDialog;
import unnamed.FlipIconEvent;
import unnamed.FontAdapter;
import unnamed.FrameImageTarget;
import unnamed.ImageItemClickListener;
import unnamed.ImageLoader;
import unnamed.ImageOptions;
import unnamed.ImagePipelineSetup;
import unnamed.ImageRequest;
import unnamed.ImageRequests;
import unnamed.Logger;
import unnamed.MainExecutors;
import unnamed.MultiTouchListener;
import unnamed.OpacitySeekListener;
import unnamed.PipelineConfig;
import unnamed.PipelineFactory;
import unnamed.ResourceCompat;
import unnamed.ResourceSignature;
import unnamed.ShadowSeekListener;
import unnamed.ShapeAdapter;
import unnamed.SharedImage;
import unnamed.StickerIcon;
import unnamed.StringKey;
import unnamed.TextCaptureRunnable;
import unnamed.TextClickListener;
import unnamed.TextItem;
import unnamed.TextItemClickListener;
import unnamed.TextItemStore;
import unnamed.TextPaddingSeekListener;
import unnamed.TextSizeSeekListener;
import unnamed.TextSpacingSeekListener;
import unnamed.TextSticker;
import unnamed.TextStyleDialog;
import unnamed.VersionSignatures;
import unnamed.ZoomIconEvent;

/**
 * The activity is its own click, font, shape, emoji, color, editor and text-watcher callback. Each
 * callback tells its sources apart by view id or list position, so a new toolbar button needs both
 * a listener registration in onCreate and a case in onClick.
 */
public class Activity_Editor_Army extends AppCompatActivity implements View.OnClickListener, FontAdapter.OnFontSelectedListener, ShapeAdapter.OnShapeSelectedListener, EmojiAdapter.OnEmojiSelectedListener, ColorAdapter.OnColorSelectedListener, EditorListener, TextWatcher {
    @BindView
    public CardView Cardbw;
    @BindView
    public CardView Cardtext;
    /**
     * Shared color panel opened by the text color, background, shadow, border and layer tools;
     * which target a picked color reaches depends on currentMode at the time of the pick.
     */
    @BindView
    public LinearLayout Llcolor;
    @BindView
    public RelativeLayout Rltextview;
    @BindView
    public RecyclerView RvFramlist;
    @BindView
    public RecyclerView RvPatternlist;
    @BindView
    public RecyclerView Rvcolorlist;
    @BindView
    public RecyclerView Rvshapelist;
    @BindView
    public RecyclerView Rvstickerlist;
    @BindView
    public RecyclerView Rvtext_list;
    @BindView
    public RecyclerView Rvthumbnails;

    @BindView
    public SeekBar borderSeekbar;
    @BindView
    public SeekBar sbOpacitybar;
    @BindView
    public SeekBar seekBarColorPicker;
    /**
     * Dotted seekbar whose dots are set to positions 9, 19 and 29 in onCreate; shown only for the
     * shadow tool, because onClick hides it on every tap.
     */
    @BindView
    public ArmyDottedSeekbar seekBarshadowcolor;
    @BindView
    public SeekBar seekbartextpadding;
    @BindView
    public SeekBar seekbartextsize;
    @BindView
    public SeekBar seekbartextspace;

    /**
     * Filled from the asset font list in onCreate and indexed by position in onFontSelected, so
     * the font adapter's order must match this array.
     */
    public static String[] fontNames;

    /**
     * Typing here rewrites the selected text sticker through onTextChanged. Every setText call on
     * it does the same, including the ones made in code.
     */
    @BindView
    public AutoCompleteTextView edttext;
    @BindView
    public ImageView imgBg;
    @BindView
    public ImageView imgBgblur;
    @BindView
    public ImageView imgSticker;
    /**
     * Together with the other imgadd* views, it forms one of four edge overlays. The imgblack*
     * buttons show exactly one of them in grayscale, and imgnon hides all four.
     */
    @BindView
    public ArmyShapedDraweeView imgadd;
    @BindView
    public ArmyShapedDraweeView imgaddb;
    @BindView
    public ArmyShapedDraweeView imgaddl;
    @BindView
    public ArmyShapedDraweeView imgaddr;
    @BindView
    public ArmyShapedDraweeView imgaddt;
    @BindView
    public ImageView imgblackbottom;
    @BindView
    public ImageView imgblackleft;
    @BindView
    public ImageView imgblackright;
    @BindView
    public ImageView imgblacktop;
    @BindView
    public ImageView imgdone;
    @BindView
    public ImageView imgdown;
    @BindView
    public ImageView imgnon;
    @BindView
    public ImageView imgtextdone;
    @BindView
    public ImageView iv_Gallery;

    @BindView
    public LinearLayout llAddText;
    @BindView
    public LinearLayout llCahngeText;
    @BindView
    public LinearLayout llFilter;
    @BindView
    public LinearLayout llTextColor;
    @BindView
    public LinearLayout llTextalign;
    @BindView
    public LinearLayout llTextbackground;
    @BindView
    public LinearLayout llTextshadow;
    @BindView
    public LinearLayout llTextshape;
    @BindView
    public LinearLayout llTextstyle;
    @BindView
    public LinearLayout ll_ChangeImage;
    @BindView
    public LinearLayout ll_Flip;
    @BindView
    public LinearLayout ll_FlipFrame;
    @BindView
    public LinearLayout ll_FlipImage;
    @BindView
    public LinearLayout ll_FlipSlect;
    @BindView
    public LinearLayout llblackwhite;
    @BindView
    public LinearLayout llborder;
    @BindView
    public LinearLayout llemoji;
    @BindView
    public LinearLayout llframe;
    @BindView
    public LinearLayout llframelist;
    @BindView
    public LinearLayout llpatternlist;
    @BindView
    public LinearLayout llremovetext;
    @BindView
    public LinearLayout llstickerlayer;
    @BindView
    public LinearLayout lltexteditor;
    @BindView
    public LinearLayout lltextureshader;

    @BindView
    public HorizontalScrollView scrollView;

    /**
     * Canvas holding every added sticker; its current sticker is the target of all text styling,
     * and its locked flag is set while saving and cleared in onResume.
     */
    @BindView
    public ArmyStickerView stickerView;

    @BindView
    public LinearLayout textfullscreen;
    @BindView
    public TextView tvShape;
    @BindView
    public ArmyCustomTextView tvText;

    @BindView
    public LinearLayout txtscrollView;

    /**
     * Drawn into the saved bitmap, which is sized from this view's layout params rather than its
     * measured size.
     */
    @BindView
    public CardView cardScreen;

    /**
     * These flags hold true while the view is not mirrored. The next flip tap sets rotationY to
     * 180 and clears the flag, and the tap after that sets 360, which shows the view unmirrored
     * again.
     */
    public boolean imageFlipped = true;
    public boolean frameFlipped = true;
    /**
     * Created in onCreate before the saved text items are loaded from it; onDestroy writes the
     * edit box text back through it.
     */
    public TextItemStore dataStore;
    public Uri imageUri;
    /**
     * Drawable resource picked from EditorData.frames by the "Frame" intent extra, defaulting to
     * index 0.
     */
    public int frameResId;
    public Bitmap pendingBitmap;
    public Shader shader;
    /**
     * Reused by showSelectMessage so repeated prompts replace one another instead of stacking new
     * toasts.
     */
    public Toast toast;
    /**
     * Selects the target of applyColor: "T_color", "T_bgcolor", "T_shadowcolor", "T_bcolor" or
     * "layer". The starting "action" and the pattern tool's "T_tcolor" match none of these, so
     * palette picks change nothing while either is set.
     */
    public String currentMode = "action";
    /**
     * Alignment cycle state for llTextalign: 1 applies ALIGN_NORMAL and moves to 2, 2 applies
     * ALIGN_OPPOSITE and moves to 0, and 0 applies ALIGN_CENTER and moves to 1. The first tap
     * therefore gives normal alignment.
     */
    public int alignMode = 1;
    /**
     * Alpha given to every tool button except the active one in setTablayout; resetButtonAlpha
     * puts them all back to 1.
     */
    public float dimAlpha = 0.40f;
    /**
     * Stroke width given to the text outline when a border color is applied in "T_bcolor" mode.
     */
    public float strokeWidth = 1.5f;
    /**
     * Last palette color; applyColorAlpha keeps its red, green and blue and swaps only the alpha.
     */
    public int currentColor = Color.BLACK;
    /**
     * Initial text of tvText and the edit box. A quote returned under request code 33 replaces it,
     * and llremovetext puts it back into tvText.
     */
    public String defaultText = "Type here";
    public final int[] tempArray = new int[1];
    public final int[] tempArrayTwo = new int[1];
    public boolean fullscreen = true;

    /**
     * Both dialogs are created at the end of onCreate and shown by the emoji and text-style tools
     * under their own tags.
     */
    public EmojiDialog emojiController;
    public TextStyleDialog styleController;

    /**
     * Two stops of the color picker's gradient track. onColorSelected replaces stop 0 with the
     * picked color, while stop 1 stays white.
     */
    public int[] gradientColors = {Color.BLACK, Color.WHITE};

    /**
     * Shadow geometry used when a shadow color is applied; with these defaults the shadow has
     * radius 3 and is offset 2 pixels right and 2 down.
     */
    public int shadowRadius = 3;
    /**
     * Text items loaded from dataStore in onCreate; when nothing is stored, four empty items are
     * created and each one is saved.
     */
    public ArrayList<TextItem> savedItems = new ArrayList<>();
    public int shadowDx = 2;
    public int shadowDy = 2;

    /**
     * Adds a white, centered placeholder text sticker at size 20 and swaps the main toolbar for
     * the text toolbar. It then opens the add-text panel by simulating a tap, which runs the whole
     * onClick path, including panel closing and the tap counter.
     */
    @SuppressLint("WrongConstant")
    public void addDefaultText() {
        TextSticker textSticker = new TextSticker(this);
        textSticker.text = "Double tap\nTo add text !";
        textSticker.textPaint.setColor(Color.WHITE);
        textSticker.alignment = Layout.Alignment.ALIGN_CENTER;
        textSticker.setTextSize(20.0f);
        // resizeText follows each change to text, size, paint or alignment throughout this class,
        // always before the view is redrawn.
        textSticker.resizeText();
        tvText.setText("");
        stickerView.addSticker(textSticker);
        Rltextview.setVisibility(View.VISIBLE);
        imgdone.setVisibility(View.GONE);
        // The main toolbar slides out and the text toolbar slides in only once that animation
        // ends, so txtscrollView is not visible right after this call.
        crossFadeViews(scrollView, txtscrollView);
        llAddText.performClick();
        // When the edit box still holds the placeholder phrase, it is replaced with "Hello!", and
        // the text watcher then writes that text into whichever text sticker is selected.
        if (edttext.getText().toString().equals("Double tap\nTo add text !")) {
            edttext.setText("Hello!");
        }
    }

    /**
     * Sends a color to the selected sticker according to currentMode. Text color, background,
     * shadow and border modes need a TextSticker and return quietly for other sticker types. Layer
     * mode fills the imgSticker overlay whether or not a sticker is selected; with no selection,
     * every other mode only shows the select prompt. Exceptions are printed and swallowed.
     */
    @SuppressLint("WrongConstant")
    public void applyColor(int color) {
        try {
            if (stickerView.getCurrentSticker() != null) {
                if (currentMode.equals("T_color")) {
                    if (!(stickerView.getCurrentSticker() instanceof TextSticker)) {
                        return;
                    }
                    TextSticker currentSticker = (TextSticker) stickerView.getCurrentSticker();
                    currentSticker.textPaint.setColor(color);
                    currentSticker.resizeText();
                    stickerView.invalidate();
                    return;
                }
                if (currentMode.equals("T_bgcolor")) {
                    if (!(stickerView.getCurrentSticker() instanceof TextSticker)) {
                        return;
                    }
                    TextSticker currentSticker = (TextSticker) stickerView.getCurrentSticker();
                    // The background is a plain rectangle sized to the sticker's current width and
                    // height, and the same drawable is passed both as the background and as the
                    // sticker's drawable.
                    GradientDrawable drawable = new GradientDrawable();
                    drawable.setShape(GradientDrawable.RECTANGLE);
                    drawable.setColor(color);
                    drawable.setSize(currentSticker.getWidth(), currentSticker.getHeight());
                    currentSticker.setBackgroundDrawable(drawable, color);
                    currentSticker.setDrawable(drawable);
                    stickerView.invalidate();
                    return;
                }
                // Layer mode skips this block and drops to the overlay code after the outer if,
                // shared with the no-selection branch.
                if (!currentMode.equals("layer")) {
                    if (currentMode.equals("T_shadowcolor")) {
                        if (!(stickerView.getCurrentSticker() instanceof TextSticker)) {
                            return;
                        }
                        TextSticker currentSticker = (TextSticker) stickerView.getCurrentSticker();
                        float radius = shadowRadius;
                        float dx = shadowDx;
                        float dy = shadowDy;
                        // The shadow goes on both the text and stroke paints, so outlined text
                        // casts one matching shadow.
                        currentSticker.textPaint.setShadowLayer(radius, dx, dy, color);
                        currentSticker.strokePaint.setShadowLayer(radius, dx, dy, color);
                        currentSticker.resizeText();
                    } else {
                        // Any mode other than "T_bcolor" ends here, for example "action" or
                        // "T_tcolor".
                        if (!currentMode.equals("T_bcolor") || !(stickerView.getCurrentSticker() instanceof TextSticker)) {
                            return;
                        }
                        TextSticker currentSticker = (TextSticker) stickerView.getCurrentSticker();
                        currentSticker.strokePaint.setColor(color);
                        // Applying a border color also switches the outline on, using the
                        // strokeWidth field as its width.
                        currentSticker.strokeEnabled = true;
                        float width = this.strokeWidth;
                        currentSticker.strokePaint.setStrokeWidth(width);
                        currentSticker.resizeText();
                    }
                    stickerView.invalidate();
                    return;
                }
                imgSticker.setVisibility(View.VISIBLE);
                // The overlay takes imgBg's measured size so it covers the frame; before the first
                // layout pass both sizes are zero.
                imgSticker.setLayoutParams(new FrameLayout.LayoutParams(imgBg.getMeasuredWidth(), imgBg.getMeasuredHeight()));
            } else {
                if (!currentMode.equals("layer")) {
                    showSelectMessage();
                    return;
                }
                imgSticker.setVisibility(View.VISIBLE);
                imgSticker.setLayoutParams(new FrameLayout.LayoutParams(imgBg.getMeasuredWidth(), imgBg.getMeasuredHeight()));
            }
            // Reached only in layer mode, from either branch.
            imgSticker.setBackgroundColor(color);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Loads the font at the given position from "fonts/" in the assets on every pick and sets it
     * on both the text and stroke paints, so the outline follows the letters. A missing asset
     * throws, and the exception is printed.
     */
    @Override
    public void onFontSelected(int position) {
        try {
            if (stickerView.getCurrentSticker() == null) {
                showSelectMessage();
            } else if (stickerView.getCurrentSticker() instanceof TextSticker) {
                Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/" + fontNames[position]);
                TextSticker currentSticker = (TextSticker) stickerView.getCurrentSticker();
                currentSticker.textPaint.setTypeface(typeface);
                currentSticker.strokePaint.setTypeface(typeface);
                currentSticker.resizeText();
                stickerView.invalidate();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Handles returns from the quote screen, the gallery picker and the crop screen. A gallery
     * pick is passed on to the crop screen, and only the crop result reaches the image view. A
     * quote is written into tvText, the edit box and defaultText.
     */
    @Override
    @SuppressLint("WrongConstant")
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Any returning screen restores full alpha on every tool button, undoing the dimming left
        // by setTablayout.
        resetButtonAlpha();
        // Request codes: 33 comes back with a quote, 1 with a picked gallery image, 69 with a
        // cropped image; a crop that fails answers result 96, whose error is shown.
        if (requestCode == 33 && resultCode == RESULT_OK) {
            String stringExtra = intent.getStringExtra("quotes");
            tvText.setText(stringExtra);
            defaultText = stringExtra;
            edttext.setText(stringExtra);
            tvText.setVisibility(View.VISIBLE);
        } else {
            Exception ex;
            // Inside this labeled block, an exception thrown while decoding the cropped image
            // breaks out to the printStackTrace after the block. A result code of 96 under any
            // request code other than the cases above shows the crop error message.
            block: {
                if (resultCode != RESULT_OK || requestCode != 1) {
                    try {
                        if (resultCode == RESULT_OK && requestCode == 69) {
                            // loadBitmap applies EXIF rotation and screen-fit scaling and returns
                            // null on failure, which clears the image view. The touch listener
                            // then lets the photo be dragged and zoomed.
                            Bitmap bitmap = loadBitmap(intent.getParcelableExtra("com.yalantis.ucrop.OutputUri"));
                            iv_Gallery.setImageBitmap(bitmap);
                            iv_Gallery.setOnTouchListener(new MultiTouchListener());
                            return;
                        }
                        if (resultCode != 96) {
                            return;
                        }
                    } catch (Exception inner) {
                        ex = inner;
                        break block;
                    }
                    Throwable cropError = (Throwable) intent.getSerializableExtra("com.yalantis.ucrop.Error");
                    Toast.makeText(this, cropError.getMessage(), Toast.LENGTH_SHORT).show();
                    return;
                }
                try {
                    Uri data = intent.getData();
                    // Every crop writes to the same cache file, so each new crop overwrites the
                    // previous one.
                    Uri uri = Uri.fromFile(new File(getCacheDir(), "destination.jpg"));
                    Intent cropIntent = new Intent();
                    Bundle bundle = new Bundle();
                    // The extras use uCrop's input and output URI keys; the cropped result comes
                    // back under request code 69 with the output URI extra.
                    bundle.putParcelable("com.yalantis.ucrop.InputUri", data);
                    bundle.putParcelable("com.yalantis.ucrop.OutputUri", uri);
                    cropIntent.setClass(this, UCropActivity.class);
                    cropIntent.putExtras(bundle);
                    startActivityForResult(cropIntent, 69);
                    return;
                } catch (Exception inner) {
                    try {
                        inner.printStackTrace();
                        return;
                    } catch (Exception nested) {
                        ex = nested;
                    }
                }
            }
            // Reached only when handling the crop result threw.
            ex.printStackTrace();
        }
    }

    /**
     * Closes at most one bottom panel per press, checked in a fixed order: color, pattern,
     * black-and-white, text list, frame list, text card, filter thumbnails, stickers, shapes, then
     * flip. With no panel open, an open text toolbar returns to the main toolbar; otherwise a
     * dialog asks before finishing.
     */
    @Override
    @SuppressLint("WrongConstant")
    public void onBackPressed() {
        resetButtonAlpha();
        // The down arrow belongs to open panels, since slideUpPannel shows it, so it is hidden as
        // soon as back is handled.
        imgdown.setVisibility(View.GONE);
        // Hides the keyboard tied to the edit box first; a failure there is printed and does not
        // stop the panel handling.
        try {
            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(edttext.getWindowToken(), 0);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        ViewGroup group;
        if (Llcolor.getVisibility() == View.VISIBLE) {
            group = Llcolor;
        } else if (llpatternlist.getVisibility() == View.VISIBLE) {
            group = llpatternlist;
        } else if (Cardbw.getVisibility() == View.VISIBLE) {
            group = Cardbw;
        } else if (Rvtext_list.getVisibility() == View.VISIBLE) {
            group = Rvtext_list;
        } else if (llframelist.getVisibility() == View.VISIBLE) {
            group = llframelist;
        } else if (Cardtext.getVisibility() == View.VISIBLE) {
            group = Cardtext;
        } else if (Rvthumbnails.getVisibility() == View.VISIBLE) {
            group = Rvthumbnails;
        } else if (Rvstickerlist.getVisibility() == View.VISIBLE) {
            group = Rvstickerlist;
        } else if (Rvshapelist.getVisibility() == View.VISIBLE) {
            group = Rvshapelist;
        } else {
            if (txtscrollView.getVisibility() == View.VISIBLE) {
                crossFadeViews(txtscrollView, scrollView);
                Rltextview.setVisibility(View.GONE);
                imgdone.setVisibility(View.VISIBLE);
                return;
            }
            // The flip panel is checked only after the text toolbar case, so its slide-down
            // happens only when no other panel is open and the main toolbar is showing.
            if (ll_FlipSlect.getVisibility() != View.VISIBLE) {
                AppAlertDialog.Builder builder = new AppAlertDialog.Builder(this);
                AlertController.AlertParams params = builder.params;
                params.mMessage = "Leave this page ?";
                DialogInterface.OnClickListener yesListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface di, int which) {
                        di.cancel();
                        Activity_Editor_Army.this.finish();
                    }
                };
                params.mPositiveButtonText = "YES";
                params.mPositiveButtonListener = yesListener;
                DialogInterface.OnClickListener noListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface di, int which) {
                        di.cancel();
                    }
                };
                params.mNegativeButtonText = "NO";
                params.mNegativeButtonListener = noListener;
                builder.create().show();
                return;
            }
            group = ll_FlipSlect;
        }
        // Slides the chosen panel down, which also hides the down arrow and resets button alpha.
        slideDownPannel(group);
    }

    /**
     * Closes open panels, then handles the tapped view by id. Panels slid down here stay VISIBLE
     * until their animation ends, so the toggle case for the same panel below sees it as open and
     * slides it down again, and tapping an open panel's own tool closes it. Each tap also advances
     * the shared tap counter.
     */
    @Override
    @SuppressLint("WrongConstant")
    public void onClick(View view) {
        // The extra seekbars start hidden on every tap; tools that need one show it again in their
        // case below.
        seekBarColorPicker.setVisibility(View.GONE);
        seekBarshadowcolor.setVisibility(View.GONE);
        borderSeekbar.setVisibility(View.GONE);
        seekbartextpadding.setVisibility(View.GONE);
        // For the five color-panel tools, an open color panel is hidden at once instead of
        // sliding, so their case below finds it GONE and slides it up again. Switching between
        // these tools therefore keeps the panel open under the new mode. Other taps slide the
        // panel down.
        if (!(view.getId() == R.id.llTextColor || view.getId() == R.id.llTextbackground ||
                view.getId() == R.id.llTextshadow ||
                view.getId() == R.id.llborder || view.getId() == R.id.lltextureshader)) {
            if (Llcolor.getVisibility() == View.VISIBLE) {
                slideDownPannel(Llcolor);
            }
        } else if (Llcolor.getVisibility() == View.VISIBLE) {
            Llcolor.setVisibility(View.GONE);
        }
        if (Cardbw.getVisibility() == View.VISIBLE) {
            slideDownPannel(Cardbw);
        }
        if (ll_FlipSlect.getVisibility() == View.VISIBLE) {
            slideDownPannel(ll_FlipSlect);
        }
        if (Rvstickerlist.getVisibility() == View.VISIBLE) {
            slideDownPannel(Rvstickerlist);
        }
        if (llframelist.getVisibility() == View.VISIBLE) {
            slideDownPannel(llframelist);
        }
        if (Rvthumbnails.getVisibility() == View.VISIBLE) {
            slideDownPannel(Rvthumbnails);
        }
        if (Rvshapelist.getVisibility() == View.VISIBLE) {
            slideDownPannel(Rvshapelist);
        }
        if (llpatternlist.getVisibility() == View.VISIBLE) {
            slideDownPannel(llpatternlist);
        }
        if (Rvtext_list.getVisibility() == View.VISIBLE) {
            slideDownPannel(Rvtext_list);
        }
        if (Cardtext.getVisibility() == View.VISIBLE) {
            slideDownPannel(Cardtext);
        }
        // Saturation 0 gives a grayscale filter, used by the four edge-overlay cases below.
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(0.0f);
        ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);

        switch (view.getId()) {
            case R.id.imgnon:
                imgaddl.setVisibility(View.GONE);
                imgaddt.setVisibility(View.GONE);
                imgaddr.setVisibility(View.GONE);
                imgaddb.setVisibility(View.GONE);
                break;
            // Returns to the main toolbar and turns a capture of tvText's drawing cache into a
            // drawable sticker. TextCaptureRunnable is posted to run one second later. The drawing
            // cache was enabled in onCreate.
            case R.id.imgtextdone: {
                crossFadeViews(txtscrollView, scrollView);
                Rltextview.setVisibility(View.GONE);
                imgdone.setVisibility(View.VISIBLE);
                Bitmap bitmap = null;
                try {
                    tvText.setDrawingCacheEnabled(true);
                    Bitmap createBitmap = Bitmap.createBitmap(tvText.getDrawingCache());
                    if (createBitmap != null) {
                        bitmap = createBitmap;
                    }
                    new Handler().postDelayed(new TextCaptureRunnable(this), 1000L);
                } catch (OutOfMemoryError ex) {
                    ex.printStackTrace();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                stickerView.addSticker(new DrawableSticker(new BitmapDrawable(getResources(), bitmap)));
                break;
            }
            // When the edit box still holds the placeholder, it gets "Hello!" and the selected
            // text sticker's background becomes fully transparent. Otherwise the selected
            // sticker's text is copied into the box, and the watcher writes the same text back.
            case R.id.llAddText:
                setTablayout(llAddText);
                tvText.setVisibility(View.VISIBLE);
                if (edttext.getText().toString().equals("Double tap\nTo add text !")) {
                    edttext.setText("Hello!");
                    if (stickerView.getCurrentSticker() instanceof TextSticker) {
                        TextSticker currentSticker = (TextSticker) stickerView.getCurrentSticker();
                        GradientDrawable drawable = new GradientDrawable();
                        drawable.setShape(GradientDrawable.RECTANGLE);
                        drawable.setColor(Color.parseColor("#00000000"));
                        drawable.setSize(currentSticker.getWidth(), currentSticker.getHeight());
                        currentSticker.setBackgroundDrawable(drawable, Color.parseColor("#00000000"));
                        currentSticker.setDrawable(drawable);
                        stickerView.invalidate();
                    }
                } else if (stickerView.getCurrentSticker() instanceof TextSticker) {
                    edttext.setText(((TextSticker) stickerView.getCurrentSticker()).text);
                }
                edttext.setFocusable(true);
                if (Cardtext.getVisibility() != View.VISIBLE) {
                    slideUpPannel(Cardtext);
                } else {
                    slideDownPannel(Cardtext);
                }
                break;
            case R.id.textfullscreen:
                resetButtonAlpha();
                // fullscreen true means the text view currently wraps its content. The first tap
                // stretches it to MATCH_PARENT, and the next tap goes back to WRAP_CONTENT
                // centered.
                if (fullscreen) {
                    fullscreen = false;
                    tvText.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
                } else {
                    fullscreen = true;
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    Rltextview.setGravity(Gravity.CENTER);
                    tvText.setLayoutParams(params);
                }
                break;
            // Each of the four imgblack* cases shows only its own edge overlay and grays it;
            // imgnon above hides all four.
            case R.id.imgblackbottom:
                imgaddl.setVisibility(View.GONE);
                imgaddt.setVisibility(View.GONE);
                imgaddr.setVisibility(View.GONE);
                imgaddb.setVisibility(View.VISIBLE);
                imgaddb.setColorFilter(filter);
                break;
            case R.id.imgblackleft:
                imgaddb.setVisibility(View.GONE);
                imgaddt.setVisibility(View.GONE);
                imgaddr.setVisibility(View.GONE);
                imgaddl.setVisibility(View.VISIBLE);
                imgaddl.setColorFilter(filter);
                break;
            case R.id.imgblackright:
                imgaddb.setVisibility(View.GONE);
                imgaddl.setVisibility(View.GONE);
                imgaddt.setVisibility(View.GONE);
                imgaddr.setVisibility(View.VISIBLE);
                imgaddr.setColorFilter(filter);
                break;
            case R.id.imgblacktop:
                imgaddb.setVisibility(View.GONE);
                imgaddl.setVisibility(View.GONE);
                imgaddr.setVisibility(View.GONE);
                imgaddt.setVisibility(View.VISIBLE);
                imgaddt.setColorFilter(filter);
                break;
            case R.id.ll_ChangeImage:
                // Gallery pick under request code 1; onActivityResult sends the picked image on to
                // the crop screen.
                startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 1);
                break;
            case R.id.ll_Flip:
                setTablayout(ll_Flip);
                if (ll_FlipSlect.getVisibility() != View.VISIBLE) {
                    slideUpPannel(ll_FlipSlect);
                } else {
                    slideDownPannel(ll_FlipSlect);
                }
                break;
            // These flip cases mirror the frame or the photo horizontally by rotating around the Y
            // axis. The value 360 looks the same as 0, so the pair toggles between mirrored and
            // normal.
            case R.id.ll_FlipFrame: {
                ImageView bg = imgBg;
                boolean flipped;
                if (frameFlipped) {
                    bg.setRotationY(180.0f);
                    flipped = false;
                } else {
                    bg.setRotationY(360.0f);
                    flipped = true;
                }
                frameFlipped = flipped;
                break;
            }
            case R.id.ll_FlipImage: {
                ImageView gallery = iv_Gallery;
                boolean flipped;
                if (imageFlipped) {
                    gallery.setRotationY(180.0f);
                    flipped = false;
                } else {
                    gallery.setRotationY(360.0f);
                    flipped = true;
                }
                imageFlipped = flipped;
                break;
            }
            // Asks for confirmation. On YES it clears the last saved image, locks the sticker view
            // and redraws it, renders cardScreen into an ARGB_8888 bitmap, stores that bitmap in
            // SharedImage, and starts the save screen. The bitmap needs positive sizes in
            // cardScreen's layout params, since wrap or match values make createBitmap throw, and
            // the exception is printed.
            case R.id.imgdone: {
                AppAlertDialog.Builder builder = new AppAlertDialog.Builder(this);
                AlertController.AlertParams params = builder.params;
                params.mMessage = "Are you sure want to save this image ?";
                DialogInterface.OnClickListener yesListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface di, int which) {
                        di.cancel();
                        try {
                            SharedImage.getInstance().lastSaved = null;
                            stickerView.locked = true;
                            stickerView.invalidate();
                            SharedImage shared = SharedImage.getInstance();
                            View screen = cardScreen;
                            Bitmap snapshot = Bitmap.createBitmap(screen.getLayoutParams().width, screen.getLayoutParams().height, Bitmap.Config.ARGB_8888);
                            Canvas canvas = new Canvas(snapshot);
                            // Lays the card out again at its current bounds so draw uses
                            // up-to-date positions before it renders into the canvas.
                            screen.layout(screen.getLeft(), screen.getTop(), screen.getRight(), screen.getBottom());
                            screen.draw(canvas);
                            shared.bitmap = snapshot;
                            Intent intent = new Intent(Activity_Editor_Army.this, Activity_Save_Army.class);
                            AdManager.startActivityWithAd(Activity_Editor_Army.this, intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                };
                params.mPositiveButtonText = "YES";
                params.mPositiveButtonListener = yesListener;
                DialogInterface.OnClickListener noListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface di, int which) {
                        di.cancel();
                    }
                };
                params.mNegativeButtonText = "NO";
                params.mNegativeButtonListener = noListener;
                builder.create().show();
                break;
            }
            case R.id.imgdown:
                // The down arrow acts exactly like the back key, so it closes the topmost open
                // panel.
                onBackPressed();
                break;
            case R.id.llCahngeText:
                resetButtonAlpha();
                // Opens the quote screen under request code 33; its "quotes" extra comes back
                // through onActivityResult.
                startActivityForResult(new Intent(this, Activity_Message_Category_Army.class), 33);
                break;
            case R.id.llFilter:
                setTablayout(llFilter);
                if (Rvthumbnails.getVisibility() != View.VISIBLE) {
                    slideUpPannel(Rvthumbnails);
                } else {
                    slideDownPannel(Rvthumbnails);
                }
                break;
            case R.id.llTextColor:
                setTablayout(llTextColor);
                seekBarColorPicker.setVisibility(View.VISIBLE);
                if (Llcolor.getVisibility() != View.VISIBLE) {
                    slideUpPannel(Llcolor);
                } else {
                    slideDownPannel(Llcolor);
                }
                // Each color-panel tool sets currentMode after toggling the panel, so the next
                // palette or picker change reaches this target.
                currentMode = "T_color";
                break;
            // Advances the alignment cycle kept in alignMode. The cast assumes a text sticker, so
            // a selected non-text sticker throws ClassCastException, which is printed, and the
            // alignment state is left unchanged.
            case R.id.llTextalign:
                try {
                    if (stickerView.getCurrentSticker() != null) {
                        resetButtonAlpha();
                        int align = this.alignMode;
                        if (align == 0) {
                            this.alignMode = 1;
                            TextSticker currentSticker = (TextSticker) stickerView.getCurrentSticker();
                            currentSticker.alignment = Layout.Alignment.ALIGN_CENTER;
                            currentSticker.resizeText();
                        } else if (align == 1) {
                            this.alignMode = 2;
                            TextSticker currentSticker = (TextSticker) stickerView.getCurrentSticker();
                            currentSticker.alignment = Layout.Alignment.ALIGN_NORMAL;
                            currentSticker.resizeText();
                        } else if (align == 2) {
                            this.alignMode = 0;
                            TextSticker currentSticker = (TextSticker) stickerView.getCurrentSticker();
                            currentSticker.alignment = Layout.Alignment.ALIGN_OPPOSITE;
                            currentSticker.resizeText();
                        } else {
                            break;
                        }
                        stickerView.invalidate();
                    } else {
                        showSelectMessage();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            case R.id.llTextbackground:
                setTablayout(llTextbackground);
                seekbartextpadding.setVisibility(View.GONE);
                seekBarColorPicker.setVisibility(View.VISIBLE);
                if (Llcolor.getVisibility() != View.VISIBLE) {
                    slideUpPannel(Llcolor);
                } else {
                    slideDownPannel(Llcolor);
                }
                currentMode = "T_bgcolor";
                break;
            case R.id.llTextshadow:
                setTablayout(llTextshadow);
                seekBarshadowcolor.setVisibility(View.VISIBLE);
                if (Llcolor.getVisibility() != View.VISIBLE) {
                    slideUpPannel(Llcolor);
                } else {
                    slideDownPannel(Llcolor);
                }
                currentMode = "T_shadowcolor";
                break;
            case R.id.llTextshape:
                setTablayout(llTextshape);
                if (Rvshapelist.getVisibility() != View.VISIBLE) {
                    slideUpPannel(Rvshapelist);
                } else {
                    slideDownPannel(Rvshapelist);
                }
                break;
            case R.id.llTextstyle:
                setTablayout(llTextstyle);
                // Shows the text-style dialog under its own tag; the dialog was created at the end
                // of onCreate.
                styleController.show(getSupportFragmentManager(), styleController.tag);
                break;
            case R.id.llblackwhite:
                setTablayout(llblackwhite);
                if (Cardbw.getVisibility() != View.VISIBLE) {
                    slideUpPannel(Cardbw);
                } else {
                    slideDownPannel(Cardbw);
                }
                break;
            case R.id.llborder:
                setTablayout(llborder);
                borderSeekbar.setVisibility(View.VISIBLE);
                if (Llcolor.getVisibility() != View.VISIBLE) {
                    slideUpPannel(Llcolor);
                } else {
                    slideDownPannel(Llcolor);
                }
                currentMode = "T_bcolor";
                break;
            case R.id.llemoji:
                setTablayout(llemoji);
                emojiController.show(getSupportFragmentManager(), emojiController.tag);
                break;
            case R.id.llframe:
                setTablayout(llframe);
                if (llframelist.getVisibility() != View.VISIBLE) {
                    slideUpPannel(llframelist);
                } else {
                    slideDownPannel(llframelist);
                }
                break;
            case R.id.llremovetext:
                // Puts defaultText back into tvText and hides it; text stickers on the canvas are
                // not touched.
                tvText.setText(defaultText);
                tvText.setVisibility(View.GONE);
                break;
            case R.id.llstickerlayer:
                setTablayout(llstickerlayer);
                seekBarColorPicker.setVisibility(View.VISIBLE);
                if (Llcolor.getVisibility() != View.VISIBLE) {
                    slideUpPannel(Llcolor);
                } else {
                    slideDownPannel(Llcolor);
                }
                // Layer mode lets palette colors fill the imgSticker overlay above the background.
                currentMode = "layer";
                break;
            case R.id.lltexteditor:
                // Adds a placeholder text sticker unless the selected text sticker already shows
                // the placeholder. With no selection or a non-text sticker, the cast or null
                // access throws, and the catch adds the placeholder as well.
                try {
                    if (!((TextSticker) stickerView.getCurrentSticker()).text.equals("Double tap\nTo add text !")) {
                        addDefaultText();
                    }
                } catch (Exception ex) {
                    addDefaultText();
                    ex.printStackTrace();
                }
                break;
            case R.id.lltextureshader:
                setTablayout(lltextureshader);
                if (llpatternlist.getVisibility() != View.VISIBLE) {
                    slideUpPannel(llpatternlist);
                } else {
                    slideDownPannel(llpatternlist);
                }
                // applyColor has no branch for "T_tcolor", so palette picks change nothing while
                // the pattern panel's mode is set.
                currentMode = "T_tcolor";
                break;
            default:
                break;
        }
        // every third tap shows an interstitial
        if (++EditorData.clickCount % 3 == 0) {
            // The counter is static in EditorData and reset on every third tap, so it only runs 1,
            // 2, 0 across taps and instances.
            EditorData.clickCount = 0;
            AdManager.showInterstitial(this);
        }
    }

    /**
     * Initializes the image pipeline and native loader, then binds views and listeners. It also
     * reads the image and frame intent extras, starts the frame load, fills the adapters, sets up
     * sticker icons, loads saved text items and creates the dialogs. The "imageUri" extra is
     * required, because Uri.parse throws on null.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_editor_army);
        ButterKnife.bind(this);
        // image pipeline and native loader setup
        // Only a warning is logged on a second initialization; the pipeline setup below still runs
        // on every onCreate.
        if (ImagePipelineSetup.initialized) {
            Logger.warn(ImagePipelineSetup.class, "Fresco has already been initialized! `Fresco.initialize(...)` should only be called 1 single time to avoid memory leaks!");
        } else {
            ImagePipelineSetup.initialized = true;
        }
        try {
            // Disk writes are allowed while SoLoader starts, and the previous thread policy is
            // restored in finally even if it throws. An IOException becomes a RuntimeException, so
            // onCreate fails.
            StrictMode.ThreadPolicy policy = StrictMode.allowThreadDiskWrites();
            try {
                SoLoader.b(null);
                SoLoader.c(this, 0);
            } finally {
                StrictMode.setThreadPolicy(policy);
            }
        } catch (IOException ex) {
            throw new RuntimeException("Could not initialize SoLoader", ex);
        }
        Context applicationContext = getApplicationContext();
        // Building and installing the pipeline config while holding the factory's class lock keeps
        // concurrent initializations from interleaving.
        synchronized (PipelineFactory.class) {
            PipelineConfig.Builder builder = new PipelineConfig.Builder(applicationContext, null);
            PipelineFactory.initialize(new PipelineConfig(builder, null));
        }
        // One controller-builder supplier is stored in both static fields; drawee views read it
        // from there.
        SimpleDraweeView.j = ImagePipelineSetup.builderSupplier = new ControllerBuilderSupplier(applicationContext);
        this.dataStore = new TextItemStore();
        AdManager.loadBanner(this, findViewById(R.id.llbanner));
        fontNames = AssetLists.getInstance().listFonts(this);
        ll_ChangeImage.setOnClickListener(this);
        ll_Flip.setOnClickListener(this);
        tvText.setText(defaultText);
        imgdown.setOnClickListener(this);
        llTextColor.setOnClickListener(this);
        ll_FlipFrame.setOnClickListener(this);
        ll_FlipImage.setOnClickListener(this);
        llTextshadow.setOnClickListener(this);
        textfullscreen.setOnClickListener(this);
        llTextstyle.setOnClickListener(this);
        llemoji.setOnClickListener(this);
        llstickerlayer.setOnClickListener(this);
        imgdone.setOnClickListener(this);
        llAddText.setOnClickListener(this);
        imgblackbottom.setOnClickListener(this);
        llFilter.setOnClickListener(this);
        imgblacktop.setOnClickListener(this);
        llblackwhite.setOnClickListener(this);
        imgblackright.setOnClickListener(this);
        imgnon.setOnClickListener(this);
        imgblackleft.setOnClickListener(this);
        llCahngeText.setOnClickListener(this);
        llframe.setOnClickListener(this);
        llTextshape.setOnClickListener(this);
        llTextbackground.setOnClickListener(this);
        llremovetext.setOnClickListener(this);
        llTextalign.setOnClickListener(this);
        lltexteditor.setOnClickListener(this);
        lltextureshader.setOnClickListener(this);
        llborder.setOnClickListener(this);
        imgtextdone.setOnClickListener(this);
        // The drawing cache must be on for the imgtextdone capture to get a bitmap.
        tvText.setDrawingCacheEnabled(true);
        tvText.setOnClickListener(new TextClickListener(this));
        seekBarshadowcolor.setDots(new int[]{9, 19, 29});
        seekBarshadowcolor.setDotsDrawable(R.drawable.seekbar_line);
        seekbartextpadding.setOnSeekBarChangeListener(new TextPaddingSeekListener(this));
        seekbartextspace.setOnSeekBarChangeListener(new TextSpacingSeekListener(this));
        seekbartextsize.setOnSeekBarChangeListener(new TextSizeSeekListener(this));
        seekBarshadowcolor.setOnSeekBarChangeListener(new ShadowSeekListener(this));
        borderSeekbar.setOnSeekBarChangeListener(new BorderSeekListener(this));
        sbOpacitybar.setOnSeekBarChangeListener(new OpacitySeekListener(this));
        seekBarColorPicker.setOnSeekBarChangeListener(new ColorPickerSeekListener(this));
        this.imageUri = Uri.parse(getIntent().getStringExtra("imageUri"));
        // An index outside EditorData.frames throws ArrayIndexOutOfBoundsException here.
        this.frameResId = EditorData.frames[getIntent().getIntExtra("Frame", 0)];
        // bitmap request for the selected frame, signed with the app version and night mode
        ImageRequests requests = ImageLoader.with(this);
        ImageRequest frameRequest = (ImageRequest) new ImageRequest(requests.loader, requests, Bitmap.class, requests.context)
                .apply(ImageRequests.DECODE_BITMAP).placeholder(R.drawable.placeholder);
        // Sets the frame resource id as the request model and marks the model as set.
        frameRequest.model = frameResId;
        frameRequest.modelSet = true;
        Context context = frameRequest.context;
        String packageName = context.getPackageName();
        // Version keys are cached per package name. The first call builds one from versionCode, or
        // from a random UUID when package info cannot be read, and putIfAbsent makes racing
        // callers all use whichever key was stored first. For example, versionCode 12 gives the
        // key "12", so a new build gets a different signature.
        CacheKey versionKey = VersionSignatures.CACHE.get(packageName);
        if (versionKey == null) {
            PackageInfo packageInfo;
            try {
                packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            } catch (PackageManager.NameNotFoundException ex) {
                packageInfo = null;
            }
            String version = packageInfo != null ? String.valueOf(packageInfo.versionCode) : UUID.randomUUID().toString();
            StringKey newKey = new StringKey(version);
            versionKey = VersionSignatures.CACHE.putIfAbsent(packageName, newKey);
            if (versionKey == null) {
                versionKey = newKey;
            }
        }
        // night-mode bits of the UI configuration
        int nightMode = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        // Pairing the night-mode bits with the version key keys light and dark loads of the frame
        // apart; in light mode the bits are UI_MODE_NIGHT_NO.
        ResourceSignature signature = new ResourceSignature(nightMode, versionKey);
        ImageRequest signedRequest = frameRequest.apply(new ImageOptions().signature(signature));
        FrameImageTarget target = new FrameImageTarget(this);
        // The decoded frame is delivered to FrameImageTarget through the main-thread executor.
        signedRequest.into(target, null, signedRequest, MainExecutors.MAIN_THREAD);
        tvShape.setOnTouchListener(new MultiTouchListener());
        // Shapes are shown in a 4-column grid; frames and patterns are shown in horizontal rows.
        this.Rvshapelist.setLayoutManager(new GridLayoutManager(this, 4));
        this.Rvshapelist.setHasFixedSize(true);
        this.Rvshapelist.setAdapter(new ShapeAdapter(this, EditorData.shapes));
        this.RvFramlist.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        this.RvFramlist.setHasFixedSize(true);
        // One adapter class serves frames in mode 2 and patterns in mode 3, and the mode is passed
        // on to each item's click listener.
        this.RvFramlist.setAdapter(new ImageResAdapter(this, EditorData.frameThumbs, 2));
        this.Rvtext_list.setLayoutManager(new GridLayoutManager(this, 1));
        this.Rvtext_list.setHasFixedSize(true);
        this.Rvtext_list.setAdapter(new TextListAdapter(this, EditorData.texts));
        this.RvPatternlist.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        this.RvPatternlist.setHasFixedSize(true);
        this.RvPatternlist.setAdapter(new ImageResAdapter(this, EditorData.patterns, 3));
        this.Rvcolorlist.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        this.Rvcolorlist.setHasFixedSize(true);
        this.Rvcolorlist.setAdapter(new ColorAdapter(this, AssetLists.colors));
        // Delete, zoom and flip icons each get their own event handler and are set on the sticker
        // view.
        StickerIcon deleteIcon = new StickerIcon(ResourceCompat.getDrawable(this, 2131231000), 0);
        deleteIcon.event = new DeleteIconEvent();
        StickerIcon zoomIcon = new StickerIcon(ResourceCompat.getDrawable(this, 2131231002), 3);
        zoomIcon.event = new ZoomIconEvent();
        StickerIcon flipIcon = new StickerIcon(ResourceCompat.getDrawable(this, 2131231001), 1);
        flipIcon.event = new FlipIconEvent();
        this.stickerView.setIcons(Arrays.asList(deleteIcon, zoomIcon, flipIcon));
        // The sticker view's background is fully transparent so the frame and photo beneath it
        // show through.
        this.stickerView.setBackgroundColor(Color.parseColor("#00000000"));
        this.stickerView.locked = false;
        this.stickerView.invalidate();
        this.stickerView.constrained = true;
        this.stickerView.postInvalidate();
        this.edttext.setText(this.defaultText);
        try {
            // When nothing is stored, four empty TextItems are created and each one is saved, so
            // the next launch loads them.
            this.savedItems = this.dataStore.loadAll(this);
            if (this.savedItems == null) {
                this.savedItems = new ArrayList<>();
                TextItem item = new TextItem();
                this.savedItems.add(item);
                this.dataStore.save(this, item);
                TextItem item1 = new TextItem();
                this.savedItems.add(item1);
                this.dataStore.save(this, item1);
                TextItem item2 = new TextItem();
                this.savedItems.add(item2);
                this.dataStore.save(this, item2);
                TextItem item3 = new TextItem();
                this.savedItems.add(item3);
                this.dataStore.save(this, item3);
            }
            // The watcher is attached only after loading succeeds; if loadAll throws, the catch
            // skips this line and the edit box never drives stickers in this instance.
            this.edttext.addTextChangedListener(this);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Sticker events go to EditorStickerListener, and the emoji and style dialogs are created
        // last, just before they can be shown.
        this.stickerView.stickerListener = new EditorStickerListener(this);
        this.emojiController = new EmojiDialog();
        this.styleController = new TextStyleDialog();
    }

    /**
     * Unlocks the sticker view again after the save screen returns, undoing the lock set in
     * imgdone's YES handler.
     */
    @Override
    public void onResume() {
        super.onResume();
        this.stickerView.locked = false;
        this.stickerView.invalidate();
    }

    /**
     * Replaces the whole text of the selected text sticker on every change, from typing or from
     * setText. With nothing selected, it shows the select prompt on each change.
     */
    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        try {
            if (stickerView.getCurrentSticker() == null) {
                showSelectMessage();
            } else if (stickerView.getCurrentSticker() instanceof TextSticker) {
                TextSticker currentSticker = (TextSticker) stickerView.getCurrentSticker();
                currentSticker.text = String.valueOf(charSequence);
                currentSticker.resizeText();
                stickerView.invalidate();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Stores the picked color, makes it the first stop of the picker's gradient and resets the
     * picker to 0 before applying the color. For example, picking red recolors the track red to
     * white. This assumes layer 0 of the progress drawable is a GradientDrawable.
     */
    @Override
    public void onColorSelected(int position) {
        int[] colors = AssetLists.colors;
        this.currentColor = colors[position];
        this.gradientColors[0] = colors[position];
        this.seekBarColorPicker.setProgress(0);
        applyColor(this.gradientColors[0]);
        LayerDrawable progressDrawable = (LayerDrawable) this.seekBarColorPicker.getProgressDrawable();
        ((GradientDrawable) progressDrawable.getDrawable(0)).setColors(this.gradientColors);
        this.seekBarColorPicker.setProgressDrawable(progressDrawable);
    }

    /**
     * Looks up the file path in the "_data" column. A null cursor falls back to the URI's own
     * path, a null URI returns null, and a missing column makes getColumnIndexOrThrow throw.
     */
    public String getRealPathFromUri(Uri uri) {
        if (uri == null) {
            return null;
        }
        Cursor cursor = getContentResolver().query(uri, new String[]{"_data"}, null, null, null);
        if (cursor == null) {
            return uri.getPath();
        }
        int columnIndexOrThrow = cursor.getColumnIndexOrThrow("_data");
        // An empty result leaves the cursor with no row and getString throws.
        cursor.moveToFirst();
        String path = cursor.getString(columnIndexOrThrow);
        cursor.close();
        return path;
    }

    /**
     * Decodes the image at full size, applies its EXIF rotation, then fits it within the screen
     * width and half the screen height. For example, on a 1080x2340 screen a 4000x3000 photo
     * exceeds both 1080 and 1170 and becomes 1080x810. Out-of-memory errors and other exceptions
     * return null.
     */
    public final Bitmap loadBitmap(Uri uri) {
        try {
            Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
            if (bitmap == null) {
                return bitmap;
            }
            // The EXIF orientation tag gives a rotation of 180°, 90° or 270°, anything else 0°. A null
            // path makes ExifInterface throw, and the outer catch then returns null.
            int orientation = new ExifInterface(getRealPathFromUri(uri)).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            int rotation = orientation != ExifInterface.ORIENTATION_ROTATE_180 ? orientation != ExifInterface.ORIENTATION_ROTATE_90 ? orientation != ExifInterface.ORIENTATION_ROTATE_270 ? 0 : 270 : 90 : 180;
            Matrix matrix = new Matrix();
            matrix.postRotate((float) rotation);
            Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            DisplayMetrics metrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(metrics);
            int maxHeight = metrics.heightPixels / 2;
            int widthPixels = metrics.widthPixels;
            if (rotated.getWidth() > widthPixels && rotated.getHeight() > maxHeight) {
                return scaleBitmap(rotated, widthPixels, maxHeight);
            }
            // Only the height is too tall here. For example, an 800x2000 image is fitted into
            // 800x1170, and its ratio of 0.4 gives 468x1170.
            if (rotated.getHeight() > maxHeight) {
                return scaleBitmap(rotated, rotated.getWidth(), maxHeight);
            }
            // Only the width is too wide here, so the image is fitted into the screen width and
            // its own height, which shrinks it proportionally.
            return rotated.getWidth() > widthPixels ? scaleBitmap(rotated, widthPixels, rotated.getHeight()) : rotated;
        } catch (OutOfMemoryError ex) {
            ex.printStackTrace();
            return null;
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    /**
     * Fits the bitmap inside maxWidth by maxHeight while keeping its aspect ratio. A box wider
     * than the image's ratio shrinks the width, otherwise the height shrinks, and int casts
     * truncate the result. For example, a ratio of 1.333 in a 1080x1170 box gives 1080x810. A zero
     * or negative bound returns the bitmap unchanged.
     */
    public final Bitmap scaleBitmap(Bitmap bitmap, int maxWidth, int maxHeight) {
        if (maxHeight > 0 && maxWidth > 0) {
            float ratio = ((float) bitmap.getWidth()) / ((float) bitmap.getHeight());
            float targetWidth = (float) maxWidth;
            float targetHeight = (float) maxHeight;
            if (targetWidth / targetHeight > ratio) {
                maxWidth = (int) (targetHeight * ratio);
            } else {
                maxHeight = (int) (targetWidth / ratio);
            }
            bitmap = Bitmap.createScaledBitmap(bitmap, maxWidth, maxHeight, true);
        }
        return bitmap;
    }

    /**
     * Keeps currentColor's red, green and blue and replaces its alpha. For example, alpha 128 on
     * the default black gives half-transparent black, 0x80000000, which applyColor routes by
     * currentMode.
     */
    public void applyColorAlpha(int alpha) {
        applyColor(Color.argb(alpha, Color.red(this.currentColor), Color.green(this.currentColor), Color.blue(this.currentColor)));
    }

    /**
     * Sets every tool button back to full opacity; this runs on panel close, on return from other
     * screens, and before tools that open no panel.
     */
    public void resetButtonAlpha() {
        ll_ChangeImage.setAlpha(1.0f);
        ll_Flip.setAlpha(1.0f);
        lltextureshader.setAlpha(1.0f);
        llFilter.setAlpha(1.0f);
        llblackwhite.setAlpha(1.0f);
        llframe.setAlpha(1.0f);
        llTextalign.setAlpha(1.0f);
        llborder.setAlpha(1.0f);
        llTextbackground.setAlpha(1.0f);
        llTextshadow.setAlpha(1.0f);
        llFilter.setAlpha(1.0f);
        llTextshape.setAlpha(1.0f);
        llCahngeText.setAlpha(1.0f);
        llTextstyle.setAlpha(1.0f);
        llTextColor.setAlpha(1.0f);
        llAddText.setAlpha(1.0f);
        lltexteditor.setAlpha(1.0f);
        llstickerlayer.setAlpha(1.0f);
        llemoji.setAlpha(1.0f);
        textfullscreen.setAlpha(1.0f);
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    /**
     * The toast field starts null, so the first call's exception creates the toast; later calls
     * reuse it whenever getView succeeds, so only one prompt is shown at a time.
     */
    @SuppressLint("WrongConstant")
    public void showSelectMessage() {
        try {
            toast.getView().isShown();
        } catch (Exception ex) {
            toast = Toast.makeText(this, "Please select object", Toast.LENGTH_SHORT);
        }
        toast.show();
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

    /**
     * An emoji picked in the dialog is added as a drawable sticker, and the dialog is dismissed.
     */
    @Override
    public void onDrawableSelected(Drawable drawable) {
        stickerView.addSticker(new DrawableSticker(drawable));
        this.emojiController.dismiss();
    }

    @Override
    public void onDestroy() {
        // onCreate puts defaultText in the edit box, so an item is saved even when nothing was
        // typed unless the box was cleared.
        super.onDestroy();
        // Saves a fresh TextItem holding the typed text, only when the edit box is not empty.
        if (!edttext.getText().toString().equals("")) {
            TextItem item = new TextItem();
            item.text = edttext.getText().toString();
            dataStore.save(this, item);
        }
    }

    /**
     * Plays bottom_down on from, and only when it ends hides from and slides to in with bottom_up.
     * Both steps run one after the other, so neither view has its final visibility when this
     * returns.
     */
    public void crossFadeViews(final View from, final View to) {
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.bottom_down);
        from.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            @SuppressLint("WrongConstant")
            public void onAnimationEnd(Animation animation) {
                from.setVisibility(View.GONE);
                to.startAnimation(AnimationUtils.loadAnimation(Activity_Editor_Army.this, R.anim.bottom_up));
                to.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Sets the given view to GONE at once, with no animation.
     */
    @SuppressLint("WrongConstant")
    public void hideAllview(View view) {
        view.setVisibility(View.GONE);
    }

    /**
     * Dims all tool buttons to dimAlpha and then restores the given one to full alpha, marking it
     * as the active tool.
     */
    public void setTablayout(View view) {
        lltexteditor.setAlpha(dimAlpha);
        llblackwhite.setAlpha(dimAlpha);
        ll_ChangeImage.setAlpha(dimAlpha);
        llTextshadow.setAlpha(dimAlpha);
        llstickerlayer.setAlpha(dimAlpha);
        llTextColor.setAlpha(dimAlpha);
        llTextbackground.setAlpha(dimAlpha);
        llAddText.setAlpha(dimAlpha);
        llborder.setAlpha(dimAlpha);
        llTextshape.setAlpha(dimAlpha);
        ll_Flip.setAlpha(dimAlpha);
        lltextureshader.setAlpha(dimAlpha);
        llTextalign.setAlpha(dimAlpha);
        textfullscreen.setAlpha(dimAlpha);
        llFilter.setAlpha(dimAlpha);
        llTextstyle.setAlpha(dimAlpha);
        llCahngeText.setAlpha(dimAlpha);
        llFilter.setAlpha(dimAlpha);
        llemoji.setAlpha(dimAlpha);
        llframe.setAlpha(dimAlpha);
        view.setAlpha(1.0f);
    }

    /**
     * Hides the down arrow at once and resets button alpha. The panel stays VISIBLE until
     * bottom_down ends, and onClick's toggles depend on that to close a panel tapped while open.
     */
    @SuppressLint("WrongConstant")
    public void slideDownPannel(final View panel) {
        imgdown.setVisibility(View.GONE);
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.bottom_down);
        panel.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation1) {
                panel.setVisibility(View.GONE);
            }
        });
        resetButtonAlpha();
    }

    /**
     * The view is made visible before the animation starts, otherwise bottom_up would not be
     * drawn; the down arrow appears only when the slide ends.
     */
    @SuppressLint("WrongConstant")
    public void slideUpPannel(View view) {
        view.setVisibility(View.VISIBLE);
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.bottom_up);
        view.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                Activity_Editor_Army.this.imgdown.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Shows an array of drawable resources as clickable thumbnails. The item count is fixed from
     * the array length at construction, and each click listener gets the adapter, so it can read
     * its mode, and the item's position.
     */
    public class ImageResAdapter extends RecyclerView.Adapter {
        public int itemCount = 0;
        public int mode = 1;
        public LayoutInflater inflater;
        public int[] resIds;

        public class ImageViewHolder extends RecyclerView.ViewHolder {
            public ImageView imageView;

            public ImageViewHolder(View view) {
                super(view);
                this.imageView = view.findViewById(R.id.imgShape);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            // Every item is inflated from the shape-list item layout, and the holder finds its
            // image view by the imgShape id.
            return new ImageViewHolder(this.inflater.inflate(R.layout.item_shape_list_army, viewGroup, false));
        }

        public ImageResAdapter(Context context, int[] resIds, int mode) {
            this.inflater = LayoutInflater.from(context);
            this.resIds = resIds;
            this.mode = mode;
            this.itemCount = resIds.length;
        }

        @Override
        public int getItemCount() {
            return this.itemCount;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ImageResAdapter.ImageViewHolder viewHolder = (ImageResAdapter.ImageViewHolder) holder;
            if (this.mode == 1) {
                throw null;
            }
            viewHolder.imageView.setImageResource(this.resIds[position]);
            viewHolder.imageView.setOnClickListener(new ImageItemClickListener(this, position));
        }
    }

    /**
     * Lists fixed text entries. Each row's click listener gets this adapter and the row's
     * position, which indexes the texts array.
     */
    public class TextListAdapter extends RecyclerView.Adapter {
        public LayoutInflater inflater;
        public String[] texts;

        public class TextViewHolder extends RecyclerView.ViewHolder {
            public TextView textView;

            public TextViewHolder(View view) {
                super(view);
                this.textView = view.findViewById(R.id.txmsg);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            return new TextViewHolder(this.inflater.inflate(R.layout.item_text_list_army, viewGroup, false));
        }

        public TextListAdapter(Context context, String[] texts) {
            this.inflater = LayoutInflater.from(context);
            this.texts = texts;
        }

        @Override
        public int getItemCount() {
            return this.texts.length;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            TextListAdapter.TextViewHolder viewHolder = (TextListAdapter.TextViewHolder) holder;
            viewHolder.textView.setText(this.texts[position]);
            viewHolder.textView.setOnClickListener(new TextItemClickListener(this, position));
        }
    }

    /**
     * onBackPressed first closes the topmost open panel, normally the shape list. If no panel is
     * open, it shows the leave dialog or leaves the text toolbar. The shape at this position is
     * then added as a drawable sticker, and tvText's background is made transparent.
     */
    @Override
    public void onShapeSelected(int position) {
        onBackPressed();
        stickerView.addSticker(new DrawableSticker(ResourceCompat.getDrawable(this, EditorData.shapes[position])));
        tvText.setBackgroundColor(Color.parseColor("#00000000"));
    }

    static {
        // The native library loads when the class is first initialized, before any onCreate runs;
        // if it is missing, UnsatisfiedLinkError stops the class from loading.
        System.loadLibrary("NativeImageProcessor");
    }
}
