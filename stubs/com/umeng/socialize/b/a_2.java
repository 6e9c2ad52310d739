// Stand-in for the Umeng social SDK's platform enum (SHARE_MEDIA): only the platforms the app names.
package com.umeng.socialize.b;

public enum a_2 {
    QQ,
    WEIXIN,
    WEIXIN_CIRCLE,
    SINA
}
