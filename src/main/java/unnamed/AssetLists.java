package unnamed;

import android.content.Context;

import java.io.IOException;

public class AssetLists {
    /**
     * One shared instance, created when the class loads.
     */
    private static final AssetLists INSTANCE = new AssetLists();

    /** The colour swatches of the text tools. */
    public static int[] colors = {
            0xFF000000, 0xFFFFFFFF, 0xFFFF9933, 0xFF138808, 0xFF000080,
            0xFF556B2F, 0xFFD50000, 0xFFFFD600, 0xFF6D4C41, 0xFF9E9E9E,
    };

    public static AssetLists getInstance() {
        return INSTANCE;
    }

    /** The font files under assets/fonts; none when they cannot be listed. */
    public String[] listFonts(Context context) {
        try {
            // The names come back without the "fonts/" prefix. FontAdapter adds the prefix back
            // when loading each face.
            return context.getAssets().list("fonts");
        } catch (IOException ex) {
            return new String[0];
        }
    }
}
