package app.permission;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.functions.ObjectHelper;

/**
 * 权限请求操作
 */
public final class PermissionRequester {

    public final RxPermissions rxPermissions;
    public final String[] permissions;

    public PermissionRequester(RxPermissions rxPermissions, String[] permissions) {
        this.rxPermissions = rxPermissions;
        this.permissions = permissions;
    }

    /**
     * 请求权限，结果为是否全部授权
     *
     * @param trigger 触发请求的事件源
     * @return 是否全部授权的结果
     */
    public final Observable request(Observable trigger) {
        // 1. 检查权限可用性参数
        if (null == permissions || permissions.length == 0) {
            throw new IllegalArgumentException("RxPermissions.request/requestEach requires at least one input permission");
        }

        // 所有权限都已在请求中时发出LOCK，否则为空
        Observable pending = null;
        // If any permission is not yet pending, the second source is empty. Only when all are
        // already pending does it carry LOCK.
        for (String p : permissions) {
            if (!rxPermissions.fragmentHolder.getFragment().pendingRequests.containsKey(p)) {
                pending = Observable.empty();
                break;
            }
        }
        if (null == pending) {
            pending = Observable.just(RxPermissions.LOCK);
        }

        ObservableSource[] sources = {trigger, pending};
        // PermissionRequestMapper runs once per item reaching it, and each run re-checks every
        // permission.
        Observable sourceStream = Observable.fromArray(sources);
        Observable requests = sourceStream
                .flatMap(Functions.identity(), 2)
                .flatMap(new PermissionRequestMapper(rxPermissions, permissions), Integer.MAX_VALUE);
        // count and skip are both permissions.length, one per requested permission. For example, two
        // permissions give 2 and 2.
        int count = permissions.length;
        ObjectHelper.verifyPositive(count, "count");
        ObjectHelper.verifyPositive(count, "skip");
        final Observable result = requests.buffer(count, count)
                .flatMap(new AllGrantedMapper(), Integer.MAX_VALUE);

        return result;
    }

}
