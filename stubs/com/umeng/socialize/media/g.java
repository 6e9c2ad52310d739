// Stand-in for the Umeng social SDK's share image (UMImage) made from a drawable resource. Plain: it only keeps the resource.
package com.umeng.socialize.media;

import android.content.Context;

public class g {
    final int resId;

    public g(Context context, int resId) {
        this.resId = resId;
    }
}
