// Stand-in for the permission helper's permission names: each names one android.Manifest.permission.
package e.a;

import android.Manifest;

public enum c_2 {
    READ_SMS(Manifest.permission.READ_SMS),
    ACCESS_FINE_LOCATION(Manifest.permission.ACCESS_FINE_LOCATION),
    SEND_SMS(Manifest.permission.SEND_SMS),
    CALL_PHONE(Manifest.permission.CALL_PHONE),
    WRITE_EXTERNAL_STORAGE(Manifest.permission.WRITE_EXTERNAL_STORAGE);

    /** The framework's permission string. */
    public final String permission;

    c_2(String permission) {
        this.permission = permission;
    }
}
