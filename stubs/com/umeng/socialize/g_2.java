// Stand-in for the Umeng social SDK's UMShareAPI (platform sign-in). Plain: no platform app is installed here, so
// every sign-in or user-info request reports its start and then answers with the error callback.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class g_2 {
    /** Action codes passed to the auth listener. */
    private static final int ACTION_AUTHORIZE = 0;
    private static final int ACTION_GET_PROFILE = 2;

    private static g_2 instance;

    public static synchronized g_2 a(Context context) {
        if (instance == null) {
            instance = new g_2();
        }
        return instance;
    }

    /** Sign-in with a platform. */
    public void a(Activity activity, com.umeng.socialize.b.a_2 platform, f_2 listener) {
        fail(platform, ACTION_AUTHORIZE, listener);
    }

    /** User info from a platform. */
    public void b(Activity activity, com.umeng.socialize.b.a_2 platform, f_2 listener) {
        fail(platform, ACTION_GET_PROFILE, listener);
    }

    /** Picks up a sign-in left running before the activity was recreated; none ever is here. */
    public void a(Activity activity, Bundle savedInstanceState, f_2 listener) {
    }

    /** Result from a platform app; none ever answers here. */
    public void a(int requestCode, int resultCode, Intent data) {
    }

    /** Saves a running sign-in; none ever is here. */
    public void a(Bundle outState) {
    }

    /** Releases the activity. */
    public void a() {
    }

    private static void fail(com.umeng.socialize.b.a_2 platform, int action, f_2 listener) {
        if (listener == null) {
            return;
        }
        listener.a(platform);
        listener.a(platform, action, new Throwable("no " + platform + " app is installed"));
    }
}
