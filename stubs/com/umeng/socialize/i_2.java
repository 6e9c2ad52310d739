// Stand-in for the Umeng social SDK's share listener (UMShareListener): start, result, error, cancel.
package com.umeng.socialize;

public interface i_2 {

    /** Share started. */
    void a(com.umeng.socialize.b.a_2 platform);

    /** Share succeeded. */
    void b(com.umeng.socialize.b.a_2 platform);

    /** Share failed. */
    void a(com.umeng.socialize.b.a_2 platform, Throwable t);

    void onCancel(com.umeng.socialize.b.a_2 platform);
}
