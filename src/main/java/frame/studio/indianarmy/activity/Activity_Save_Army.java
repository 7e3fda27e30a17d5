/*
 * Reads the bitmap held by the SharedImage singleton, shows it as the whole screen and saves it at
 * once inside onCreate on the main thread. The written file is then recorded back on the same
 * singleton as lastSaved.
 */
package frame.studio.indianarmy.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import unnamed.SharedImage;

/**
 * Shows the editor's picture and writes it as a new PNG file into the app's pictures folder.
 */
public class Activity_Save_Army extends AppCompatActivity {
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        SharedImage shared = SharedImage.getInstance();
        if (shared.bitmap == null) {
            Toast.makeText(this, "No picture to save", Toast.LENGTH_SHORT).show();
            // Returns without setContentView or finish, so the activity stays open with an empty
            // window after the toast.
            return;
        }
        ImageView picture = new ImageView(this);
        picture.setImageBitmap(shared.bitmap);
        setContentView(picture);
        try {
            File folder = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
            // The result of mkdirs is not checked; if the folder is still missing, createTempFile
            // throws IOException, which the catch below reports.
            folder.mkdirs();
            // createTempFile puts a random number between prefix and suffix, so every save creates
            // a new file and never overwrites an earlier one.
            File file = File.createTempFile("frame_", ".png", folder);
            try (FileOutputStream out = new FileOutputStream(file)) {
                // PNG is lossless, so the quality value of 100 has no effect on the output.
                shared.bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            // Set only after the stream has closed without an exception, so lastSaved never points
            // at a half-written save.
            shared.lastSaved = file;
            Toast.makeText(this, "Saved to " + file.getName(), Toast.LENGTH_SHORT).show();
        } catch (IOException ex) {
            Toast.makeText(this, "Could not save the picture", Toast.LENGTH_SHORT).show();
        }
    }
}
