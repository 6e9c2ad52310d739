// Stand-in for the Umeng social SDK's PlatformConfig (platform app ids/keys). Plain: the keys are only kept, nothing is contacted.
package com.umeng.socialize;

public class PlatformConfig {

    /** WeChat id and secret. */
    public static void setWeixin(String appId, String appSecret) {
    }

    /** QQ id and key. */
    public static void setQQZone(String appId, String appKey) {
    }

    /** Sina Weibo key, secret and redirect URL. */
    public static void setSinaWeibo(String appKey, String appSecret, String redirectUrl) {
    }
}
