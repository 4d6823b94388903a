// Stand-in for XXPermissions' request fragment (obfuscated as a.a.a.z; not served). The system's permission
// dialog is the device's: the request is answered with the permissions the device has granted; a refusal is for
// good ("never") when the device no longer asks for a rationale for any of the refused permissions.
package a.a.a;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public final class z {
    public static void c(Activity activity, ArrayList<String> permissions, f interceptor, i callback) {
        List<String> denied = f0.a(activity, permissions);
        List<String> granted = new ArrayList<>(permissions);
        granted.removeAll(denied);
        if (!granted.isEmpty()) {
            interceptor.d(activity, permissions, granted, denied.isEmpty(), callback);
        }
        if (!denied.isEmpty()) {
            boolean never = true;
            for (String permission : denied) {
                never &= !activity.shouldShowRequestPermissionRationale(permission);
            }
            interceptor.b(activity, permissions, denied, never, callback);
        }
        interceptor.c(activity, permissions, false, callback);
    }
}
