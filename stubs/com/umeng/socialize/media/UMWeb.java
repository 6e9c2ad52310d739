// Stand-in for the Umeng social SDK's shared web page (UMWeb): URL, title, thumbnail, description. Plain: nothing
// is shared here, so the values are not kept.
package com.umeng.socialize.media;

public class UMWeb {

    public UMWeb(String url) {
    }

    public void setTitle(String title) {
    }

    public void setThumb(UMImage thumb) {
    }

    public void setDescription(String description) {
    }
}
