// Stand-in for the Glide-like image loader's transformation type: turns a fetched picture into another.
package com.a.a.d;

import android.graphics.Bitmap;

public interface g {
    /** Returns the transformed picture; called off the main thread. */
    Bitmap a(Bitmap source);
}
