// Stand-in for the permission helper's request builder: checks through Context.checkSelfPermission, asks for the missing ones with Activity.requestPermissions, reports to b_2.
package e.a;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class d_2 {
    private int requestCode;
    private final Set<c_2> permissions = new LinkedHashSet<>();
    private boolean request;
    private b_2 callback;

    private d_2() {
    }

    public static d_2 a() {
        return new d_2();
    }

    /** The request code handed to Activity.requestPermissions. */
    public d_2 a(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public d_2 a(c_2... permissions) {
        Collections.addAll(this.permissions, permissions);
        return this;
    }

    /** true: ask the user for the missing permissions; false: only check them. */
    public d_2 a(boolean request) {
        this.request = request;
        return this;
    }

    /** a_2 declares nothing to call, so the listener is not kept. */
    public d_2 a(a_2 listener) {
        return this;
    }

    public d_2 a(b_2 callback) {
        this.callback = callback;
        return this;
    }

    /** Runs the check (and the request) on the activity, then calls the b_2 callback. */
    public void a(Activity activity) {
        ArrayList<c_2> granted = new ArrayList<>();
        ArrayList<c_2> denied = new ArrayList<>();
        ArrayList<c_2> rationale = new ArrayList<>();
        ArrayList<c_2> undeclared = new ArrayList<>();
        List<String> declared = declaredPermissions(activity);
        List<String> toRequest = new ArrayList<>();
        for (c_2 p : permissions) {
            if (ContextCompat.checkSelfPermission(activity, p.permission) == PackageManager.PERMISSION_GRANTED) {
                granted.add(p);
                continue;
            }
            denied.add(p);
            if (!declared.contains(p.permission)) {
                undeclared.add(p);
                continue;
            }
            if (Build.VERSION.SDK_INT >= 23 && activity.shouldShowRequestPermissionRationale(p.permission)) {
                rationale.add(p);
            }
            toRequest.add(p.permission);
        }
        if (request && !toRequest.isEmpty() && Build.VERSION.SDK_INT >= 23) {
            activity.requestPermissions(toRequest.toArray(new String[0]), requestCode);
        }
        if (callback != null) {
            callback.a(granted, denied, rationale, undeclared);
        }
    }

    private static List<String> declaredPermissions(Activity activity) {
        try {
            PackageInfo info = activity.getPackageManager().getPackageInfo(activity.getPackageName(),
                    PackageManager.GET_PERMISSIONS);
            if (info.requestedPermissions != null) {
                return Arrays.asList(info.requestedPermissions);
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        return Collections.emptyList();
    }
}
