// Stand-in for one of the banner library's page transformers: a fade, the page shown at position 0 and
// gone at -1 or 1.
package com.youth.banner.c;

import android.support.v4.view.ViewPager;
import android.view.View;

public class b_2 implements ViewPager.PageTransformer {
    @Override
    public void transformPage(View page, float position) {
        page.setTranslationX(0f);
        page.setAlpha(position <= -1f || position >= 1f ? 0f : 1f - Math.abs(position));
    }
}
