/*
 * Lets the banner widget load each slide through Glide, center-cropped into the ImageView. Passing
 * the application context keeps the load from being tied to the calling activity's lifecycle.
 */
package com.kevin.yunfeng.yunzu.loader;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class BannerImageLoader extends com.youth.banner.loader.ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        Glide.with(context.getApplicationContext()).load(path).centerCrop().into(imageView);
    }
}
