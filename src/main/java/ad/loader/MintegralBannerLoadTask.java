/*
 * Loads a banner through the SDK's MBBannerView: run builds and configures the view and starts the
 * load, and a nested BannerAdListener receives the SDK's events. Each event is re-posted to
 * TaskExecutor as a small task that reaches back through the listener to the owning load task's
 * LoadCallback and ad data. On success the view itself is stored as the ad object before
 * onAdLoaded fires, so the loader's result carries the view. Events with no matching callback are
 * posted as tasks whose run methods are empty.
 */
package ad.loader;

import android.content.Context;
import android.view.ViewGroup;

import com.mbridge.msdk.out.BannerAdListener;
import com.mbridge.msdk.out.MBBannerView;
import com.mbridge.msdk.out.MBridgeIds;
import com.taltero.singleapp.samoyed.R;

import ad.model.AdData;
import ad.model.AdFormats;
import app.AppContext;
import executor.TaskExecutor;
import mintegral.MintegralAdData;
import mintegral.MintegralAdInfo;
import task.RunnableTask;

/**
 * @Description mintegral banner
 */
public final class MintegralBannerLoadTask extends RunnableTask {

    /**
     * Context used to build the banner view; the placement lookup uses the application context
     * instead.
     */
    public final Context context;
    public final MintegralAdInfo adInfo;
    /**
     * Shared ad data created by MintegralAdLoader; the success task fills in its ad object.
     */
    public final AdData ad;
    public final MintegralAdLoader.LoadCallback listener;

    public MintegralBannerLoadTask(Context context, MintegralAdInfo adInfo, MintegralAdLoader.LoadCallback listener, MintegralAdData ad) {
        this.context = context;
        this.adInfo = adInfo;
        this.listener = listener;
        this.ad = ad;
    }

    @Override
    public void run() {
        // The view gets wrap-content layout and is initialised with the configured size, the
        // placement id resolved from the format and the ad's unit id. Its close button is hidden
        // and its refresh time set to 0, and only then is the listener attached and the load
        // started.
        MBBannerView view = new MBBannerView(context);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        view.init(adInfo.getSize(), getPlacementId(adInfo.format), adInfo.unitId);
        view.setAllowShowCloseBtn(false);
        view.setRefreshTime(0);
        view.setBannerAdListener(new MintegralBannerListener(this, view));
        view.load();
    }

    /**
     * Maps the format's loader type to a placement-id string resource. MintegralAdLoader only
     * reaches this for loader type 0, so the banner resource is the one used here. Types outside
     * 0, 1, 2, 3 and 5 skip the resource lookup.
     */
    private static String getPlacementId(int adformat) {
        Context context = AppContext.appContext;
        switch (AdFormats.loaderType(adformat)) {
            case 0:
                return context.getString(R.string.mintegral_banner_placement_id);
            case 1:
                return context.getString(R.string.mintegral_interstitial_placement_id);
            case 3:
                return context.getString(R.string.mintegral_reward_placement_id);
            case 2:
                return context.getString(R.string.mintegral_native_advanced_placement_id);
            case 5:
                return context.getString(R.string.mintegral_open_placement_id);
            default:
                return "";
        }
    }

    /**
     * Bridges SDK banner events onto TaskExecutor. It keeps the owning task for its callback and
     * ad data, and keeps the view so a successful load can hand it over.
     */
    public static final class MintegralBannerListener implements BannerAdListener {
        public final MintegralBannerLoadTask owner;
        public final MBBannerView view;

        public MintegralBannerListener(MintegralBannerLoadTask owner, MBBannerView view) {
            this.owner = owner;
            this.view = view;
        }

        @Override
        public void onLoadSuccessed(MBridgeIds mBridgeIds) {
            TaskExecutor.post(new LoadSuccessTask(this), 0L);
        }

        @Override
        public void onLoadFailed(MBridgeIds mBridgeIds, String errMsg) {
            // The SDK's error message is carried to LoadFailedTask, which passes it to
            // onAdFailedToLoad, where the loader wraps it in error code 500.
            TaskExecutor.post(new LoadFailedTask(this, errMsg), 0L);
        }

        @Override
        public void onLogImpression(MBridgeIds mBridgeIds) {
            TaskExecutor.post(new ImpressionTask(this), 0L);
        }

        @Override
        public void onClick(MBridgeIds mBridgeIds) {
            TaskExecutor.post(new ClickTask(this), 0L);
        }

        @Override
        public void onLeaveApp(MBridgeIds mBridgeIds) {
            TaskExecutor.post(new LeaveAppTask(), 0L);
        }

        @Override
        public void showFullScreen(MBridgeIds mBridgeIds) {
            TaskExecutor.post(new ShowFullScreenTask(), 0L);
        }

        @Override
        public void closeFullScreen(MBridgeIds mBridgeIds) {
            TaskExecutor.post(new CloseFullScreenTask(), 0L);
        }

        @Override
        public void onCloseBanner(MBridgeIds mBridgeIds) {
            TaskExecutor.post(new CloseBannerTask(), 0L);
        }

        public static final class LoadSuccessTask extends RunnableTask {
            public final MintegralBannerListener bannerListener;

            public LoadSuccessTask(MintegralBannerListener bannerListener) {
                this.bannerListener = bannerListener;
            }

            @Override
            public void run() {
                // Set before onAdLoaded so the LoadResult the loader builds in that callback
                // already holds the banner view.
                bannerListener.owner.ad.adObject = bannerListener.view;
                bannerListener.owner.listener.onAdLoaded();
            }
        }

        public static final class LoadFailedTask extends RunnableTask {
            public final MintegralBannerListener bannerListener;
            public final String errMsg;

            public LoadFailedTask(MintegralBannerListener bannerListener, String errMsg) {
                this.bannerListener = bannerListener;
                this.errMsg = errMsg;
            }

            @Override
            public void run() {
                bannerListener.owner.listener.onAdFailedToLoad(errMsg);
            }
        }

        public static final class ImpressionTask extends RunnableTask {
            public final MintegralBannerListener bannerListener;

            public ImpressionTask(MintegralBannerListener bannerListener) {
                this.bannerListener = bannerListener;
            }

            @Override
            public void run() {
                bannerListener.owner.listener.onAdImpression();
            }
        }

        public static final class ClickTask extends RunnableTask {
            public final MintegralBannerListener bannerListener;

            public ClickTask(MintegralBannerListener bannerListener) {
                this.bannerListener = bannerListener;
            }

            @Override
            public void run() {
                bannerListener.owner.listener.onAdClicked();
            }
        }

        /**
         * This task and the three below back SDK events that have no LoadCallback counterpart;
         * their run methods do nothing.
         */
        public static final class LeaveAppTask extends RunnableTask {
            @Override
            public void run() {
            }
        }

        public static final class ShowFullScreenTask extends RunnableTask {
            @Override
            public void run() {
            }
        }

        public static final class CloseFullScreenTask extends RunnableTask {
            @Override
            public void run() {
            }
        }

        public static final class CloseBannerTask extends RunnableTask {
            @Override
            public void run() {
            }
        }
    }
}
