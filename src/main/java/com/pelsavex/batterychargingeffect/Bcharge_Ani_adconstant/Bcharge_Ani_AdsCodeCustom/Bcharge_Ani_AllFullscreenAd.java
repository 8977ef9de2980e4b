/*
 * Manages a shared set of full-screen ad slots. It preloads a Google Mobile Ads interstitial, a
 * Facebook SDK interstitial and a native-ad dialog, then shows one of them when the app moves
 * between activities. All state is static: the `*LoadedFlag` fields say a slot was loaded and not
 * yet consumed, and the `*RequestFlag` fields say a load is still pending. Each `Show*` method
 * consumes a slot, falling back to the custom `Bcharge_Ani_ShowFullscreenAds` dialog when its ad
 * is not ready. Every close path reloads the consumed slot through `LoadInterstitialAd` and then
 * runs the caller's `onInterstitialAdsClose` callback, usually to start the next activity.
 */
package com.pelsavex.batterychargingeffect.Bcharge_Ani_adconstant.Bcharge_Ani_AdsCodeCustom;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;

import com.facebook.FacebookSdk;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.LoadAdError;
import com.pelsavex.batterychargingeffect.Bcharge_Ani_adconstant.Bcharge_Ani_CustomAds.Bcharge_Ani_ShowFullscreenAds;
import com.pelsavex.batterychargingeffect.Bcharge_Ani_adconstant.Bcharge_Ani_CustomAds.setOnBackPressListener;
import com.pelsavex.batterychargingeffect.R;

public class Bcharge_Ani_AllFullscreenAd {
    /**
     * Progress dialog created only by `init`.
     */
    static ProgressDialog pd;
    /**
     * Preferences holder, rebuilt on each load to read the current ad unit ids.
     */
    static Bcharge_Ani_AdsPrefs adsPrefs;
    /**
     * Callback of the most recent show call, run by every close path. It is overwritten on each
     * show, so only the latest caller is notified.
     */
    private static onInterstitialAdsClose adsListener1;
    /**
     * Context of the most recent load or show call, used by the SDK constructors and the reload in
     * close callbacks.
     */
    private static Context mContext;
    /**
     * True from the start of a Google interstitial load until a show method consumes it, so
     * `LoadInterstitialAd` starts only one load per slot.
     */
    public static boolean LoadedFlag = false;
    /**
     * True while the Google request, or its ADX fallback, has not yet loaded or finally failed.
     * `ChangeActivityWithAds` skips the ad while it is set.
     */
    public static boolean RequestFlag = false;
    /**
     * Only ever set here; no method in this class clears it.
     */
    public static boolean SPLoadedFlag = false;
    public static boolean SPRequestFlag = false;

    public static boolean FBNativeLoadedFlag = false;
    public static boolean FBNativeRequestFlag = false;
    public static boolean FBCreateLoadedFlag = false;
    public static boolean FBCreateRequestFlag = false;
    /**
     * Transparent loading dialog shown for three seconds before a Facebook interstitial. Error and
     * close callbacks dismiss it when it is not null.
     */
    public static Dialog showAds;

    /**
     * Tag of the current show. The value "Fail" suppresses both the reload and the caller's
     * callback on close; every caller here passes "false".
     */
    private static String FinishTag = "";

    private static InterstitialAd AMInterstitial;
    private static com.facebook.ads.InterstitialAd ANInterstitialAd;

    /**
     * Starts a load for each slot whose loaded flag is false and leaves other slots alone. Calling
     * it again after one slot is consumed refills only that slot. The context must be an
     * `Activity`, because it is cast to reach the application.
     */
    public static void LoadInterstitialAd(Context context, String tag) {

        mContext = context;

        FacebookSdk.setApplicationId(context.getString(R.string.facebook_app_id));
        AppEventsLogger.activateApp(((Activity) mContext).getApplication());

        AdSettings.addTestDevice("");

        // The Google slot loads only after a show method has cleared `LoadedFlag`, or on the first
        // call.
        if (!LoadedFlag) {
            FinishTag = tag;
            LoadedFlag = true;
            RequestFlag = true;
            displayAdMobInAd();
        }

        if (!FBCreateLoadedFlag) {
            try {
                // Destroys a previous Facebook interstitial that is still loaded before it is
                // replaced. Any exception is only printed, so loading goes on.
                if (ANInterstitialAd != null && ANInterstitialAd.isAdLoaded()) {
                    ANInterstitialAd.destroy();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            FinishTag = tag;
            FBCreateLoadedFlag = true;
            FBCreateRequestFlag = true;
            loadFBInterstitialAd();
        }

        if (!FBNativeLoadedFlag) {
            FinishTag = tag;
            FBNativeLoadedFlag = true;
            FBNativeRequestFlag = true;
            LoadNativeInterstitialAd();
        }

        // The SP slot starts no request; it only marks itself loaded and pending.
        if (!SPLoadedFlag) {
            FinishTag = tag;
            SPLoadedFlag = true;
            SPRequestFlag = true;
        }
    }



    /**
     * Builds a native-ad dialog without showing it. Its listener clears `FBNativeRequestFlag` when
     * the ad loads or fails. The show check in `ShowFBCustomInterstitialAd` reads
     * `Bcharge_Ani_AllAdsKeyPlace.NativeAddLoaded` rather than this flag.
     */
    private static void LoadNativeInterstitialAd() {
        try {
            Bcharge_Ani_NativeAds dialog = new Bcharge_Ani_NativeAds(mContext, R.style.interstitial_theme);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setAnimationEnable(true);
            dialog.setOnAdsListener(new Bcharge_Ani_NativeAds.OnAdsListener() {
                @Override
                public void onAddLoadedListener() {
                    FBNativeRequestFlag = false;
                }

                @Override
                public void onAddErrorListener() {
                    FBNativeRequestFlag = false;
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a fresh native dialog and shows it. The close button and the back key share one
     * cleanup: dismiss, reset `NativeAddLoaded` to 0, destroy the shared native ad if loaded, then
     * reload and notify.
     */
    private static void ShowNativeInterstitialAd() {

        try {
            Bcharge_Ani_NativeAds dialog = new Bcharge_Ani_NativeAds(mContext, R.style.interstitial_theme);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setAnimationEnable(true);
            dialog.setOnAdsListener(new Bcharge_Ani_NativeAds.OnAdsListener() {
                @Override
                public void onAddLoadedListener() {
                    FBNativeRequestFlag = false;
                }

                @Override
                public void onAddErrorListener() {
                    FBNativeRequestFlag = false;
                }
            });
            dialog.setOnCloseListener(() -> {
                dialog.dismiss();
                // Resetting to 0 makes the next `ShowFBCustomInterstitialAd` fall back to the
                // custom dialog until the native ad reports loaded again.
                Bcharge_Ani_AllAdsKeyPlace.NativeAddLoaded = 0;

                if (Bcharge_Ani_NativeAds.nativeAd.isAdLoaded()) {
                    Bcharge_Ani_NativeAds.nativeAd.destroy();
                }

                if (!FinishTag.equals("Fail")) {
                    // Reload runs before the callback, so the refilled slot is requested before
                    // the caller moves to another activity.
                    LoadInterstitialAd(mContext, FinishTag);
                    adsListener1.onAdsClose();
                }
            });

            dialog.setOnKeyListener((dialog1, keyCode, event) -> {
                // Acts only on key release, so one back press runs the cleanup once rather than on
                // both down and up.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    dialog.dismiss();
                    Bcharge_Ani_AllAdsKeyPlace.NativeAddLoaded = 0;
                    if (Bcharge_Ani_NativeAds.nativeAd.isAdLoaded()) {
                        Bcharge_Ani_NativeAds.nativeAd.destroy();
                    }
                    if (!FinishTag.equals("Fail")) {
                        LoadInterstitialAd(mContext, FinishTag);
                        adsListener1.onAdsClose();
                    }
                }
                // Returning false leaves the back event unconsumed by this listener.
                return false;
            });
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates a Facebook interstitial for the placement at `fbfullarraycount` and starts loading
     * it. The index advances only when an ad is dismissed, so each shown ad moves the next load to
     * the following placement.
     */
    private static void loadFBInterstitialAd() {
        adsPrefs = new Bcharge_Ani_AdsPrefs(mContext);
        // Wrap around to the first placement id once the list is exhausted
        if (Bcharge_Ani_AllAdsKeyPlace.fbfullarraycount > (Bcharge_Ani_AllAdsKeyPlace.strArrFullscreen.length - 1)) {
            Bcharge_Ani_AllAdsKeyPlace.fbfullarraycount = 0;
        }
        ANInterstitialAd = new com.facebook.ads.InterstitialAd(mContext, Bcharge_Ani_AllAdsKeyPlace.strArrFullscreen[Bcharge_Ani_AllAdsKeyPlace.fbfullarraycount]);

        // Set listeners for the Interstitial Ad
        ANInterstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial ad displayed callback
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Advancing here means failed loads retry the same placement next time.
                Bcharge_Ani_AllAdsKeyPlace.fbfullarraycount++;
                if (!FinishTag.equals("Fail")) {
                    LoadInterstitialAd(mContext, FinishTag);
                    adsListener1.onAdsClose();
                }
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
                FBCreateRequestFlag = false;
                Log.d("myTag", "Ad error!");
                // Closes the three-second loading dialog if the error comes while it is up.
                if(showAds!=null){
                    showAds.dismiss();
                }
            }

            @Override
            public void onAdLoaded(Ad ad) {
                FBCreateRequestFlag = false;
                Log.d("myTag", "Ad loaded!");
                // Interstitial ad is loaded and ready to be displayed
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
            }
        });

        ANInterstitialAd.loadAd();
    }

    /**
     * Requests a Google interstitial with the unit id from preferences. A failed load falls
     * through once to `displayAdMobADX`. `RequestFlag` stays true until the fallback settles, or
     * until this request loads.
     */
    private static void displayAdMobInAd() {
        try {
            // An exception while building the ad is only printed. `AMInterstitial` may then still
            // hold the previous instance, or be null, and the next `try` catches any resulting
            // failure.
            adsPrefs = new Bcharge_Ani_AdsPrefs(mContext);
            AMInterstitial = new InterstitialAd(mContext);
            AMInterstitial.setAdUnitId(adsPrefs.getVideochat_AM_INTERTITIAL());
        } catch (Exception e) {
            e.printStackTrace();
        }

        AdRequest adRequest = new AdRequest.Builder().addTestDevice("E770BA56E94A8BF8ABC45D6453342809").build();

        try {
            AMInterstitial.loadAd(adRequest);
            AMInterstitial.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    // After the user closes the ad, `LoadedFlag` is already false, so this reload
                    // starts a new Google request.
                    if (!FinishTag.equals("Fail")) {
                        LoadInterstitialAd(mContext, FinishTag);
                        adsListener1.onAdsClose();
                    }
                }

                @Override
                public void onAdFailedToLoad(LoadAdError adError) {
                    super.onAdFailedToLoad(adError);
                    // The fallback replaces `AMInterstitial`, so a later `isLoaded` check sees the
                    // ADX ad.
                    displayAdMobADX();
                }

                @Override
                public void onAdLeftApplication() {
                    super.onAdLeftApplication();
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    RequestFlag = false;
                }

                @Override
                public void onAdOpened() {
                    super.onAdOpened();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Second-chance Google request using the ADX unit id. Unlike the first request, a failure here
     * ends the chain: it clears `RequestFlag` and closes the loading dialog.
     */
    private static void displayAdMobADX() {
        try {
            adsPrefs = new Bcharge_Ani_AdsPrefs(mContext);
            AMInterstitial = new InterstitialAd(mContext);
            AMInterstitial.setAdUnitId(adsPrefs.getVideochat_ADX1_AM_INTERTITIAL());
        } catch (Exception e) {
            e.printStackTrace();
        }

        AdRequest adRequest = new AdRequest.Builder().addTestDevice("E770BA56E94A8BF8ABC45D6453342809").build();

        try {
            AMInterstitial.loadAd(adRequest);
            AMInterstitial.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    if (!FinishTag.equals("Fail")) {
                        LoadInterstitialAd(mContext, FinishTag);
                        adsListener1.onAdsClose();
                    }
                }

                @Override
                public void onAdFailedToLoad(LoadAdError adError) {
                    super.onAdFailedToLoad(adError);
                    RequestFlag = false;
                    if(showAds!=null){
                        showAds.dismiss();
                    }

                }

                @Override
                public void onAdLeftApplication() {
                    super.onAdLeftApplication();
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    RequestFlag = false;
                }

                @Override
                public void onAdOpened() {
                    super.onAdOpened();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void OurThemeAd(Context context) {

        Bcharge_Ani_ShowFullscreenAds adsDialog = new Bcharge_Ani_ShowFullscreenAds((Activity) context, new setOnBackPressListener.OnNoRecordFoundListener() {
            @Override
            public void onNoRecordFound() {
                //call when no ads found
                if (!FinishTag.equals("Fail")) {
                    LoadInterstitialAd(context, FinishTag);
                    adsListener1.onAdsClose();
                }
            }

            @Override
            public void onAdsClose() {
                if (!FinishTag.equals("Fail")) {
                    LoadInterstitialAd(context, FinishTag);
                    adsListener1.onAdsClose();
                }
            }
        }, "01");
        adsDialog.InterstitialAds();

    }

    /**
     * Consumes the Google slot. If the interstitial is loaded, it is shown; otherwise the custom
     * dialog is shown instead. If the slot was already consumed, the callback runs at once and no
     * ad appears. The counter increase switches the parity used by the alternating branches.
     */
    public void ShowInterstitialAd(Context context, String tag, onInterstitialAdsClose onInterstitialAdsClose) {
        mContext = context;
        if (LoadedFlag) {
            try {
                adsListener1 = onInterstitialAdsClose;
                // A null `AMInterstitial` throws here. The catch only prints it, which leaves the
                // callback unrun and `LoadedFlag` still true.
                if (AMInterstitial.isLoaded()) {
                    FinishTag = tag;
                    AMInterstitial.show();
                    LoadedFlag = false;
                } else {
                    LoadedFlag = false;
                    FinishTag = tag;
                    OurThemeAd(mContext);
                }
                // Counted even when the custom dialog is shown instead of a network ad.
                Bcharge_Ani_AllAdsKeyPlace.AdsCounter++;
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            onInterstitialAdsClose.onAdsClose();
        }
    }

    /**
     * Like `ShowInterstitialAd`, but it always shows the custom dialog and never tries the Google
     * ad. It is gated by the same `LoadedFlag`.
     */
    public void ShowSPAd(Context context, String tag, onInterstitialAdsClose onInterstitialAdsClose) {
        mContext = context;
        if (LoadedFlag) {
            try {
                adsListener1 = onInterstitialAdsClose;

                LoadedFlag = false;
                FinishTag = tag;
                OurThemeAd(context);
                Bcharge_Ani_AllAdsKeyPlace.AdsCounter++;
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            onInterstitialAdsClose.onAdsClose();
        }
    }

    /**
     * Replaces any previous loading dialog reference with a new one, so `DismissDialog` and the
     * callbacks close only the latest one.
     */
    public static void ShowAdsDialog(Context context) {
        showAds = new Dialog(context, R.style.Transparent);
        showAds.setContentView(R.layout.dialog_ads);
        showAds.setCancelable(true);
        showAds.show();
    }

    public static void DismissDialog(){
        if(showAds!=null){
            showAds.dismiss();
        }
    }

    /**
     * Consumes the Facebook slot. With a loaded ad, it shows the loading dialog, waits 3000 ms,
     * then shows the interstitial, and the dismiss callback later reloads and notifies. With no
     * loaded ad, it shows the custom dialog instead.
     */
    public void ShowFBInterstitialAd(Context context, String tag, onInterstitialAdsClose onInterstitialAdsClose) {

        mContext = context;
        if (FBCreateLoadedFlag) {
            adsListener1 = onInterstitialAdsClose;

            // Assumes `LoadInterstitialAd` ran first; otherwise `ANInterstitialAd` is null while
            // `FBCreateLoadedFlag` is still false, and this branch is never reached.
            if (ANInterstitialAd.isAdLoaded()) {
                try {
                    ShowAdsDialog(context);
                    FBCreateLoadedFlag = false;
                    // A loading dialog is shown for 3000 ms before the interstitial appears.
                    // FBCreateLoadedFlag is cleared before that delay, so another call within
                    // those 3 seconds does not schedule a second show.
                    new Handler().postDelayed(() -> {
                        try {
                            if(showAds!=null){
                                showAds.dismiss();
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                        FinishTag = tag;
                        ANInterstitialAd.show();
                    }, 3000);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                FBCreateLoadedFlag = false;
                FinishTag = tag;

                OurThemeAd(mContext);
            }
            // The counter increases in both branches, including the fallback.
            Bcharge_Ani_AllAdsKeyPlace.AdsCounter++;
        } else {
            onInterstitialAdsClose.onAdsClose();
        }
    }

    /**
     * Consumes the native slot. It shows the native dialog only when `NativeAddLoaded` equals 1,
     * and otherwise shows the custom dialog. With the slot already consumed, it runs the callback
     * immediately.
     */
    public void ShowFBCustomInterstitialAd(Context context, String tag, onInterstitialAdsClose onInterstitialAdsClose) {
        mContext = context;

        if (FBNativeLoadedFlag) {
            adsListener1 = onInterstitialAdsClose;
            if (Bcharge_Ani_AllAdsKeyPlace.NativeAddLoaded == 1) {
                FBNativeLoadedFlag = false;
                FinishTag = tag;
                ShowNativeInterstitialAd();
            } else {
                FBNativeLoadedFlag = false;
                FinishTag = tag;
                OurThemeAd(mContext);
            }
            Bcharge_Ani_AllAdsKeyPlace.AdsCounter++;
        } else {
            onInterstitialAdsClose.onAdsClose();
        }
    }

    /**
     * Shows a modal progress dialog that cannot be cancelled by touch or back.
     */
    private static void init(Context context) {
        pd = new ProgressDialog(context);
        pd.setMessage("Loading Ads....");
        pd.setCanceledOnTouchOutside(false);
        pd.setCancelable(false);
        pd.show();
    }

    /**
     * Opens `aClass` from `activity`, first choosing an ad by matching the activity's simple class
     * name against stored preference values. The Facebook match is tried first, then the Google
     * match, then the SP match; with no match, the `AdsCounter` parity decides. Whenever a
     * preferred ad is still pending, it drops to the next option or navigates directly, so
     * navigation is never blocked by a pending request.
     */
    public void ChangeActivityWithAds(Activity activity, Class aClass, String isFinish) {

        Bcharge_Ani_AdsPrefs adsPrefs = new Bcharge_Ani_AdsPrefs(activity);
        String activity_name = activity.getClass().getSimpleName();

        if (adsPrefs.getVideochat_FBShowInterstitialAds().equalsIgnoreCase(activity_name)) {
            if (!FBCreateRequestFlag) {
                ShowFBInterstitialAd(activity, "false", () -> {
                    Intent intent = new Intent(activity, aClass);
                    activity.startActivity(intent);
                    // Only the exact spellings "true", "True" and "TRUE" finish the current
                    // activity; any other value, such as "yes", keeps it on the back stack.
                    if (isFinish.equals("true") || isFinish.equals("True") || isFinish.equals("TRUE")) {
                        activity.finish();
                    }
                });
            } else {
                // When the Facebook interstitial is still pending, the native dialog is tried
                // next. When both are pending, the code navigates without an ad.
                if (!FBNativeRequestFlag) {
                    ShowFBCustomInterstitialAd(activity, "false", () -> {
                        Intent intent = new Intent(activity, aClass);
                        activity.startActivity(intent);
                        if (isFinish.equals("true") || isFinish.equals("True") || isFinish.equals("TRUE")) {
                            activity.finish();
                        }
                    });
                } else {
                    Intent intent = new Intent(activity, aClass);
                    activity.startActivity(intent);
                    if (isFinish.equals("true") || isFinish.equals("True") || isFinish.equals("TRUE")) {
                        activity.finish();
                    }
                }
            }
        } else {
            if (adsPrefs.getVideochat_AMShowInterstitialAds().equalsIgnoreCase(activity_name)) {
                if (!RequestFlag) {
                    ShowInterstitialAd(activity, "false", () -> {
                        Intent intent = new Intent(activity, aClass);
                        activity.startActivity(intent);
                        if (isFinish.equals("true") || isFinish.equals("True") || isFinish.equals("TRUE")) {
                            activity.finish();
                        }
                    });
                } else {
                    Intent intent = new Intent(activity, aClass);
                    activity.startActivity(intent);
                    if (isFinish.equals("true") || isFinish.equals("True") || isFinish.equals("TRUE")) {
                        activity.finish();
                    }
                }
            } else {

                if (adsPrefs.getVideochat_SPShowInterstitialAds().equalsIgnoreCase(activity_name)) {
                    // This branch checks the Google pending flag `RequestFlag`, and `ShowSPAd` is
                    // gated by `LoadedFlag`.
                    if (!RequestFlag) {
                        ShowSPAd(activity, "false", () -> {
                            Intent intent = new Intent(activity, aClass);
                            activity.startActivity(intent);
                            if (isFinish.equals("true") || isFinish.equals("True") || isFinish.equals("TRUE")) {
                                activity.finish();
                            }
                        });
                    } else {
                        Intent intent = new Intent(activity, aClass);
                        activity.startActivity(intent);
                        if (isFinish.equals("true") || isFinish.equals("True") || isFinish.equals("TRUE")) {
                            activity.finish();
                        }
                    }
                } else {

                    // Alternates networks by show count. Example: with `AdsCounter` at 4 (even),
                    // the Facebook path is tried; after it shows, the counter is 5 (odd), so the
                    // next unmatched activity tries Google.
                    if (Bcharge_Ani_AllAdsKeyPlace.AdsCounter % 2 == 0) {
                        if (!FBCreateRequestFlag) {
                            ShowFBInterstitialAd(activity, "false", () -> {
                                Intent intent = new Intent(activity, aClass);
                                activity.startActivity(intent);
                                if (isFinish.equals("true") || isFinish.equals("True") || isFinish.equals("TRUE")) {
                                    activity.finish();
                                }
                            });
                        } else {
                            if (!FBNativeRequestFlag) {
                                ShowFBCustomInterstitialAd(activity, "false", () -> {
                                    Intent intent = new Intent(activity, aClass);
                                    activity.startActivity(intent);
                                    if (isFinish.equals("true") || isFinish.equals("True") || isFinish.equals("TRUE")) {
                                        activity.finish();
                                    }
                                });
                            } else {
                                Intent intent = new Intent(activity, aClass);
                                activity.startActivity(intent);
                                if (isFinish.equals("true") || isFinish.equals("True") || isFinish.equals("TRUE")) {
                                    activity.finish();
                                }
                            }
                        }
                    } else {
                        if (!RequestFlag) {
                            ShowInterstitialAd(activity, "false", () -> {
                                Intent intent = new Intent(activity, aClass);
                                activity.startActivity(intent);
                                if (isFinish.equals("true") || isFinish.equals("True") || isFinish.equals("TRUE")) {
                                    activity.finish();
                                }
                            });
                        } else {
                            Intent intent = new Intent(activity, aClass);
                            activity.startActivity(intent);
                            if (isFinish.equals("true") || isFinish.equals("True") || isFinish.equals("TRUE")) {
                                activity.finish();
                            }
                        }
                    }
                }
            }
        }
    }


    /**
     * Shows an ad as an activity opens, with no navigation afterwards; the callback only closes
     * the loading dialog. Unlike `ChangeActivityWithAds`, it has no native or SP fallback, so a
     * pending request means no ad is shown.
     */
    public void ShowAdsOnCreate(Context activity) {

        Bcharge_Ani_AdsPrefs adsPrefs = new Bcharge_Ani_AdsPrefs(activity);
        String activity_name = activity.getClass().getSimpleName();

        // Uses a case-sensitive `contains`, so any stored value that includes the class name as a
        // substring matches. `ChangeActivityWithAds` requires the whole value to equal the name,
        // ignoring case.
        if (adsPrefs.getVideochat_FBShowInterstitialAds().contains(activity_name)) {
            if (!FBCreateRequestFlag) {
                ShowFBInterstitialAd(activity, "false", () -> {
                    if(showAds!=null){
                        showAds.dismiss();
                    }
                });
            }
        } else {
            if (adsPrefs.getVideochat_AMShowInterstitialAds().contains(activity_name)) {
                if (!RequestFlag) {
                    ShowInterstitialAd(activity, "false", () -> {
                        if(showAds!=null){
                            showAds.dismiss();
                        }
                    });
                }
            } else {
                // Same parity rule as the last branch of `ChangeActivityWithAds`: even counts try
                // Facebook and odd counts try Google.
                if (Bcharge_Ani_AllAdsKeyPlace.AdsCounter % 2 == 0) {
                    if (!FBCreateRequestFlag) {
                        ShowFBInterstitialAd(activity, "false", () -> {
                            if(showAds!=null){
                                showAds.dismiss();
                            }
                        });
                    }
                } else {
                    if (!RequestFlag) {
                        ShowInterstitialAd(activity, "false", () -> {
                            if(showAds!=null){
                                showAds.dismiss();
                            }
                        });
                    }
                }
            }
        }
    }




}
