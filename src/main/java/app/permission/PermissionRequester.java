package app.permission;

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
    public final u8.b_2 request(u8.b_2 trigger) {
        RxPermissions rx = rxPermissions;
        String[] ps = permissions;
        // 1. 检查权限可用性参数
        if (null == ps || ps.length == 0) {
            throw new IllegalArgumentException("RxPermissions.request/requestEach requires at least one input permission");
        }

        // 所有权限都已在请求中时发出LOCK，否则为空
        u8.b_2 obs = null;
        // If any permission is not yet pending, the second source is c9.d_2.c. Only when all are
        // already pending does it carry LOCK.
        for (String p : ps) {
            if (!rx.fragmentHolder.getFragment().pendingRequests.containsKey(p)) {
                obs = c9.d_2.c;
                break;
            }
        }
        if (null == obs) {
            obs = u8.b_2.e(RxPermissions.LOCK);
        }

        u8.c_2[] sources = {trigger, obs};
        // PermissionRequestMapper runs once per item reaching it, and each run re-checks every
        // permission.
        u8.b_2 requests = new c9.f_2(sources)
                .d(z8.a_2.a, 2)
                .d(new PermissionRequestMapper(rx, ps), Integer.MAX_VALUE);
        // count and skip are both ps.length, one per requested permission. For example, two
        // permissions give 2 and 2.
        int count = ps.length;
        h5.b_2.i(count, "count");
        h5.b_2.i(count, "skip");
        final u8.b_2 result = new c9.b_2(requests, count, count)
                .d(new AllGrantedMapper(), Integer.MAX_VALUE);

        return result;
    }

}
