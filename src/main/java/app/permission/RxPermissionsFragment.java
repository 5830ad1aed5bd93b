/*
 * Headless fragment that owns the map of pending permission requests and turns the system's result
 * callback into Permission values. Each name maps to a PublishSubject. A result emits one
 * Permission on it, completes it and removes it from the map, so a later request for that name
 * starts over.
 */
package app.permission;

import android.annotation.TargetApi;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import java.util.HashMap;

import io.reactivex.subjects.PublishSubject;

/**
 * 保存待处理的权限请求并分发授权结果
 */
public class RxPermissionsFragment extends Fragment {

    public final HashMap<String, PublishSubject<Permission>> pendingRequests = new HashMap<>();

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Retaining the instance keeps pendingRequests across configuration changes, so subjects
        // still waiting for an answer are not lost.
        setRetainInstance(true);
    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public final void onRequestPermissionsResult(int requestCode,
                                                 @NonNull final String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only code 42, the code PermissionRequestMapper sends, is handled here.
        if (requestCode != 42) return;

        // Rationale flags for all names are read before any subject emits.
        final boolean[] shouldShowRequestPermissionRationale = new boolean[permissions.length];
        for (int i = 0; i < permissions.length; i++) {
            shouldShowRequestPermissionRationale[i] = shouldShowRequestPermissionRationale(
                    permissions[i]);
        }

        for (int i = 0, size = permissions.length; i < size; i++) {
            String permission = permissions[i];
            // 权限对应的未授权请求对象
            PublishSubject<Permission> subject = pendingRequests.get(permission);
            if (null == subject) {
                // 没有发现对应权限申请请求对象
                Log.e("f",
                        "RxPermissions.onRequestPermissionsResult invoked but didn't find the corresponding permission request.");
                return;
            }
            // The entry is removed before emitting, so code reacting to onNext already sees the
            // name as no longer pending.
            pendingRequests.remove(permissions[i]);
            final boolean granted = grantResults[i] == PackageManager.PERMISSION_GRANTED;
            subject.onNext(
                    new Permission(permission, granted,
                            shouldShowRequestPermissionRationale[i]));
            subject.onComplete();
        }
    }
}
