// Stand-in for the Glide-like image loader's entry point: e_2.a(fragment), a(activity) and b(context) give a
// request manager whose a(model) starts a request for a drawable resource id or an image URL.
package com.a.a;

import android.app.Activity;
import android.content.Context;

public class e_2 {

    /** Loads for a fragment, in its activity's context. */
    public static RequestManager a(android.support.v4.a.h fragment) {
        return new RequestManager(fragment.getActivity());
    }

    public static RequestManager a(Activity activity) {
        return new RequestManager(activity);
    }

    public static RequestManager b(Context context) {
        return new RequestManager(context);
    }
}
