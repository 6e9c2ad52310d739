// Stand-in for the support library's NestedScrollView: a framework ScrollView whose scroll changes reach its
// OnScrollChangeListener through the framework's own scroll-change listener.
package android.support.v4.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

public class NestedScrollView extends ScrollView {

    public interface OnScrollChangeListener {
        void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY);
    }

    public NestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollChangeListener(OnScrollChangeListener listener) {
        super.setOnScrollChangeListener((View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY)
                -> listener.onScrollChange(this, scrollX, scrollY, oldScrollX, oldScrollY));
    }
}
