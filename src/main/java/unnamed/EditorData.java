/*
 * Keeps the editor's resource ids and preset texts in mutable static arrays that every screen
 * reading them shares.
 */
package unnamed;

import frame.studio.indianarmy.R;

/**
 * The editor's art and preset messages, and its tap count toward the next interstitial.
 */
public class EditorData {
    public static int clickCount;

    public static int[] frames = {R.drawable.frame_1, R.drawable.frame_2, R.drawable.frame_3};
    /**
     * The same array object as frames, so a change to an element of either is seen through both.
     */
    public static int[] frameThumbs = frames;
    public static int[] patterns = {R.drawable.pattern_1, R.drawable.pattern_2};
    public static int[] shapes = {R.drawable.shape_1, R.drawable.shape_2, R.drawable.shape_3};
    public static int[] emojis = {R.drawable.emoji_1, R.drawable.emoji_2, R.drawable.emoji_3};

    /**
     * Array order is the row order on the message list, and the tapped row's index picks the
     * returned text.
     */
    public static String[] texts = {
            "Proud to serve the nation",
            "Jai Hind!",
            "Salute to our brave soldiers",
            "Service before self",
    };
}
