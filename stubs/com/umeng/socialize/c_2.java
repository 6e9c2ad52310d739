// Stand-in for the Umeng social SDK's ShareAction (the share panel). Plain: no platform app is installed here, so
// opening it reports the start for the first listed platform and then answers with the error callback.
package com.umeng.socialize;

import android.app.Activity;

import com.umeng.socialize.media.j;

public class c_2 {
    private com.umeng.socialize.b.a_2[] platforms = new com.umeng.socialize.b.a_2[0];
    private i_2 listener;

    public c_2(Activity activity) {
    }

    /** Content to share: no platform takes it here, so it is not kept. */
    public c_2 a(j web) {
        return this;
    }

    /** Platforms shown on the panel. */
    public c_2 a(com.umeng.socialize.b.a_2... platforms) {
        this.platforms = platforms;
        return this;
    }

    /** Result listener. */
    public c_2 a(i_2 listener) {
        this.listener = listener;
        return this;
    }

    /** Opens the panel: start, then an error, because no platform app can take the share. */
    public void e() {
        if (listener == null || platforms.length == 0) {
            return;
        }
        com.umeng.socialize.b.a_2 platform = platforms[0];
        listener.a(platform);
        listener.a(platform, new Throwable("no " + platform + " app is installed"));
    }
}
