/*
 * Writes a warning log tagged with the source class's simple name.
 */
package unnamed;

import android.util.Log;

public class Logger {
    public static void warn(Class<?> source, String message) {
        Log.w(source.getSimpleName(), message);
    }
}
