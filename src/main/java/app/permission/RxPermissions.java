/*
 * Entry object that ties permission requests to one FlashActivity. The constructor takes the
 * activity's support FragmentManager and builds the FragmentHolder that finds or creates the
 * request fragment.
 */
package app.permission;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;
import androidx.fragment.app.FragmentManager;

import com.taltero.singleapp.base.flash.FlashActivity;

/**
 * 持有权限请求Fragment的入口对象
 */
public final class RxPermissions {

    // 所有权限都已在请求中时发出的触发对象
    public static final Object LOCK = new Object();

    // FragmentManager是Activity级别的，不同的Activity下有不同的FragmentManager
    // Context->FragmentManager->Fragment
    // 用相同的tag只能定位1个Fragment
    @VisibleForTesting
    public final FragmentHolder fragmentHolder;

    /**
     * No fragment is touched here; it is created on the first getFragment call.
     */
    public RxPermissions(@NonNull FlashActivity activity) {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        fragmentHolder = new FragmentHolder(this,fragmentManager);
    }
}
