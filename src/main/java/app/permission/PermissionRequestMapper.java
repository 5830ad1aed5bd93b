/*
 * Turns one trigger event into a stream of Permission results for a fixed list of names, emitted
 * in the order given. Each name becomes either an immediate result, when it is already granted or
 * revoked by policy, or the PublishSubject that the fragment completes when the system answers.
 * Names with no subject yet are registered in the fragment's pendingRequests and then asked for
 * together in a single requestPermissions call with code 42.
 */
package app.permission;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.subjects.PublishSubject;

/**
 * 为每个权限生成请求结果的转换器
 */
public final class PermissionRequestMapper implements Function {

    public final RxPermissions rxPermissions;
    public final String[] permissions;

    public PermissionRequestMapper(RxPermissions rxPermissions, String[] permissions) {
        this.rxPermissions = rxPermissions;
        this.permissions = permissions;
    }

    @Override
    public final Object apply(Object ignored) throws Exception {
        final FragmentHolder fragmentHolder = rxPermissions.fragmentHolder;

        // list keeps one source per permission in input order; unrequestedPermissions holds only
        // the names that need a new system request.
        List list = new ArrayList<>(permissions.length);
        List<String> unrequestedPermissions = new ArrayList<>();

        // 请求权限，如果当前申请过了，那么我们就不再申请了
        for (String permission : permissions) {
            RxPermissionsFragment fragment = fragmentHolder.getFragment();
            boolean granted;
            // Below API 23 every name counts as granted. From API 23 on, the check needs the
            // fragment to be attached to an activity, otherwise it throws.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                granted = true;
            } else {
                final Activity activity = fragment.getActivity();
                if (null == activity) {
                    throw new IllegalStateException("This fragment must be attached to an activity.");
                }
                // 检查权限是否已经被授权了
                granted = activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
            }
            if (granted) {
                // 已授权
                Permission grantedPermission = new Permission(permission, true, false);
                list.add(Observable.just(grantedPermission));
            } else {
                // Android M以前的版本，要么清单文件中有权限配置，要么就是安装时授权
                boolean isPermissionRevokedByPolicy;
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    isPermissionRevokedByPolicy = false;
                } else {
                    fragment = fragmentHolder.getFragment();
                    final Activity activity = fragment.getActivity();
                    if (null == activity) {
                        throw new IllegalStateException("This fragment must be attached to an activity.");
                    }
                    // A policy-revoked name is reported denied right away and is never passed to
                    // requestPermissions.
                    isPermissionRevokedByPolicy = activity.getPackageManager()
                            .isPermissionRevokedByPolicy(permission, fragment.getActivity().getPackageName());
                }
                if (isPermissionRevokedByPolicy) {
                    // 被策略撤销的权限
                    Permission p = new Permission(permission, false, false);
                    list.add(Observable.just(p));
                } else {
                    // 获取对应的未授权对象，每个权限对应一个请求对象
                    PublishSubject<Permission> subject = fragmentHolder.getFragment().pendingRequests.get(permission);
                    // A name that is already pending reuses its subject, so a repeated request
                    // waits for the same answer instead of asking again. Only new names get a
                    // subject and a request.
                    if (subject == null) {
                        unrequestedPermissions.add(permission);
                        subject = PublishSubject.create();
                        fragmentHolder.getFragment().pendingRequests.put(permission, subject);
                    }
                    list.add(subject);
                }
            }
        }

        if (!unrequestedPermissions.isEmpty()) {
            String[] unrequestedPermissionsArray = unrequestedPermissions.toArray(
                    new String[unrequestedPermissions.size()]);

            // The subjects were stored in pendingRequests before this call, so the result callback
            // can find them.
            fragmentHolder.getFragment().requestPermissions(unrequestedPermissionsArray, 42);
        }

        // 按顺序连接各权限的请求结果
        Observable sources = Observable.fromIterable(list);
        // concat subscribes to the sources one at a time, so results keep input order even when
        // subjects finish out of order. For example, with A granted and B pending, A is emitted at
        // once and B when the system answers.
        int prefetch = Observable.bufferSize();
        ObjectHelper.verifyPositive(prefetch, "prefetch");
        return Observable.concat(sources, prefetch);
    }
}
