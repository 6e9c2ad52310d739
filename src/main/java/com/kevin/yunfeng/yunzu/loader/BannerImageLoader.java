package com.kevin.yunfeng.yunzu.loader;

import android.content.Context;
import android.widget.ImageView;

import com.a.a.e_2;

public class BannerImageLoader extends com.youth.banner.b.a_2 {

    @Override
    public void a(Context context, Object path, ImageView imageView) {
        // Uses the application context instead of the one passed in.
        e_2.b(context.getApplicationContext()).a(path).c().a(imageView);
    }
}
