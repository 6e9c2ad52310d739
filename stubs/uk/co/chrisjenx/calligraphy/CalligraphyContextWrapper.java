// Plain stand-in for Calligraphy's font context wrapper: no custom fonts are served here, so wrap hands back the context unchanged.
package uk.co.chrisjenx.calligraphy;

import android.content.Context;

public final class CalligraphyContextWrapper {
    private CalligraphyContextWrapper() {
    }

    public static Context wrap(Context base) {
        return base;
    }
}
