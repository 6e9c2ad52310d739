// Stand-in for the Umeng social SDK's UMShareAPI (platform sign-in). Plain: no platform app is installed here, so
// every sign-in or user-info request reports its start and then answers with the error callback.
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class UMShareAPI {
    /** Action codes passed to the auth listener. */
    private static final int ACTION_AUTHORIZE = 0;
    private static final int ACTION_GET_PROFILE = 2;

    private static UMShareAPI instance;

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    /** Sign-in with a platform. */
    public void doOauthVerify(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        fail(platform, ACTION_AUTHORIZE, listener);
    }

    /** User info from a platform. */
    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        fail(platform, ACTION_GET_PROFILE, listener);
    }

    /** Picks up a sign-in left running before the activity was recreated; none ever is here. */
    public void fetchAuthResultWithBundle(Activity activity, Bundle savedInstanceState, UMAuthListener listener) {
    }

    /** Result from a platform app; none ever answers here. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /** Saves a running sign-in; none ever is here. */
    public void onSaveInstanceState(Bundle outState) {
    }

    /** Releases the activity. */
    public void release() {
    }

    private static void fail(SHARE_MEDIA platform, int action, UMAuthListener listener) {
        if (listener == null) {
            return;
        }
        listener.onStart(platform);
        listener.onError(platform, action, new Throwable("no " + platform + " app is installed"));
    }
}
