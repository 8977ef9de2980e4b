/*
 * Manages one shared interstitial ad for the whole app through static state. LoadInterstitialAd
 * starts an AdMob request and falls back to a second ADX unit when the first fails.
 * ShowInterstitialAd later shows whichever unit loaded or, if none did, a custom fullscreen ad.
 * Each close handler, unless the stored finish tag is "Fail", starts the next load and then runs
 * the caller's close listener, so loads and shows alternate. LoadedFlag marks a load that was
 * started and not yet used by a show, and RequestFlag marks a request still in flight;
 * ChangeActivityWithAds uses RequestFlag to skip ads while waiting.
 */
package com.pelsavex.batterychargingeffect.Bcharge_Ani_adconstant.Bcharge_Ani_AdsCodeCustom;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.LoadAdError;
import com.pelsavex.batterychargingeffect.Bcharge_Ani_adconstant.Bcharge_Ani_CustomAds.Bcharge_Ani_ShowFullscreenAds;
import com.pelsavex.batterychargingeffect.Bcharge_Ani_adconstant.Bcharge_Ani_CustomAds.setOnBackPressListener;

public class Bcharge_Ani_AllFullscreenAdBack {

    /**
     * LoadedFlag is set when a load starts and cleared by a show. RequestFlag stays true from the
     * start of a request until a unit loads or the ADX fallback also fails, so it stays set across
     * the switch from AdMob to ADX.
     */
    public static boolean LoadedFlag = false, RequestFlag = false;

    private static Context mContext;
    private static com.google.android.gms.ads.InterstitialAd AMInterstitial;
    /**
     * Set at load and again at show; the value "Fail" makes every close handler skip both the
     * reload and the listener callback.
     */
    private static String FinishTag = "";
    /**
     * Close listener from the latest ShowInterstitialAd call, run by whichever close handler
     * fires.
     */
    private static onInterstitialAdsClose adsListener1;
    static ProgressDialog pd;
    static Bcharge_Ani_AdsPrefs adsPrefs;


    /**
     * Does nothing while an earlier load is still unused, so repeated calls before a show keep the
     * pending ad; the context is still stored, and the close handlers use it.
     */
    public static void LoadInterstitialAd(Context con, String FinishType) {
        mContext = con;
        if (!LoadedFlag) {
            FinishTag = FinishType;
            LoadedFlag = true;
            RequestFlag = true;
            displayAdMobInAd();
        }
    }

    // Loads the AdMob interstitial; falls back to the ADX unit if it fails to load

    private static void displayAdMobInAd() {
        try {
            adsPrefs = new Bcharge_Ani_AdsPrefs(mContext);
            AMInterstitial = new InterstitialAd(mContext);
            AMInterstitial.setAdUnitId(adsPrefs.getVideochat_AM_INTERTITIAL());
        } catch (Exception e) {
            e.printStackTrace();
        }

        AdRequest adRequest = new AdRequest.Builder().addTestDevice("E770BA56E94A8BF8ABC45D6453342809")
                .build();
        try {
            AMInterstitial.loadAd(adRequest);
            AMInterstitial.setAdListener(new AdListener() {
                @Override
                public void onAdOpened() {
                    super.onAdOpened();

                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    // Clearing RequestFlag lets ChangeActivityWithAds try to show an ad instead of
                    // navigating straight away.
                    RequestFlag = false;

                }

                @Override
                public void onAdFailedToLoad(LoadAdError i) {
                    super.onAdFailedToLoad(i);
                    // A failure of the first unit goes straight to the ADX unit without clearing
                    // RequestFlag, so the request still counts as pending.
                    displayAdMobADX();

                }

                @Override
                public void onAdLeftApplication() {
                    super.onAdLeftApplication();

                }

                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    if (!FinishTag.equals("Fail")) {
                        // The reload runs before the callback: ShowInterstitialAd already cleared
                        // LoadedFlag, so this call starts a new request before the caller moves
                        // on.
                        LoadInterstitialAd(mContext, FinishTag);
                        adsListener1.onAdsClose();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Loads the ADX interstitial unit

    private static void displayAdMobADX() {
        try {
            adsPrefs = new Bcharge_Ani_AdsPrefs(mContext);
            AMInterstitial = new InterstitialAd(mContext);
            AMInterstitial.setAdUnitId(adsPrefs.getVideochat_ADX1_AM_INTERTITIAL());
        } catch (Exception e) {
            e.printStackTrace();
        }

        AdRequest adRequest = new AdRequest.Builder().addTestDevice("E770BA56E94A8BF8ABC45D6453342809")
                .build();
        try {
            AMInterstitial.loadAd(adRequest);
            AMInterstitial.setAdListener(new AdListener() {
                @Override
                public void onAdOpened() {
                    super.onAdOpened();

                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    RequestFlag = false;

                }

                @Override
                public void onAdFailedToLoad(LoadAdError i) {
                    super.onAdFailedToLoad(i);
                    // There is no further fallback: RequestFlag is cleared but LoadedFlag stays
                    // true, so the next ShowInterstitialAd finds isLoaded false and shows the
                    // custom ad.
                    RequestFlag = false;

                }

                @Override
                public void onAdLeftApplication() {
                    super.onAdLeftApplication();

                }

                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    if (!FinishTag.equals("Fail")) {
                        LoadInterstitialAd(mContext, FinishTag);
                        adsListener1.onAdsClose();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //   ###########################[ // Method For Show  Ads// ]#########################

    private static void OurThemeAd(final Context context) {
        // The context is cast to Activity, so this path needs an Activity. Both callbacks, no
        // record and close, reload and notify the caller in the same way.
        new Bcharge_Ani_ShowFullscreenAds((Activity) context, new setOnBackPressListener.OnNoRecordFoundListener() {

            @Override
            public void onNoRecordFound() {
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
        }, "01").InterstitialAds();

    }

    /**
     * Calls adsListener at once when no load was started; LoadedFlag is cleared on both show paths
     * so the next LoadInterstitialAd call issues a new request.
     */
    public void ShowInterstitialAd(Context context, final String FinishType, final onInterstitialAdsClose adsListener) {
        this.mContext = context;
        if (LoadedFlag) {
            try {
                adsListener1 = adsListener;
                if (AMInterstitial.isLoaded()) {
                    FinishTag = FinishType;
                    AMInterstitial.show();
                    LoadedFlag = false;
                } else {
                    LoadedFlag = false;
                    FinishTag = FinishType;
                    OurThemeAd(mContext);
                }
                // Counts each show attempt, whether ad network or custom, in the shared counter.
                Bcharge_Ani_AllAdsKeyPlace.AdsCounter++;
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            adsListener.onAdsClose();
        }
    }

    public void ChangeActivityWithAds(final Activity activity, final Class intentActivity, final String finishflag) {
        // While a request is pending, the activity changes at once without an ad. Otherwise the
        // switch waits for the ad's close callback, or happens at once through ShowInterstitialAd
        // when no load was started. The "false" finish tag keeps the close handlers from taking
        // the "Fail" path.
        if (!RequestFlag) {
            ShowInterstitialAd(activity, "false", new onInterstitialAdsClose() {
                        @Override
                        public void onAdsClose() {
                            activity.startActivity(new Intent(activity, intentActivity));
                            // Only these three spellings finish the calling activity; "tRUE" or
                            // "yes" leave it on the back stack.
                            if (finishflag.equals("true") || finishflag.equals("True") || finishflag.equals("TRUE"))
                                activity.finish();
                        }
                    }
            );
        } else {
            activity.startActivity(new Intent(activity, intentActivity));
            if (finishflag.equals("true") || finishflag.equals("True") || finishflag.equals("TRUE")) {
                activity.finish();
            }
        }
    }
}
