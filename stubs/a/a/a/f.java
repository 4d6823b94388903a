// Stand-in for XXPermissions' IPermissionInterceptor (obfuscated as a.a.a.f; not served):
// a = launch the request, b = denied, c = finished, d = granted.
package a.a.a;

import android.app.Activity;

import java.util.List;

public interface f {
    void a(Activity activity, List<String> permissions, i callback);

    void b(Activity activity, List<String> requestList, List<String> deniedList, boolean never, i callback);

    void c(Activity activity, List<String> requestList, boolean all, i callback);

    void d(Activity activity, List<String> requestList, List<String> grantedList, boolean all, i callback);
}
