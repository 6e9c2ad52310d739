// Stand-in for the Umeng analytics agent (init, page pause/resume). Plain: analytics can't run here, so every call does nothing.
package com.umeng.a;

import android.content.Context;

public class b_2 {

    /** Scenario types passed to the initialisation call. */
    public enum a_2 {
        E_UM_NORMAL
    }

    /** Initialisation with a scenario type. */
    public static void a(Context context, a_2 type) {
    }

    /** Session pause (called from onPause). */
    public static void a(Context context) {
    }

    /** Session resume (called from onResume). */
    public static void b(Context context) {
    }
}
