package unnamed;

import android.os.Trace;

public class Systrace {
    public static boolean isTracing() {
        return Trace.isEnabled();
    }
}
