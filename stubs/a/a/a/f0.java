// Stand-in for XXPermissions (obfuscated as a.a.a.f0; not served): checks, requests and the settings screen.
package a.a.a;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class f0 {
    private static final String MANAGE_EXTERNAL_STORAGE = "android.permission.MANAGE_EXTERNAL_STORAGE";

    private final Activity activity;
    private final List<String> permissions = new ArrayList<>();
    private f interceptor;

    private f0(Activity activity) {
        this.activity = activity;
    }

    public static f0 o(Activity activity) {
        return new f0(activity);
    }

    public static f0 p(Fragment fragment) {
        return new f0(fragment.requireActivity());
    }

    public f0 i(String... permissions) {
        this.permissions.addAll(Arrays.asList(permissions));
        return this;
    }

    public f0 c(f interceptor) {
        this.interceptor = interceptor;
        return this;
    }

    /** Requests the permissions; without an interceptor the callback hears the answer directly. */
    public void j(i callback) {
        f requester = interceptor != null ? interceptor : new f() {
            @Override
            public void a(Activity activity, List<String> permissions, i callback) {
                z.c(activity, new ArrayList<>(permissions), this, callback);
            }

            @Override
            public void b(Activity activity, List<String> requestList, List<String> deniedList, boolean never, i callback) {
                callback.a(deniedList, never);
            }

            @Override
            public void c(Activity activity, List<String> requestList, boolean all, i callback) {
            }

            @Override
            public void d(Activity activity, List<String> requestList, List<String> grantedList, boolean all, i callback) {
                callback.b(grantedList, all);
            }
        };
        requester.a(activity, permissions, callback);
    }

    public static boolean f(Context context, String... permissions) {
        return a(context, Arrays.asList(permissions)).isEmpty();
    }

    /** The permissions of the list that the device has not granted. */
    public static List<String> a(Context context, List<String> permissions) {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        return denied;
    }

    /** Whether the permission is granted on a settings screen rather than by the runtime dialog. */
    public static boolean g(String permission) {
        return MANAGE_EXTERNAL_STORAGE.equals(permission);
    }

    public static void n(Context context, String... permissions) {
        String action = permissions.length > 0 && g(permissions[0])
                ? Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION : Settings.ACTION_APPLICATION_DETAILS_SETTINGS;
        Intent intent = new Intent(action, Uri.parse("package:" + context.getPackageName()));
        context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
