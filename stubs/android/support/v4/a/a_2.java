/*
 * Stand-in for the shrunk support library's permission helper (android.support.v4.a.a_2).
 */
package android.support.v4.a;

import android.content.Context;
import android.os.Process;

public class a_2 {
    /** PackageManager.PERMISSION_GRANTED or PERMISSION_DENIED for this process. */
    public static int a(Context context, String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }
}
