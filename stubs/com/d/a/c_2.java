// Stand-in for the NineOldAndroids AnimatorSet: hands on to android.animation.AnimatorSet.
package com.d.a;

import android.animation.AnimatorSet;
import android.animation.TimeInterpolator;
import android.view.View;

public class c_2 extends a_2 {

    private final AnimatorSet set;

    public c_2() {
        this(new AnimatorSet());
    }

    private c_2(AnimatorSet set) {
        super(set);
        this.set = set;
    }

    /** setDuration */
    public void c(long duration) {
        set.setDuration(duration);
    }

    /** setInterpolator */
    public void a(TimeInterpolator interpolator) {
        set.setInterpolator(interpolator);
    }

    /** setStartDelay */
    public void b(long startDelay) {
        set.setStartDelay(startDelay);
    }

    /** setTarget */
    public void a(View target) {
        set.setTarget(target);
    }

    /** start */
    public void a() {
        set.start();
    }
}
