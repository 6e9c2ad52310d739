// Stand-in for the Umeng social SDK's share listener (UMShareListener): start, result, error, cancel.
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;
public interface UMShareListener {

    /** Share started. */
    void onStart(SHARE_MEDIA platform);

    /** Share succeeded. */
    void onResult(SHARE_MEDIA platform);

    /** Share failed. */
    void onError(SHARE_MEDIA platform, Throwable t);

    void onCancel(SHARE_MEDIA platform);
}
