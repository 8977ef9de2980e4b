/*
 * Loads and shows full-screen ads through static state, picking a chain of ad sources from the
 * priority string in Bcharge_Ani_AdsPrefs: "FB" loads one Facebook interstitial, "AM" tries two
 * AdMob units and then Facebook, "FB Native" tries a native-ad dialog and then two AdMob units,
 * and "CUSTOM" uses the app's own full-screen ad. LoadInterstitialAd sets the flags and starts a
 * chain. Each failure callback starts the next source, and a success callback clears
 * FBCreateRequestFlag. ShowInterstitialAd later shows whichever source is ready and stores the
 * caller's listener in adsListener1. When a shown ad closes, its callback calls LoadInterstitialAd
 * again and then adsListener1, so each show is followed by the next load.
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

/**
 * Every field that holds state is static, so all instances and all callers share one load-and-show
 * cycle. The instance methods only read and write that shared state.
 */
public class Bcharge_Ani_AllFullscreenPriority {

    /**
     * Context from the latest LoadInterstitialAd or ShowInterstitialAd call. The loaders and close
     * callbacks read it instead of taking a parameter. LoadInterstitialAd and OurThemeAd cast it
     * to Activity, so it must be an Activity there.
     */
    private static Context mContext;
    /**
     * Facebook interstitial from the latest Facebook load. Each Facebook loader replaces it, and
     * ShowInterstitialAd asks it isAdLoaded before showing.
     */
    private static com.facebook.ads.InterstitialAd ANInterstitialAd;
    /**
     * AdMob interstitial from the latest AdMob step. Each fallback step overwrites it with a new
     * unit, so at show time only the most recently started request is checked.
     */
    private static InterstitialAd AMInterstitial;

    /**
     * Loading overlay created by ShowAdsDialog. Failure callbacks and the delayed Facebook show
     * dismiss it whenever it is non-null.
     */
    private static Dialog showAds;
    /**
     * Status given by the caller of the current load or show. If it equals "Fail", every close
     * callback in this class skips both the reload and adsListener1. Any other value lets them
     * run.
     */
    private static String FinishTag = "";

    /**
     * Rebuilt by each loader just before it reads an ad unit id from it.
     */
    static Bcharge_Ani_AdsPrefs adsPrefs;

    /**
     * Progress dialog that init creates and shows.
     */
    static ProgressDialog pd;

    /**
     * True from the moment a load is started until an ad is shown. LoadInterstitialAd does nothing
     * while it is set, and ShowInterstitialAd shows nothing while it is clear, so each load is
     * paired with at most one show.
     */
    public static boolean FBCreateLoadedFlag;
    /**
     * True while a started load has not reported success. The success callbacks clear it, and so
     * do both callbacks of the Show* native dialogs. Failure callbacks in the load chains leave it
     * set. The priority fallback in LoadInterstitialAd sets it to false because it makes no
     * request. ChangeActivityWithAds and ShowAdsOnCreate skip the ad while it is set.
     */
    public static boolean FBCreateRequestFlag;

    /**
     * Shows a cancelable, transparent overlay and keeps it in showAds, replacing any earlier
     * reference, so later callbacks can dismiss it.
     */
    private static void ShowAdsDialog(Context mContext) {
        showAds = new Dialog(mContext, R.style.Transparent);
        showAds.setContentView(R.layout.dialog_ads);
        showAds.setCancelable(true);
        showAds.show();
    }

    /**
     * Starts one load for the configured priority unless a loaded-but-unshown cycle is still
     * pending. The priority is compared ignoring case, so "am" also selects the AdMob chain.
     */
    public static void LoadInterstitialAd(final Context mContext, final String status) {
        // Stored first because every loader reads the static context rather than a parameter.
        Bcharge_Ani_AllFullscreenPriority.mContext = mContext;
        FacebookSdk.setApplicationId(mContext.getString(R.string.facebook_app_id));
        // The Facebook app id is set from resources before app events are activated. The cast
        // requires an Activity, or a ClassCastException is thrown before any flag changes.
        AppEventsLogger.activateApp(((Activity) mContext).getApplication());
        AdSettings.addTestDevice("");
        Bcharge_Ani_AdsPrefs adsPrefs1 = new Bcharge_Ani_AdsPrefs(Bcharge_Ani_AllFullscreenPriority.mContext);
        if (adsPrefs1.getVideochat_SequenceAdsPriority().equalsIgnoreCase("FB")) {
            // Skipped while an earlier load has not been shown, which keeps FinishTag and the
            // pending ad as they were.
            if (!FBCreateLoadedFlag) {
                FinishTag = status;
                FBCreateLoadedFlag = true;
                FBCreateRequestFlag = true;
                // Facebook chain: a single placement, with no fallback source.
                loadFBInterstitialAd_FB();
            }
        } else if (adsPrefs1.getVideochat_SequenceAdsPriority().equalsIgnoreCase("AM")) {
            if (!FBCreateLoadedFlag) {
                Log.e("AM_REQ_TAG", "ST - " + "00");
                FinishTag = status;
                FBCreateLoadedFlag = true;
                FBCreateRequestFlag = true;
                // AdMob chain: AM unit, then ADX1 unit, then a Facebook placement.
                displayAdMobInAd_AM();
            }
        } else if (adsPrefs1.getVideochat_SequenceAdsPriority().equalsIgnoreCase("FB Native")) {
            if (!FBCreateLoadedFlag) {
                Log.e("AM_REQ_TAG", "ST - " + "00");
                FinishTag = status;
                FBCreateLoadedFlag = true;
                FBCreateRequestFlag = true;
                // Native chain: native dialog, then AM unit, then ADX1 unit, then CustomFalg.
                LoadNativeInterstitialAd2();
            }
        } else {
            // Any other priority, including "CUSTOM", marks a cycle as ready without making a
            // request, so ShowInterstitialAd's CUSTOM branch can show the app's own ad. For an
            // unmatched value such as "XYZ", no show branch applies, the loaded flag stays set and
            // the caller's listener runs at once.
            FinishTag = status;
            FBCreateLoadedFlag = true;
            FBCreateRequestFlag = false;
        }
    }


    /**
     * Builds a native-ad dialog without showing it. On load the listener clears the request flag.
     * On error it moves to displayAdMobInAd_FB, which can fall back in turn to displayAdMobADX_FB.
     */
    private static void LoadNativeInterstitialAd() {
        try {
            Bcharge_Ani_NativeAds builder = new Bcharge_Ani_NativeAds(mContext, R.style.interstitial_theme);
            builder.setCanceledOnTouchOutside(false);
            builder.setAnimationEnable(true);
            builder.setOnAdsListener(new Bcharge_Ani_NativeAds.OnAdsListener() {
                @Override
                public void onAddLoadedListener() {
                    FBCreateRequestFlag = false;
                }

                @Override
                public void onAddErrorListener() {
                    displayAdMobInAd_FB();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds and shows a native-ad dialog. Closing it by the close button or the back key runs the
     * same cleanup: dismiss the dialog, reset NativeAddLoaded to 0, destroy the shared nativeAd if
     * it loaded, then reload and notify adsListener1 unless FinishTag is "Fail".
     */
    private static void ShowNativeInterstitialAd() {
        try {
            Bcharge_Ani_NativeAds builder = new Bcharge_Ani_NativeAds(mContext, R.style.interstitial_theme);
            builder.setCanceledOnTouchOutside(false);
            builder.setAnimationEnable(true);
            builder.setOnAdsListener(new Bcharge_Ani_NativeAds.OnAdsListener() {
                @Override
                public void onAddLoadedListener() {
                    // Both outcomes clear the request flag, so a failure here does not hold
                    // ChangeActivityWithAds back from showing later ads.
                    FBCreateRequestFlag = false;
                }

                @Override
                public void onAddErrorListener() {
                    FBCreateRequestFlag = false;
                }
            });
            builder.setOnCloseListener(() -> {
                builder.dismiss();
                // Reset so that ShowInterstitialAd's native branch does not pick this ad again
                // until NativeAddLoaded is set to 1 once more.
                Bcharge_Ani_AllAdsKeyPlace.NativeAddLoaded = 0;
                // nativeAd is a static field of Bcharge_Ani_NativeAds, shared by every dialog
                // built here. It is destroyed only if it reports a loaded ad.
                if (Bcharge_Ani_NativeAds.nativeAd.isAdLoaded()) {
                    Bcharge_Ani_NativeAds.nativeAd.destroy();
                }
                if (!FinishTag.equals("Fail")) {
                    // The reload runs before the caller's callback, so the next ad is already
                    // requested when navigation or other follow-up work starts.
                    LoadInterstitialAd(mContext, FinishTag);
                    adsListener1.onAdsClose();
                }
            });

            builder.setOnKeyListener((dialogInterface, keyCode, event) -> {
                // Only the key-up event of the back key triggers cleanup, so one press runs it
                // once instead of twice for down and up.
                if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_UP)) {
                    builder.dismiss();
                    Bcharge_Ani_AllAdsKeyPlace.NativeAddLoaded = 0;
                    if (Bcharge_Ani_NativeAds.nativeAd.isAdLoaded()) {
                        Bcharge_Ani_NativeAds.nativeAd.destroy();
                    }
                    if (!FinishTag.equals("Fail")) {
                        LoadInterstitialAd(mContext, FinishTag);
                        adsListener1.onAdsClose();
                    }
                }
                // Returning false leaves the event unconsumed, so the dialog's default key
                // handling still receives it after this cleanup.
                return false;
            });
            builder.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a native-ad dialog without showing it. On error it only sets CustomFalg, so the show
     * step can fall back to the app's own ad.
     */
    private static void LoadNativeInterstitialAd1() {
        try {
            Bcharge_Ani_NativeAds builder = new Bcharge_Ani_NativeAds(mContext, R.style.interstitial_theme);
            builder.setCanceledOnTouchOutside(false);
            builder.setAnimationEnable(true);
            builder.setOnAdsListener(new Bcharge_Ani_NativeAds.OnAdsListener() {
                @Override
                public void onAddLoadedListener() {
                    FBCreateRequestFlag = false;
                }

                @Override
                public void onAddErrorListener() {
                    CustomFalg = true;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows a native-ad dialog with the same close and back-key cleanup as
     * ShowNativeInterstitialAd.
     */
    private static void ShowNativeInterstitialAd1() {
        try {
            Bcharge_Ani_NativeAds builder = new Bcharge_Ani_NativeAds(mContext, R.style.interstitial_theme);
            builder.setCanceledOnTouchOutside(false);
            builder.setAnimationEnable(true);
            builder.setOnAdsListener(new Bcharge_Ani_NativeAds.OnAdsListener() {
                @Override
                public void onAddLoadedListener() {
                    FBCreateRequestFlag = false;
                }

                @Override
                public void onAddErrorListener() {
                    FBCreateRequestFlag = false;
                }
            });
            builder.setOnCloseListener(() -> {
                builder.dismiss();
                Bcharge_Ani_AllAdsKeyPlace.NativeAddLoaded = 0;
                if (Bcharge_Ani_NativeAds.nativeAd.isAdLoaded()) {
                    Bcharge_Ani_NativeAds.nativeAd.destroy();
                }
                if (!FinishTag.equals("Fail")) {
                    LoadInterstitialAd(mContext, FinishTag);
                    adsListener1.onAdsClose();
                }
            });
            builder.setOnKeyListener((dialogInterface, keyCode, event) -> {
                if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_UP)) {
                    builder.dismiss();
                    Bcharge_Ani_AllAdsKeyPlace.NativeAddLoaded = 0;
                    if (Bcharge_Ani_NativeAds.nativeAd.isAdLoaded()) {
                        Bcharge_Ani_NativeAds.nativeAd.destroy();
                    }
                    if (!FinishTag.equals("Fail")) {
                        LoadInterstitialAd(mContext, FinishTag);
                        adsListener1.onAdsClose();
                    }
                }
                return false;
            });
            builder.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * First step of the "FB Native" chain. Builds the native dialog without showing it, and
     * ShowNativeInterstitialAd2 shows one later.
     */
    private static void LoadNativeInterstitialAd2() {
        try {
            Bcharge_Ani_NativeAds builder = new Bcharge_Ani_NativeAds(mContext, R.style.interstitial_theme);
            builder.setCanceledOnTouchOutside(false);
            builder.setAnimationEnable(true);
            builder.setOnAdsListener(new Bcharge_Ani_NativeAds.OnAdsListener() {
                @Override
                public void onAddLoadedListener() {
                    FBCreateRequestFlag = false;
                }

                @Override
                public void onAddErrorListener() {
                    // On native failure the AdMob AM unit is tried next and the overlay, if
                    // present, is dismissed.
                    displayAdMobInAd_FB_Native();
                    if (showAds != null) {
                        showAds.dismiss();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called by ShowInterstitialAd's "FB Native" branch when NativeAddLoaded is 1. Closing it
     * follows the same cleanup as the other native dialogs.
     */
    private static void ShowNativeInterstitialAd2() {
        try {
            Bcharge_Ani_NativeAds builder = new Bcharge_Ani_NativeAds(mContext, R.style.interstitial_theme);
            builder.setCanceledOnTouchOutside(false);
            builder.setAnimationEnable(true);
            builder.setOnAdsListener(new Bcharge_Ani_NativeAds.OnAdsListener() {
                @Override
                public void onAddLoadedListener() {
                    FBCreateRequestFlag = false;
                }

                @Override
                public void onAddErrorListener() {
                    FBCreateRequestFlag = false;
                }
            });
            builder.setOnCloseListener(() -> {
                builder.dismiss();
                Bcharge_Ani_AllAdsKeyPlace.NativeAddLoaded = 0;
                if (Bcharge_Ani_NativeAds.nativeAd.isAdLoaded()) {
                    Bcharge_Ani_NativeAds.nativeAd.destroy();
                }
                if (!FinishTag.equals("Fail")) {
                    LoadInterstitialAd(mContext, FinishTag);
                    adsListener1.onAdsClose();
                }
            });
            builder.setOnKeyListener((dialogInterface, keyCode, event) -> {
                if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_UP)) {
                    builder.dismiss();
                    Bcharge_Ani_AllAdsKeyPlace.NativeAddLoaded = 0;
                    if (Bcharge_Ani_NativeAds.nativeAd.isAdLoaded()) {
                        Bcharge_Ani_NativeAds.nativeAd.destroy();
                    }
                    if (!FinishTag.equals("Fail")) {
                        LoadInterstitialAd(mContext, FinishTag);
                        adsListener1.onAdsClose();
                    }
                }
                return false;
            });
            builder.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads the Facebook placement at the current rotation index. This is the only source of the
     * "FB" chain.
     */
    private static void loadFBInterstitialAd_FB() {
        adsPrefs = new Bcharge_Ani_AdsPrefs(mContext);
        // Wraps the rotation index back to the start. Example: with 3 placements and a count of 3,
        // 3 > 2 holds, so the count resets to 0 and index 0 is used.
        if (Bcharge_Ani_AllAdsKeyPlace.fbfullarraycount > Bcharge_Ani_AllAdsKeyPlace.strArrFullscreen.length - 1) {
            Bcharge_Ani_AllAdsKeyPlace.fbfullarraycount = 0;
        }
        // strArrFullscreen needs at least one entry, because index 0 is read even when the array
        // is empty.
        ANInterstitialAd = new com.facebook.ads.InterstitialAd(mContext, Bcharge_Ani_AllAdsKeyPlace.strArrFullscreen[Bcharge_Ani_AllAdsKeyPlace.fbfullarraycount]);
        ANInterstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDismissed(Ad ad) {
                // The index advances only when a shown ad is dismissed, so each shown ad rotates
                // to the next placement, while a failed load keeps the same one for the next try.
                Bcharge_Ani_AllAdsKeyPlace.fbfullarraycount++;
                if (!FinishTag.equals("Fail")) {
                    // Reload first, then notify the caller, unless the status is "Fail".
                    LoadInterstitialAd(mContext, FinishTag);
                    adsListener1.onAdsClose();
                }
            }

            @Override
            public void onError(Ad ad, AdError e) {
                // A Facebook failure only dismisses the overlay. The request flag stays set, and
                // the chain has no further step.
                if (showAds!=null){
                    showAds.dismiss();
                }
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Success clears the request flag, so ChangeActivityWithAds and ShowAdsOnCreate
                // start offering the ad again.
                FBCreateRequestFlag = false;
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });
        ANInterstitialAd.loadAd();
    }

    /**
     * Second step of the chain started by LoadNativeInterstitialAd. Loads the AM unit and falls
     * back to displayAdMobADX_FB on failure.
     */
    private static void displayAdMobInAd_FB() {
        // Setup and loading sit in separate try blocks. A setup exception is printed, and the load
        // is still attempted on whatever AMInterstitial then holds.
        try {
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
                    // Same close rule as the other sources: reload, then call adsListener1, unless
                    // FinishTag is "Fail".
                    if (!FinishTag.equals("Fail")) {
                        LoadInterstitialAd(mContext, FinishTag);
                        adsListener1.onAdsClose();
                    }
                }

                @Override
                public void onAdFailedToLoad(LoadAdError i) {
                    super.onAdFailedToLoad(i);
                    // The AM unit failed, so the ADX1 unit is tried next.
                    displayAdMobADX_FB();
                }

                @Override
                public void onAdLeftApplication() {
                    super.onAdLeftApplication();
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    // Success clears the request flag. ShowInterstitialAd then finds
                    // AMInterstitial.isLoaded() true.
                    FBCreateRequestFlag = false;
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
     * Last AdMob step of the LoadNativeInterstitialAd chain. Loads the ADX1 unit.
     */
    private static void displayAdMobADX_FB() {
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
                public void onAdFailedToLoad(LoadAdError i) {
                    super.onAdFailedToLoad(i);
                    // With every source failed, CustomFalg lets ShowInterstitialAd use the app's
                    // own ad instead.
                    CustomFalg=true;
                }

                @Override
                public void onAdLeftApplication() {
                    super.onAdLeftApplication();
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    FBCreateRequestFlag = false;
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
     * Second step of the "FB Native" chain. Loads the AM unit and falls back to
     * displayAdMobADX_FB_Native on failure.
     */
    private static void displayAdMobInAd_FB_Native() {
        try {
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
                    if (!FinishTag.equals("Fail")) {
                        LoadInterstitialAd(mContext, FinishTag);
                        adsListener1.onAdsClose();
                    }
                }

                @Override
                public void onAdFailedToLoad(LoadAdError i) {
                    super.onAdFailedToLoad(i);
                    // The AM unit failed, so the ADX1 unit is tried next.
                    displayAdMobADX_FB_Native();
                }

                @Override
                public void onAdLeftApplication() {
                    super.onAdLeftApplication();
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    // Success clears the request flag. ShowInterstitialAd's native branch then
                    // shows AMInterstitial when NativeAddLoaded is not 1.
                    FBCreateRequestFlag = false;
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
     * Last step of the "FB Native" chain. Loads the ADX1 unit.
     */
    private static void displayAdMobADX_FB_Native() {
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
                public void onAdFailedToLoad(LoadAdError i) {
                    super.onAdFailedToLoad(i);
                    // End of the chain. CustomFalg makes ShowInterstitialAd fall back to the app's
                    // own ad.
                    CustomFalg=true;
                }

                @Override
                public void onAdLeftApplication() {
                    super.onAdLeftApplication();
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    FBCreateRequestFlag = false;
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
     * Facebook step at the end of the "AM" chain. It shares fbfullarraycount with
     * loadFBInterstitialAd_FB, so both chains advance through the same placement list.
     */
    private static void loadFBInterstitialAd_AM() {
        adsPrefs = new Bcharge_Ani_AdsPrefs(mContext);
        if (Bcharge_Ani_AllAdsKeyPlace.fbfullarraycount > Bcharge_Ani_AllAdsKeyPlace.strArrFullscreen.length - 1) {
            Bcharge_Ani_AllAdsKeyPlace.fbfullarraycount = 0;
        }
        ANInterstitialAd = new com.facebook.ads.InterstitialAd(mContext, Bcharge_Ani_AllAdsKeyPlace.strArrFullscreen[Bcharge_Ani_AllAdsKeyPlace.fbfullarraycount]);
        ANInterstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Advances the shared placement index only after a shown ad is dismissed.
                Bcharge_Ani_AllAdsKeyPlace.fbfullarraycount++;
                if (!FinishTag.equals("Fail")) {
                    LoadInterstitialAd(mContext, FinishTag);
                    adsListener1.onAdsClose();
                }
            }

            @Override
            public void onError(Ad ad, AdError e) {
                // A failure here only logs. CustomFalg is not set and the request flag stays set.
                Log.e("xxx", "fb fail");
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Success clears the request flag, and ShowInterstitialAd's "AM" branch reaches
                // this ad when AMInterstitial is not loaded.
                FBCreateRequestFlag = false;
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });
        ANInterstitialAd.loadAd();
    }

    /**
     * First step of the "AM" chain. Loads the AM unit and falls back to displayAdMobADX_AM on
     * failure.
     */
    private static void displayAdMobInAd_AM() {
        try {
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
                    if (!FinishTag.equals("Fail")) {
                        LoadInterstitialAd(mContext, FinishTag);
                        adsListener1.onAdsClose();
                    }
                }

                @Override
                public void onAdFailedToLoad(LoadAdError i) {
                    super.onAdFailedToLoad(i);
                    // The AM unit failed, so the ADX1 unit is tried next.
                    displayAdMobADX_AM();

                }

                @Override
                public void onAdLeftApplication() {
                    super.onAdLeftApplication();
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    // Success clears the request flag. ShowInterstitialAd's "AM" branch checks
                    // this ad first.
                    FBCreateRequestFlag = false;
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
     * Second step of the "AM" chain. Loads the ADX1 unit and falls back to a Facebook placement.
     */
    private static void displayAdMobADX_AM() {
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
                public void onAdFailedToLoad(LoadAdError i) {
                    super.onAdFailedToLoad(i);
                    // The last fallback of the "AM" chain uses the Facebook unit. Its listener
                    // clears the request flag once it loads.
                    loadFBInterstitialAd_AM();
                    // The overlay is closed here because no further AdMob step follows.
                    if (showAds != null) {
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
                    // Success clears the request flag, so the next show can use this ADX1 ad.
                    FBCreateRequestFlag = false;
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
     * Shows the app's own full-screen ad through Bcharge_Ani_ShowFullscreenAds. Both of its
     * outcomes reload and forward to adsListener1 under the usual "Fail" rule.
     */
    private static void OurThemeAd(final Context mContext) {
        new Bcharge_Ani_ShowFullscreenAds((Activity) mContext, new setOnBackPressListener.OnNoRecordFoundListener() {
            @Override
            public void onAdsClose() {
                // The custom ad closed: reload, then notify the caller.
                if (!FinishTag.equals("Fail")) {
                    LoadInterstitialAd(mContext, FinishTag);
                    adsListener1.onAdsClose();

                }
            }

            @Override
            public void onNoRecordFound() {
                // Cleared so the app's own ad is not used again until a chain's final failure sets
                // CustomFalg once more.
                CustomFalg = false;
                Log.e("Ads", "Close");
                if (!FinishTag.equals("Fail")) {
                    LoadInterstitialAd(mContext, FinishTag);
                    adsListener1.onAdsClose();
                }
            }
        }, "01").InterstitialAds();
    }


    /**
     * Caller callback for the current show. Close callbacks read it after the ad closes, so
     * ShowInterstitialAd assigns it before showing anything, and a later show replaces it.
     */
    private static onInterstitialAdsClose adsListener1;
    /**
     * Set to true by the failure callbacks at the ends of the native and ADX1 chains.
     * ShowInterstitialAd falls back to OurThemeAd only while it is true, and onNoRecordFound
     * clears it.
     */
    public static boolean CustomFalg;

    /**
     * Shows whichever ad is ready, in the order set by the priority. Each branch clears
     * FBCreateLoadedFlag only when it actually shows something. If nothing is shown, adsListener
     * is called at once. adsListener is kept in a static field, so a later call replaces it.
     */
    public void ShowInterstitialAd(final Context mContext, final String status, onInterstitialAdsClose adsListener) {
        Bcharge_Ani_AllFullscreenPriority.mContext = mContext;
        // Snapshot taken before any branch clears the flag. It tells whether a load was pending at
        // entry, which the final check needs.
        boolean loadStarted = FBCreateLoadedFlag;
        Bcharge_Ani_AdsPrefs adsPrefs1 = new Bcharge_Ani_AdsPrefs(mContext);
        if (adsPrefs1.getVideochat_SequenceAdsPriority().equalsIgnoreCase("FB")) {
            if (FBCreateLoadedFlag) {
                try {
                    // Stored before showing, because the close callbacks call adsListener1, not
                    // the parameter.
                    adsListener1 = adsListener;
                    if (ANInterstitialAd.isAdLoaded()) {
                        // Show the loading dialog for a few seconds before the Facebook interstitial
                        ShowAdsDialog(mContext);
                        // Cleared before the delay, so the final check at the end of this method
                        // does not also call adsListener.
                        FBCreateLoadedFlag = false;
                        // The flag is cleared at once, so a second call in the delay shows nothing
                        // more. FinishTag is set only inside the delayed task, about 3000 ms after
                        // the overlay appears.
                        new Handler().postDelayed(() -> {
                            try {
                                if (showAds != null) {
                                    showAds.dismiss();
                                }
                            } catch (Exception e1) {
                                e1.printStackTrace();
                            }
                            try {
                                FinishTag = status;
                                ANInterstitialAd.show();
                            } catch (Exception e1) {
                                e1.printStackTrace();
                            }
                        }, 3000);
                    } else {
                        // Reached only when the Facebook ad is not loaded. The "FB" chain creates
                        // no AMInterstitial, so it may still be null.
                        if (AMInterstitial != null && AMInterstitial.isLoaded()) {
                            FinishTag = status;
                            AMInterstitial.show();
                            FBCreateLoadedFlag = false;
                        } else {
                            // Neither ad source is ready, so the app's own ad is used only if a
                            // chain failure has set CustomFalg.
                            if (CustomFalg) {
                                FBCreateLoadedFlag = false;
                                FinishTag = status;
                                OurThemeAd(mContext);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (adsPrefs1.getVideochat_SequenceAdsPriority().equalsIgnoreCase("AM")) {
            // AdMob is checked first and Facebook second, matching the load order of the "AM"
            // chain.
            if (FBCreateLoadedFlag) {
                try {
                    adsListener1 = adsListener;
                    // The AdMob interstitial is shown without the overlay and delay used in the
                    // "FB" branch.
                    if (AMInterstitial.isLoaded()) {
                        FinishTag = status;
                        AMInterstitial.show();
                        FBCreateLoadedFlag = false;
                    } else {
                        if (ANInterstitialAd.isAdLoaded()) {
                            try {
                                FinishTag = status;
                                ANInterstitialAd.show();
                                FBCreateLoadedFlag = false;
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            // Neither source is ready, so the app's own ad is used only if
                            // CustomFalg is set.
                            if (CustomFalg) {
                                FBCreateLoadedFlag = false;
                                FinishTag = status;
                                OurThemeAd(mContext);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (adsPrefs1.getVideochat_SequenceAdsPriority().equalsIgnoreCase("FB Native")) {
            if (FBCreateLoadedFlag) {
                try {
                    adsListener1 = adsListener;
                    // NativeAddLoaded is a shared flag. The value 1 means a native ad is ready,
                    // and the native dialog's close paths reset it to 0.
                    if (Bcharge_Ani_AllAdsKeyPlace.NativeAddLoaded == 1) {
                        try {
                            FinishTag = status;
                            ShowNativeInterstitialAd2();
                            FBCreateLoadedFlag = false;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        // Falls back to the AdMob interstitial loaded by the native chain's later
                        // steps.
                        if (AMInterstitial.isLoaded()) {
                            FinishTag = status;
                            AMInterstitial.show();
                            FBCreateLoadedFlag = false;
                        } else {
                            if (CustomFalg) {
                                FBCreateLoadedFlag = false;
                                FinishTag = status;
                                OurThemeAd(mContext);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (adsPrefs1.getVideochat_SequenceAdsPriority().equalsIgnoreCase("CUSTOM")) {
            // No readiness check: when a cycle is pending, the app's own ad is shown directly.
            if (FBCreateLoadedFlag) {
                try {
                    adsListener1 = adsListener;
                    FBCreateLoadedFlag = false;
                    FinishTag = status;
                    OurThemeAd(mContext);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // Calls the caller straight away when nothing was shown. Example: with no prior load,
        // loadStarted is false and adsListener runs at once. With a load pending but no source
        // ready and CustomFalg false, the flag stays true, so adsListener runs at once and the
        // same cycle remains pending for the next call.
        if (!loadStarted || FBCreateLoadedFlag) {
            adsListener.onAdsClose();
        }
    }


    /**
     * Shows a non-cancelable "Loading Ads...." dialog that ignores back presses and outside
     * touches, so only an explicit pd.dismiss() closes it.
     */
    private static void init(Context mContext) {
        pd = new ProgressDialog(mContext);
        pd.setMessage("Loading Ads....");
        pd.setCanceledOnTouchOutside(false);
        pd.setCancelable(false);
        pd.show();
    }


    /**
     * Opens mClass after the ad closes, or right away while a request is still outstanding or when
     * no ad is shown. The current activity is finished only for "true", "True" or "TRUE". Other
     * spellings, such as "tRUE", keep it open.
     */
    public void ChangeActivityWithAds(final Activity activity, final Class mClass, final String finishact) {
        // A load that has not reported success yet means no ad can be shown, so navigation happens
        // at once without one.
        if (!FBCreateRequestFlag) {
            // finishact is passed on as the status, so a value of "Fail" would stop the close
            // callbacks from running this lambda.
            ShowInterstitialAd(activity, finishact, () -> {
                activity.startActivity(new Intent(activity, mClass));
                if (finishact.equals("true") || finishact.equals("True") || finishact.equals("TRUE")) {
                    activity.finish();
                }
            });
        } else {
            activity.startActivity(new Intent(activity, mClass));
            if (finishact.equals("true") || finishact.equals("True") || finishact.equals("TRUE")) {
                activity.finish();
            }
        }
    }

    /**
     * Shows a pending ad as soon as a screen opens, unless a request is still outstanding.
     */
    public void ShowAdsOnCreate(Context mContext){
        if (!FBCreateRequestFlag) {
            // The status "false" is not "Fail", so closing the ad reloads the next one. The
            // callback only dismisses the overlay.
            ShowInterstitialAd(mContext, "false", () -> {
                if (showAds!=null){
                    showAds.dismiss();
                }
            });
        }
    }

}
