// Stand-in for the native-library loader: the editor only initialises it; nothing here loads a library.
package com.facebook.soloader;

import android.content.Context;

import java.io.IOException;

public class SoLoader {
    public static void b(Object config) {
    }

    public static void c(Context context, int flags) throws IOException {
    }
}
