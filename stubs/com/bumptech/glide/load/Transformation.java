// Stand-in for Glide's transformation type: turns a fetched picture into another.
package com.bumptech.glide.load;

import android.graphics.Bitmap;

public interface Transformation {
    /** Returns the transformed picture; called off the main thread. */
    Bitmap transform(Bitmap source);
}
