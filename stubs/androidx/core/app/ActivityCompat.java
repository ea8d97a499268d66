/*
 * Stand-in for androidx.core.app.ActivityCompat (androidx.core, an AAR, whose classes this jar build
 * cannot put on its classpath): only the member the app calls.
 */
package androidx.core.app;

import android.content.Context;
import android.os.Process;

public class ActivityCompat {

    /**
     * @return {@link android.content.pm.PackageManager#PERMISSION_GRANTED} if this process holds
     * the permission, else PERMISSION_DENIED
     */
    public static int checkSelfPermission(Context context, String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }
}
