/*
 * Keeps one process-wide instance that loads Google Mobile Ads banners and tracks which Activity
 * is current and whether the app is in the foreground. Calling getInstance with an Application
 * registers the instance as both an activity-lifecycle callback and a process-lifecycle observer.
 * Those callbacks record the latest Activity, and the first created Activity also triggers a
 * one-time SDK initialization. Each banner loader checks its preconditions, then builds an AdView
 * sized as an anchored adaptive banner and passes SDK events on to a Listener or AdEventListener.
 * On failure, the Listener-based loaders retry down bannerAdsIDList, while LoadAdaptiveBanner
 * caches the failed AdRequest so it can be reused.
 */
package com.zaldenia.learnword.ads;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.zaldenia.learnword.R;
import com.zaldenia.learnword.common.AppUtils;
import com.zaldenia.learnword.utils.PreferenceManager;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Singleton;

@Singleton
public class AdvertiseHandler implements LifecycleObserver, Application.ActivityLifecycleCallbacks {

    private final boolean loadOnFailed = true;

    /**
     * Volatile so that the double-checked locking in getInstance never hands another thread a
     * reference to a half-constructed instance.
     */
    private static volatile AdvertiseHandler sInstance = null;

    /**
     * Latest Activity reported by any lifecycle callback. showProgress and hideProgress prefer it
     * over the Activity their caller passes in. onActivityDestroyed clears it only when the
     * destroyed Activity is this one.
     */
    private Activity activity;

    /**
     * Fallback banner IDs. A failed Listener-based load carrying index i retries with element i
     * and index i+1, so the list is walked in order until index reaches its size. init empties it.
     */
    private final List<String> bannerAdsIDList = new ArrayList<>();

    /**
     * Created during SDK initialization and destroyed in onActivityDestroyed.
     */
    private WebView webView = null;

    /**
     * Banner built by the public four-argument loadBannerAds. It stays detached from every layout
     * until showBannerAds adds it.
     */
    public AdView Adview;
    /**
     * Set to true by onAdLoaded and to false by onAdFailedToLoad in the listeners attached to
     * Adview.
     */
    public boolean IsBannerLoded = false;
    public static RewardedAd mRewardedAd;
    public AdView adviewHome;
    public AdView adviewCategory;
    /**
     * LoadAdaptiveBanner compares bannerID against these two IDs, home first and then category, to
     * choose which cached AdRequest to reuse or store.
     */
    public String HOME_BAN_ADS_ID = "ca-app-pub-3940256099942544/6300978111";
    public String CAT_BAN_ADS_ID = "ca-app-pub-3940256099942544/6300978111";
    public boolean homeBannerAds, categoryBannerAds;

    public boolean isAppStartUpAdsEnabled = true;

    /**
     * isShowingAd: whenever it is true, every loadBannerAds overload reports onAdsLoadFailed and
     * returns without loading.
     */
    public boolean isDisableAds = false;
    public boolean isSplash = false;
    private Application myApplication = null;
    /**
     * Set to true before the initialization is posted to the UI thread, so later onActivityCreated
     * calls skip it even while the SDK is still starting.
     */
    private boolean isSDKInitialized = false;
    private boolean isShowingAd = false;
    /**
     * Set to true by the created, started and resumed callbacks and by the process ON_START event.
     * Set to false by the paused callback and by the process ON_STOP event.
     */
    public boolean isAppOpen = false;

    /**
     * homeAdRequest and categoryAdRequest start out null. The failure callback in
     * LoadAdaptiveBanner fills them, and later calls for a matching ID reuse them instead of
     * building a new request.
     */
    AdRequest homeAdRequest;
    AdRequest categoryAdRequest;

    //region init methods
    @Singleton
    private AdvertiseHandler() {
        // Starts the instance with the SDK marked uninitialized, an empty fallback list and no
        // WebView.
        init();
    }

    /**
     * Creates the instance at most once, with the second null check inside the lock. Every call
     * then refreshes the lifecycle registrations against the given Application, or against the
     * stored one when the argument is null.
     */
    public static AdvertiseHandler getInstance(Application application) {
        if (sInstance == null) {
            synchronized (AdvertiseHandler.class) {
                if (sInstance == null) {
                    sInstance = new AdvertiseHandler();
                }
            }
        }
        sInstance.setApplication(application);
        return sInstance;
    }

    /**
     * Returns the instance without registering any lifecycle hooks. Activity and foreground
     * tracking stay inactive until the Application overload has been called at least once.
     */
    public static AdvertiseHandler getInstance() {
        if (sInstance == null) {
            synchronized (AdvertiseHandler.class) {
                if (sInstance == null) {
                    sInstance = new AdvertiseHandler();
                }
            }
        }
        return sInstance;
    }

    private void init() {
        isSDKInitialized = false;
        bannerAdsIDList.clear();
        webView = null;
    }

    /**
     * Unregisters before registering, so repeated getInstance calls leave a single registration
     * instead of stacking duplicates that would deliver each callback several times.
     */
    private void setApplication(Application application) {
        if (application != null) {
            myApplication = application;
        }

        // A null argument keeps the Application stored earlier, so the registrations are still
        // refreshed.
        if (myApplication != null) {
            myApplication.unregisterActivityLifecycleCallbacks(this);
            ProcessLifecycleOwner.get().getLifecycle().removeObserver(this);

            myApplication.registerActivityLifecycleCallbacks(this);
            ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        }
    }

    //endregion

    //region fun
    private AdRequest getAdRequest() {
        return new AdRequest.Builder().build();
    }

    public boolean isShowingAd() {
        return isShowingAd;
    }

    /**
     * Prefers the tracked activity and falls back to activity_ only when the tracked one is
     * inactive. The dialog is posted through runOnUiThread so callers may be on any thread.
     */
    public void showProgress(Activity activity_) {
        if (AppUtils.INSTANCE.isContextActive(activity)) {
            activity.runOnUiThread(() -> AppUtils.INSTANCE.showProgressDialog(activity, R.string.ads_loading_msg));
        } else if (AppUtils.INSTANCE.isContextActive(activity_)) {
            activity_.runOnUiThread(() -> AppUtils.INSTANCE.showProgressDialog(activity_, R.string.ads_loading_msg));
        }
    }

    /**
     * Uses the same preference order as showProgress when choosing which Activity hides the
     * dialog.
     */
    public void hideProgress(Activity activity_) {
        if (AppUtils.INSTANCE.isContextActive(activity)) {
            activity.runOnUiThread(AppUtils.INSTANCE::hideProgressDialog);
        } else if (AppUtils.INSTANCE.isContextActive(activity_)) {
            activity_.runOnUiThread(AppUtils.INSTANCE::hideProgressDialog);
        }
    }

    private boolean isNetworkNotAvailable(Context context) {
        return AppUtils.INSTANCE.isNetworkNotAvailable(context);
    }

    /**
     * A stored purchase flag of true makes every loadBannerAds overload skip loading and report
     * onAdsLoadFailed.
     */
    public boolean isPurchased(Context context) {
        boolean purchase = PreferenceManager.Companion.getInstance(context).isPurchased();
        Log("isPurchased: purchase :- " + purchase);

        return purchase;
    }

    //endregion


    //region global Ads show and hide method

    public void loadBannerAds(Context context, ViewGroup bannerAdLayout, Listener listener) {
        // Index 0 makes any fallback after a failure start at the first element of
        // bannerAdsIDList.
        loadBannerAds(context, context.getString(R.string.home_banner_ads_id), 0, bannerAdLayout, listener);
    }

    public void loadBannerAds(Context context, ViewGroup bannerAdLayout, String bannerID, Listener listener) {
        loadBannerAds(context, bannerID, 0, bannerAdLayout, listener);
    }

    /**
     * Network unavailability is checked before anything else, and the method returns with no
     * callback when there is no network. Any exception thrown during setup is printed and
     * swallowed, again with no callback. The frame's existing children are removed before the new
     * AdView is added.
     */
    public void LoadAdaptiveBanner(Context activity, FrameLayout frameLayout, String bannerID, AdEventListener adEventListener) {
        AdRequest adRequest;
        try {
            if (!AppUtils.INSTANCE.isNetworkNotAvailable(activity)) {
                AdView adView = new AdView(activity);
                adView.setAdUnitId(bannerID);
                if (frameLayout != null) {
                    frameLayout.removeAllViews();
                    frameLayout.addView(adView);
                }
                // Sized after the view is added, from the frame's current width. Screen width is
                // used instead while that width is still zero because the frame has not been laid
                // out yet.
                AdSize adSize = getAdSize(activity, frameLayout);
                adView.setAdSize(adSize);
                if (bannerID.equals(HOME_BAN_ADS_ID) && homeAdRequest != null) {
                    adRequest = homeAdRequest;
                    Log.i("AdRequestBanner", "LoadAdaptiveBanner: homeAdRequest " + adRequest);
                } else if (bannerID.equals(CAT_BAN_ADS_ID) && categoryAdRequest != null) {
                    adRequest = categoryAdRequest;
                    Log.i("AdRequestBanner", "LoadAdaptiveBanner: categoryAdRequest " + adRequest);
                } else {
                    adRequest = new AdRequest.Builder().build();
                    Log.i("AdRequestBanner", "LoadAdaptiveBanner: " + adRequest);
                }
                // Effectively final copy so the anonymous listener can store the request it was
                // loaded with.
                AdRequest finalAdRequest = adRequest;
                adView.setAdListener(new AdListener() {
                    public void onAdLoaded() {
                        super.onAdLoaded();

                        if (adEventListener != null) {
                            adEventListener.onAdLoaded(adView);
                        }
                    }


                    @Override
                    public void onAdClosed() {
                        super.onAdClosed();

                        if (adEventListener != null) {
                            adEventListener.onAdClosed();
                        }
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        super.onAdFailedToLoad(loadAdError);

                        if (adEventListener != null) {
                            adEventListener.onLoadError(loadAdError.getMessage());
                        }
                        // Stores the failed request under its ID, so the next call for the same ID
                        // sends that same request object.
                        if (bannerID.equals(HOME_BAN_ADS_ID)) {
                            homeAdRequest = finalAdRequest;
                        } else if (bannerID.equals(CAT_BAN_ADS_ID)) {
                            categoryAdRequest = finalAdRequest;
                        }
                        Log.e("AdRequestBanner", "onAdFailedAdaptiveBanner: " + loadAdError);
                    }

                    @Override
                    public void onAdClicked() {
                        super.onAdClicked();

                        if (adEventListener != null) {
                            adEventListener.onAdsClick();
                        }
                    }
                });
                adView.loadAd(adRequest);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Converts pixels to dp by dividing by density. For example, 1080 px at density 2.625 gives
     * 411 dp after truncation, and that value requests the anchored adaptive size for the current
     * orientation. The context is cast to Activity to reach its WindowManager.
     */
    public AdSize getAdSize(Context context, FrameLayout frameLayout) {
        Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        display.getMetrics(displayMetrics);
        float density = displayMetrics.density;
        float width = frameLayout.getWidth();
        if (width == 0.0f) {
            width = (float) displayMetrics.widthPixels;
        }
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, (int) (width / density));
    }


    /**
     * Adds the stored Adview to viewGroup and replaces its listener, so events from then on go to
     * this caller. Nothing happens if no Adview has been built yet.
     */
    public void showBannerAds(Context context, ViewGroup viewGroup, Listener listener) {
        if (Adview != null) {
            viewGroup.addView(Adview);
            Adview.setAdListener(
                    new AdListener() {
                        public void onAdClosed() {
                            super.onAdClosed();
                            if (AppUtils.INSTANCE.isContextActive(context)) {
                                if (listener != null)
                                    listener.onAdsClosed();
                            }
                        }

                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            super.onAdFailedToLoad(loadAdError);
                            IsBannerLoded = false;
                            // Because index is fixed at 0, a failure here restarts the fallback
                            // from the first list element. It does so through the four-argument
                            // loader, which builds a new Adview that is not added to viewGroup.
                            int index = 0;
                            Log("onAdFailedToLoad: loadBannerAds loadAdError :- " + loadAdError.getMessage() + " bannerID :- ");

                            if (AppUtils.INSTANCE.isContextActive(context)) {
                                if (index >= 0 && bannerAdsIDList.size() > index) {
                                    loadBannerAds(context, bannerAdsIDList.get(index), index + 1, listener);
                                } else {
                                    if (listener != null)
                                        listener.onAdsLoadFailed();
                                }
                            }
                        }

                        public void onAdLoaded() {
                            super.onAdLoaded();
                            Log("onAdLoaded: loadBannerAds");
                            IsBannerLoded = true;
                            if (AppUtils.INSTANCE.isContextActive(context)) {
                                if (listener != null)
                                    listener.onAdsShowing();
                            }
                        }
                    });
        }
    }

    /**
     * Checks run in this order: active context, no ad showing, not purchased, network available.
     * An inactive context returns silently, and every later failed check reports onAdsLoadFailed.
     * The banner is sized to the full screen width and is not attached to any layout.
     */
    public void loadBannerAds(Context context, String bannerID, int index, Listener listener) {
        if (!AppUtils.INSTANCE.isContextActive(context)) {
            Log("loadBannerAds: context null");
            return;
        }

        if (isShowingAd) {
            Log("loadBannerAds: isShowingAd :- true");
            if (listener != null)
                listener.onAdsLoadFailed();
            return;
        }

        if (isPurchased(context)) {
            Log("loadBannerAds: isPurchased ");
            if (listener != null)
                listener.onAdsLoadFailed();
            return;
        }

        if (isNetworkNotAvailable(context)) {
            Log("loadBannerAds: no network");
            if (listener != null)
                listener.onAdsLoadFailed();
            return;
        }

        // Built with the application context, so the view holds that context and not the caller's
        // Activity.
        Adview = new AdView(context.getApplicationContext());
        Adview.setAdUnitId(bannerID);


        AdSize adSize = getAdSize(context);
        Adview.setAdSize(adSize);

        Log("loadBannerAds: loading");

        Adview.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                if (AppUtils.INSTANCE.isContextActive(context)) {
                    if (listener != null)
                        listener.onAdsClosed();
                }
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                IsBannerLoded = false;
                Log("onAdFailedToLoad: loadBannerAds loadAdError :- " + loadAdError.getMessage() + " bannerID :- " + bannerID);

                if (AppUtils.INSTANCE.isContextActive(context)) {
                    // Trace with list [A, B] starting at index 0: a failure loads A with index 1,
                    // A's failure loads B with index 2, and B's failure finds 2 not below the size
                    // and reports onAdsLoadFailed.
                    if (index >= 0 && bannerAdsIDList.size() > index) {
                        loadBannerAds(context, bannerAdsIDList.get(index), index + 1, listener);
                    } else {
                        if (listener != null)
                            listener.onAdsLoadFailed();
                    }
                }
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                Log("onAdLoaded: loadBannerAds");
                IsBannerLoded = true;
                if (AppUtils.INSTANCE.isContextActive(context)) {
                    if (listener != null)
                        listener.onAdsShowing();
                }
            }

            @Override
            public void onAdClicked() {
                super.onAdClicked();
                if (listener != null)
                    listener.onAdsClick();
            }
        });

        Adview.loadAd(getAdRequest());
    }

    /**
     * Same checks as the public loader, plus a null-layout check. The banner goes straight into
     * bannerAdLayout, and the layout's visibility follows the callbacks.
     */
    private void loadBannerAds(Context context, String bannerID, int index, ViewGroup bannerAdLayout, Listener listener) {
        if (!AppUtils.INSTANCE.isContextActive(context)) {
            Log("loadBannerAds: context null");
            return;
        }

        if (isShowingAd) {
            Log("loadBannerAds: isShowingAd :- true");
            if (listener != null)
                listener.onAdsLoadFailed();
            return;
        }

        if (isPurchased(context)) {
            Log("loadBannerAds: isPurchased ");
            if (listener != null)
                listener.onAdsLoadFailed();
            return;
        }

        if (isNetworkNotAvailable(context)) {
            Log("loadBannerAds: no network");
            if (listener != null)
                listener.onAdsLoadFailed();
            return;
        }

        if (bannerAdLayout == null) {
            Log("loadBannerAds: bannerAdLayout NULL");
            if (listener != null)
                listener.onAdsLoadFailed();
            return;
        }

        AdView adView = new AdView(context.getApplicationContext());
        adView.setAdUnitId(bannerID);

        // Added before loading, so the view is already in the hierarchy when onAdLoaded makes the
        // layout visible. Each retry adds another AdView to this same layout.
        bannerAdLayout.addView(adView);

        AdSize adSize = getAdSize(context);
        adView.setAdSize(adSize);
        Log("loadBannerAds: loading");
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                if (AppUtils.INSTANCE.isContextActive(context)) {
                    bannerAdLayout.setVisibility(View.GONE);
                    if (listener != null)
                        listener.onAdsClosed();
                }
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                Log("onAdFailedToLoad: loadBannerAds loadAdError :- " + loadAdError.getMessage() + " bannerID :- " + bannerID);

                if (AppUtils.INSTANCE.isContextActive(context)) {
                    if (index >= 0 && bannerAdsIDList.size() > index) {
                        loadBannerAds(context, bannerAdsIDList.get(index), index + 1, bannerAdLayout, listener);
                    } else {
                        // With a listener, hiding the layout is left to it, and the default
                        // onAdsLoadFailed forwards to onAdsClosed. Without a listener, the layout
                        // is hidden here.
                        if (listener != null)
                            listener.onAdsLoadFailed();
                        else
                            bannerAdLayout.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                Log("onAdLoaded: loadBannerAds");

                if (AppUtils.INSTANCE.isContextActive(context)) {
                    bannerAdLayout.setVisibility(View.VISIBLE);
                    if (listener != null)
                        listener.onAdsShowing();
                }
            }

            @Override
            public void onAdClicked() {
                super.onAdClicked();
                if (listener != null)
                    listener.onAdsClick();
            }
        });

        adView.loadAd(getAdRequest());
    }

    /**
     * Uses the full screen width in dp. For example, 1080 px at density 3.0 gives 360 dp.
     */
    private AdSize getAdSize(Context context) {
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();

        DisplayMetrics displayMetrics = new DisplayMetrics();
        display.getMetrics(displayMetrics);
        float widthPixels = displayMetrics.widthPixels;
        float density = displayMetrics.density;
        int adWidth = (int) (widthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, adWidth);
    }

    //endregion
    //region Activity Lifecycle events
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // Records the Activity, marks the app open and clears isDisableAds. It starts the SDK only
        // when this is the first created Activity that is still active.
        Log("onActivityCreated: activity :- " + activity + " isSDKInitialized :- " + isSDKInitialized);

        AdvertiseHandler.this.activity = activity;
        isAppOpen = true;
        isDisableAds = false;
        if (!isSDKInitialized) {
            if (AppUtils.INSTANCE.isContextActive(activity)) {
                isSDKInitialized = true;
                // Posted to the UI thread because WebView and the SDK initialization are created
                // from here.
                activity.runOnUiThread(() -> {
                    try {
                        // From Android P on, a process other than the one named after the package
                        // gets its own WebView data directory suffix, set before any WebView exists.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                            String processName =
                                    Application.getProcessName();
                            if (!activity.getPackageName().equals(processName)) {
                                WebView.setDataDirectorySuffix(processName);
                            }
                        }
                        // Kept in webView so onActivityDestroyed can destroy it.
                        webView = new WebView(activity);

                        // setTestDeviceIDS runs once initialization completes and is empty here.
                        MobileAds.initialize(activity, initializationStatus -> setTestDeviceIDS());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
            }
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        Log("onActivityStarted: ");
        AdvertiseHandler.this.activity = activity;
        isAppOpen = true;
    }


    @Override
    public void onActivityResumed(Activity activity) {
        AdvertiseHandler.this.activity = activity;
        isAppOpen = true;
    }

    @Override
    public void onActivityPaused(Activity activity) {
        Log("onActivityPaused: ");
        // The paused Activity stays recorded, and isAppOpen flips back to true when the next
        // Activity resumes.
        AdvertiseHandler.this.activity = activity;
        isAppOpen = false;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        Log("onActivityStopped: ");
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        Log("onActivitySaveInstanceState:");
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        Log("onActivityDestroyed: ");
        // Clears the reference only for the same Activity, so destroying a background Activity
        // does not drop the current one.
        if (AdvertiseHandler.this.activity == activity) {
            AdvertiseHandler.this.activity = null;
        }

        // Any Activity's destruction destroys the shared WebView. The reference is kept, and the
        // SDK is not initialized again.
        if (webView != null) {
            webView.destroy();
        }
    }

    /**
     * Process-level events arrive once for the whole app, not once per Activity.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    @SuppressWarnings("unused")
    public void onEnterForeground() {
        isAppOpen = true;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    @SuppressWarnings("unused")
    public void onEnterBackground() {
        Log("onEnterBackground: ");
        isAppOpen = false;
    }
    //endregion

    private void setTestDeviceIDS() {
    }

    // Logging is disabled
    private void Log(String message) {
    }

    /**
     * A concrete class with empty methods, so callers override only the events they need. Because
     * onAdsLoadFailed forwards to onAdsClosed by default, a caller that handles closing also
     * handles failure.
     */
    public static class Listener {
        public void onAdsLoadFailed() {
            onAdsClosed();
        }

        public void onAdsLoadCompleted() {

        }

        public void onAdsClosed() {

        }

        public void onAdsShowing() {

        }

        public void onNativeAdsLoaded(NativeAd nativeAd) {

        }

        public void onAdsClick() {

        }

        public void onNativeAdsShowStart() {

        }
    }

}
