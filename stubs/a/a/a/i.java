// Stand-in for XXPermissions' OnPermissionCallback (obfuscated as a.a.a.i; not served): b = granted, a = denied.
package a.a.a;

import java.util.List;

public interface i {
    void b(List<String> permissions, boolean all);

    void a(List<String> permissions, boolean never);
}
