// Stand-in for the support library's ViewPager. Callers use only its page-change listener and page
// transformer interfaces (the banner stand-in turns its own pages), so it is no view here.
package android.support.v4.view;

import android.view.View;

public class ViewPager {

    public interface OnPageChangeListener {
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }

    public interface PageTransformer {
        /** position is the page's place relative to the shown page: 0 shown, -1 left, 1 right. */
        void transformPage(View page, float position);
    }
}
