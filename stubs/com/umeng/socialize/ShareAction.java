// Stand-in for the Umeng social SDK's ShareAction (the share panel). Plain: no platform app is installed here, so
// opening it reports the start for the first listed platform and then answers with the error callback.
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;
import android.app.Activity;

import com.umeng.socialize.media.UMWeb;

public class ShareAction {
    private SHARE_MEDIA[] platforms = new SHARE_MEDIA[0];
    private UMShareListener listener;

    public ShareAction(Activity activity) {
    }

    /** Content to share: no platform takes it here, so it is not kept. */
    public ShareAction withMedia(UMWeb web) {
        return this;
    }

    /** Platforms shown on the panel. */
    public ShareAction setDisplayList(SHARE_MEDIA... platforms) {
        this.platforms = platforms;
        return this;
    }

    /** Result listener. */
    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    /** Opens the panel: start, then an error, because no platform app can take the share. */
    public void open() {
        if (listener == null || platforms.length == 0) {
            return;
        }
        SHARE_MEDIA platform = platforms[0];
        listener.onStart(platform);
        listener.onError(platform, new Throwable("no " + platform + " app is installed"));
    }
}
