// Plain stand-in for an unnamed library call made on an activity right after setContentView: its purpose can't be told from the caller, so it does nothing.
package b.a.b;

import android.app.Activity;

public final class a_2 {
    private a_2() {
    }

    public static void a(Activity activity) {
    }
}
