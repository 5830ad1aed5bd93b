package app.permission;

import java.util.List;

/**
 * 转换器
 */
public final class AllGrantedMapper implements x8.c_2 {
    @Override
    final public Object apply(Object o) throws Exception {
        // An empty list yields c9.d_2.c. Otherwise the result is TRUE only when every permission
        // is granted, and FALSE at the first denial.
        List<Permission> permissions = (List<Permission>) o;
        if (permissions.isEmpty()) {
            return c9.d_2.c;
        }

        for (Permission p : permissions) {
            if (!p.granted) {
                return u8.b_2.e(Boolean.FALSE);
            }
        }
        return u8.b_2.e(Boolean.TRUE);
    }
}
