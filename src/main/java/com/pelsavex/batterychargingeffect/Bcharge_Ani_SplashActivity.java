/*
 * Splash screen that sets up the Facebook SDK, starts a background service and then, after a 2000
 * ms delay, runs a two-step interstitial chain before opening the home screen. ShowAds loads the
 * first unit from Bcharge_Ani_AdsPrefs. If that unit fails, its listener swaps in a second unit;
 * if that one fails too, the home screen opens without an ad. Whichever ad loads is shown at once,
 * or from onResume if the activity was paused when it loaded. Closing that ad is what moves on to
 * Bcharge_Ani_HomeActivity. Ispause and mInterstitialAd are the state shared between the lifecycle
 * methods and the listeners.
 */
package com.pelsavex.batterychargingeffect;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.FacebookSdk;
import com.facebook.ads.AdSettings;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.pelsavex.batterychargingeffect.Bcharge_Ani_adconstant.Bcharge_Ani_AdsCodeCustom.Bcharge_Ani_AdsPrefs;
import com.pelsavex.batterychargingeffect.Bcharge_Ani_adconstant.Bcharge_Ani_AdsCodeCustom.Bcharge_Ani_RootClass;

import java.util.Arrays;

public class Bcharge_Ani_SplashActivity extends AppCompatActivity {

    /**
     * Holds whichever unit is currently loading: the fallback listener replaces it, so onResume
     * shows the second unit when that is the one that loaded.
     */
    private InterstitialAd mInterstitialAd;
    /**
     * Set on pause and cleared on restart or resume. An ad that loads while it is set waits for
     * onResume.
     */
    boolean Ispause = false;
    /**
     * Used only for the delayed ShowAds call, which lets onDestroy remove it.
     */
    Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bcharge_ani_activity_splash);

        // The application id is set before activateApp, which logs the launch through the SDK.
        FacebookSdk.setApplicationId(getString(R.string.facebook_app_id));
        AppEventsLogger.activateApp(getApplication());
        AdSettings.addTestDevice("");
        // Bcharge_Ani_RootClass is started as a service, independent of the ad chain below.
        startService(new Intent(this, Bcharge_Ani_RootClass.class));
        handler = new Handler();
        // Waits 2000 ms before requesting the splash ad; the screen stays up until an ad callback
        // moves on. onDestroy drops the wait when the user leaves first.
        handler.postDelayed(() -> ShowAds(), 2000);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The listeners read this flag to avoid showing an ad while the activity is not in the
        // foreground.
        Ispause = true;

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        Ispause = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        Ispause = false;
        // Covers an ad that finished loading during a pause; the field stays null until ShowAds
        // runs, 2000 ms after onCreate.
        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passing null removes every pending message, so a ShowAds still waiting never runs on a
        // destroyed activity.
        handler.removeCallbacksAndMessages(null);
    }

    private void ShowAds() {
        mInterstitialAd = new InterstitialAd(Bcharge_Ani_SplashActivity.this);
        Bcharge_Ani_AdsPrefs adsPrefs = new Bcharge_Ani_AdsPrefs(Bcharge_Ani_SplashActivity.this);
        mInterstitialAd.setAdUnitId(adsPrefs.getVideochat_Splash_AM_INTERTITIAL());
        // The test device ids are applied globally through MobileAds before the request is built.
        RequestConfiguration requestConfiguration
                = new RequestConfiguration.Builder()
                .setTestDeviceIds(Arrays.asList("F7CF557F6BCD169C9F4319148B448EDA",
                        "B3AF6AC3E4AD28AA64E991F4E7158487"))
                .build();
        MobileAds.setRequestConfiguration(requestConfiguration);
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Shows as soon as it loads, or on return to the app; navigation to home waits for
                // onAdClosed.
                if (!Ispause) {
                    mInterstitialAd.show();
                }
                Log.e("xxx", "ad loaded");
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                Log.e("xxx", "AM failed load");
                // Fall back to the ADX interstitial unit
                mInterstitialAd = new InterstitialAd(Bcharge_Ani_SplashActivity.this);
                Bcharge_Ani_AdsPrefs adsPrefs = new Bcharge_Ani_AdsPrefs(Bcharge_Ani_SplashActivity.this);
                mInterstitialAd.setAdUnitId(adsPrefs.getVideochat_ADX1_Splash_AM_INTERTITIAL());
                RequestConfiguration requestConfiguration
                        = new RequestConfiguration.Builder()
                        .setTestDeviceIds(Arrays.asList("F7CF557F6BCD169C9F4319148B448EDA",
                                "B3AF6AC3E4AD28AA64E991F4E7158487"))
                        .build();
                MobileAds.setRequestConfiguration(requestConfiguration);
                AdRequest request = new AdRequest.Builder().build();
                mInterstitialAd.loadAd(request);
                mInterstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        if (!Ispause) {
                            mInterstitialAd.show();
                        }
                        Log.e("xxx", "ADX loaded");
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // Second failure ends the chain: home opens directly, with a fade
                        // transition, and finish keeps back from returning to the splash.
                        startActivity(new Intent(Bcharge_Ani_SplashActivity.this, Bcharge_Ani_HomeActivity.class));
                        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                        finish();
                        Log.e("xxx", "ad failed to load");
                    }

                    @Override
                    public void onAdOpened() {

                    }

                    @Override
                    public void onAdClosed() {
                        Log.e("xxx", "ad closed");
                        // Reached when the fallback ad is dismissed, which leads to the same home
                        // navigation as the first ad.
                        startActivity(new Intent(Bcharge_Ani_SplashActivity.this, Bcharge_Ani_HomeActivity.class));
                        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                        finish();
                    }

                });
            }

            @Override
            public void onAdOpened() {

            }

            @Override
            public void onAdClosed() {
                Log.e("xxx", "ad closed");
                // Finishing after the start removes the splash from the back stack, so back from
                // home leaves the app instead.
                startActivity(new Intent(Bcharge_Ani_SplashActivity.this, Bcharge_Ani_HomeActivity.class));
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                finish();
            }
        });
    }
}
