package frame.studio.indianarmy;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import frame.studio.indianarmy.activity.Activity_Editor_Army;

/**
 * Starts the editor with -Dphoto=FILE (or a plain picture of its own) and -Dframe=INDEX, and writes
 * what its window shows to target/editor.png. Run by the README's start command only.
 */
@RunWith(RobolectricTestRunner.class)
public class EditorStart {
    @Test
    public void start() throws Exception {
        String photo = System.getProperty("photo");
        // A relative path is resolved against the working directory before it becomes a Uri.
        File file = photo != null ? new File(photo).getAbsoluteFile()
                : EditorTestSupport.writePhoto("photo.jpg", 400, 300, Color.rgb(70, 130, 180));
        // The frame index is 0 when -Dframe is missing or not a number.
        Activity_Editor_Army editor = EditorTestSupport.start(file, Integer.getInteger("frame", 0));
        View window = editor.getWindow().getDecorView();
        // Uses the decor view's size after setup laid it out; a size of zero would make
        // createBitmap throw.
        Bitmap picture = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(picture));
        // Relative to the working directory, and the target folder must already exist or the
        // stream fails to open.
        File out = new File("target/editor.png").getAbsoluteFile();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("Editor picture: " + out);
    }
}
