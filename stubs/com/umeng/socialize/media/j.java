// Stand-in for the Umeng social SDK's shared web page (UMWeb): URL, title, thumbnail, description. Plain: values are only kept.
package com.umeng.socialize.media;

public class j {
    final String url;
    String title;
    String description;
    g thumb;

    public j(String url) {
        this.url = url;
    }

    /** Title. */
    public void b(String title) {
        this.title = title;
    }

    /** Thumbnail. */
    public void a(g thumb) {
        this.thumb = thumb;
    }

    /** Description. */
    public void a(String description) {
        this.description = description;
    }
}
