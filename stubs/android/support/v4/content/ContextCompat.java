// Stand-in for the support library's ContextCompat: hands on to the framework's Context methods (a permission
// is checked for this process, as Context.checkSelfPermission does from API 23, on every API level).
package android.support.v4.content;

import android.content.Context;
import android.os.Process;

public class ContextCompat {

    protected ContextCompat() {
    }

    public static int getColor(Context context, int id) {
        return context.getColor(id);
    }

    public static int checkSelfPermission(Context context, String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }
}
