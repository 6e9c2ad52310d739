package com.kevin.yunfeng.yunzu.util;

import android.content.Context;
import android.graphics.Color;

public class ColorUtil {

    /**
     * Mixes two colour resources channel by channel, alpha included. ratio 0 gives the first
     * colour, 1 the second, e.g. 0.5 lies halfway between them.
     */
    public static int blendColor(Context context, float ratio, int colorRes1, int colorRes2) {
        int from = context.getResources().getColor(colorRes1);
        int to = context.getResources().getColor(colorRes2);
        float inverse = 1f - ratio;
        int a = (int) (Color.alpha(from) * inverse + Color.alpha(to) * ratio);
        int r = (int) (Color.red(from) * inverse + Color.red(to) * ratio);
        int g = (int) (Color.green(from) * inverse + Color.green(to) * ratio);
        int b = (int) (Color.blue(from) * inverse + Color.blue(to) * ratio);
        return Color.argb(a, r, g, b);
    }
}
