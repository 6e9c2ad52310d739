// Stand-in for the Glide-like image loader's entry point: e_2.a(fragment), a(activity) and b(context) give a
// request manager whose a(model) starts a request for a drawable resource id or an image URL. Every request
// works on its target view alone, so the fragment, activity or context is not kept.
package com.a.a;

import android.app.Activity;
import android.content.Context;

public class e_2 {

    public static RequestManager a(android.support.v4.app.Fragment fragment) {
        return new RequestManager();
    }

    public static RequestManager a(Activity activity) {
        return new RequestManager();
    }

    public static RequestManager b(Context context) {
        return new RequestManager();
    }
}
