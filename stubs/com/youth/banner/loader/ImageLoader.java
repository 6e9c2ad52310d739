// Stand-in for the banner library's image-loader base: the app says how one image is shown in a page's view.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {
    /** Shows path (one item of the banner's image list) in imageView. */
    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
