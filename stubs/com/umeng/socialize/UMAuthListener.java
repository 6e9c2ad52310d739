// Stand-in for the Umeng social SDK's auth listener (UMAuthListener): start, complete with user data, error, cancel.
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;
import java.util.Map;

public interface UMAuthListener {

    /** Sign-in started. */
    void onStart(SHARE_MEDIA platform);

    /** Sign-in done; data holds the user fields. */
    void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data);

    /** Sign-in failed. */
    void onError(SHARE_MEDIA platform, int action, Throwable t);

    void onCancel(SHARE_MEDIA platform, int action);
}
