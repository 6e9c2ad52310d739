// Stand-in for a utility library's size helper: a(context, dp) converts density-independent pixels to pixels.
package com.e.a;

import android.content.Context;

public class a_2 {
    public static int a(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
