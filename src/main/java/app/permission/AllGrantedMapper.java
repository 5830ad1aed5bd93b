package app.permission;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

/**
 * 转换器
 */
public final class AllGrantedMapper implements Function {
    @Override
    final public Object apply(Object o) throws Exception {
        // An empty list yields an empty Observable. Otherwise the result is TRUE only when every permission
        // is granted, and FALSE at the first denial.
        List<Permission> permissions = (List<Permission>) o;
        if (permissions.isEmpty()) {
            return Observable.empty();
        }

        for (Permission p : permissions) {
            if (!p.granted) {
                return Observable.just(Boolean.FALSE);
            }
        }
        return Observable.just(Boolean.TRUE);
    }
}
