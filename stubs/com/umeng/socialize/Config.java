// Stand-in for the Umeng social SDK's config holder. Plain: only the debug switch the app sets.
package com.umeng.socialize;

public class Config {
    /** Debug logging switch. */
    public static boolean DEBUG = false;
}
