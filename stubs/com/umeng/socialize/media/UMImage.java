// Stand-in for the Umeng social SDK's share image (UMImage) made from a drawable resource. Plain: nothing is
// shared here, so the resource is not kept.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {

    public UMImage(Context context, int resId) {
    }
}
