/*
 * Lazily finds or creates the single headless RxPermissionsFragment under tag "f" in one
 * FragmentManager, and caches it for later calls.
 */
package app.permission;

import androidx.fragment.app.FragmentManager;

/**
 * Fragment管理的对象应该是线程安全和唯一的
 */
public final class FragmentHolder {

    public final RxPermissions rxPermissions;
    public final FragmentManager fragmentManager;
    /**
     * Null until the first getFragment call, then the cached fragment.
     */
    public RxPermissionsFragment fragment;

    public FragmentHolder(RxPermissions rxPermissions, FragmentManager fragmentManager) {
        this.rxPermissions = rxPermissions;
        this.fragmentManager = fragmentManager;
    }

    /**
     * 获取权限声明Fragment对象，不存在时按tag创建并添加
     *
     * @return RxPermissionsFragment
     */
    public final RxPermissionsFragment getFragment() {
        // Locking on this keeps two threads from both adding a fragment. commitNow runs the add at
        // once, so a later findFragmentByTag finds it.
        synchronized (this) {
            if (null == fragment) {
                RxPermissionsFragment found = (RxPermissionsFragment) fragmentManager.findFragmentByTag("f");
                if (found == null) {
                    found = new RxPermissionsFragment();
                    fragmentManager.beginTransaction().add(found, "f").commitNow();
                }
                fragment = found;
            }
            return fragment;
        }
    }
}
