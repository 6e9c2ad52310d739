// Stand-in for Glide's entry point: with(fragment), with(activity) and with(context) give a
// request manager whose load(model) starts a request for a drawable resource id or an image URL. Every request
// works on its target view alone, so the fragment, activity or context is not kept.
package com.bumptech.glide;

import android.app.Activity;
import android.content.Context;

public class Glide {

    public static RequestManager with(android.support.v4.app.Fragment fragment) {
        return new RequestManager();
    }

    public static RequestManager with(Activity activity) {
        return new RequestManager();
    }

    public static RequestManager with(Context context) {
        return new RequestManager();
    }
}
