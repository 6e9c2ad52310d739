// Stand-in for the Umeng social SDK's auth listener (UMAuthListener): start, complete with user data, error, cancel.
package com.umeng.socialize;

import java.util.Map;

public interface f_2 {

    /** Sign-in started. */
    void a(com.umeng.socialize.b.a_2 platform);

    /** Sign-in done; data holds the user fields. */
    void a(com.umeng.socialize.b.a_2 platform, int action, Map<String, String> data);

    /** Sign-in failed. */
    void a(com.umeng.socialize.b.a_2 platform, int action, Throwable t);

    void onCancel(com.umeng.socialize.b.a_2 platform, int action);
}
