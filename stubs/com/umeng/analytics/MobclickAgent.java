// Stand-in for the Umeng analytics agent (init, page pause/resume). Plain: analytics can't run here, so every call does nothing.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

    /** Scenario types passed to the initialisation call. */
    public enum EScenarioType {
        E_UM_NORMAL
    }

    /** Initialisation with a scenario type. */
    public static void setScenarioType(Context context, EScenarioType type) {
    }

    /** Session pause (called from onPause). */
    public static void onPause(Context context) {
    }

    /** Session resume (called from onResume). */
    public static void onResume(Context context) {
    }
}
