// Stand-in for the Umeng social SDK's platform enum (SHARE_MEDIA): only the platforms the app names.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    QQ,
    WEIXIN,
    WEIXIN_CIRCLE,
    SINA
}
