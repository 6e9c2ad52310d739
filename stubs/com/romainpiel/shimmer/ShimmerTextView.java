// Stand-in for Shimmer's ShimmerTextView (a TextView with a moving highlight): a plain TextView; the highlight is not drawn.
package com.romainpiel.shimmer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class ShimmerTextView extends TextView {

    public ShimmerTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
