// Stand-in for the Umeng social SDK's shared web page (UMWeb): URL, title, thumbnail, description. Plain: nothing
// is shared here, so the values are not kept.
package com.umeng.socialize.media;

public class j {

    public j(String url) {
    }

    /** Title. */
    public void b(String title) {
    }

    /** Thumbnail. */
    public void a(g thumb) {
    }

    /** Description. */
    public void a(String description) {
    }
}
