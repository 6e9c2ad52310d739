// Plain stand-in for the MobSDK (SMS/share SDK) initialisation: the service can't run here, so init does nothing.
package com.mob;

import android.content.Context;

public final class MobSDK {
    private MobSDK() {
    }

    public static void init(Context context) {
    }
}
