package unnamed;

import android.graphics.Bitmap;

import java.io.File;

/**
 * Hands the editor's snapshot to the save screen, and the file that screen wrote back.
 */
public class SharedImage {
    /**
     * One holder for the whole process; both fields stay null until they are set.
     */
    private static final SharedImage INSTANCE = new SharedImage();

    public Bitmap bitmap;
    public File lastSaved;

    public static SharedImage getInstance() {
        return INSTANCE;
    }
}
