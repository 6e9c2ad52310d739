// Stand-in for the support library's ViewPager. Callers use only its page-change listener and page
// transformer interfaces (the banner stand-in turns its own pages); as a view it is a framework
// ViewAnimator, showing one child page at a time.
package android.support.v4.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ViewAnimator;

public class ViewPager extends ViewAnimator {

    /** OnPageChangeListener. */
    public interface f_2 {
        /** onPageScrolled */
        void a(int position, float positionOffset, int positionOffsetPixels);

        /** onPageSelected */
        void a(int position);

        /** onPageScrollStateChanged */
        void a_(int state);
    }

    public interface PageTransformer {
        /** position is the page's place relative to the shown page: 0 shown, -1 left, 1 right. */
        void transformPage(View page, float position);
    }

    public ViewPager(Context context) {
        super(context);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
