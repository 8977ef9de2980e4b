/*
 * Home screen with two tiles that open the charging-animation and charging-screen activities,
 * putting an interstitial ad in front of every Nth tap. onCreate shows a native ad, preloads a
 * back-press interstitial through LoadAds, and wires both tiles to one static click counter. Each
 * tap ad first tries the primary ad unit and, if that fails, a second unit. It moves on when the
 * ad is closed or when both loads fail. The dialog from showdialog covers only the first load and
 * is dismissed by dismissdialog once that load succeeds or fails. onBackPressed shows the
 * preloaded ad only when the back-press preference is "true".
 */
package com.pelsavex.batterychargingeffect;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.pelsavex.batterychargingeffect.Bcharge_Ani_adconstant.Bcharge_Ani_AdsCodeCustom.Bcharge_Ani_AdsPrefs;
import com.pelsavex.batterychargingeffect.Bcharge_Ani_adconstant.Bcharge_Ani_AdsCodeCustom.Bcharge_Ani_AllAdsKeyPlace;
import com.pelsavex.batterychargingeffect.Bcharge_Ani_adconstant.Bcharge_Ani_AdsCodeCustom.Bcharge_Ani_GeneralAds;

import java.util.Arrays;
import java.util.List;

public class Bcharge_Ani_Home extends AppCompatActivity {

    public static Activity setting_activity;
    LinearLayout charging_animation_layout;
    LinearLayout chargingscreen_layout;
    /**
     * One push animation object shared by both tiles, loaded once in onCreate.
     */
    Animation push_animation;

    /**
     * Progress dialog covering the first ad load; each showdialog call replaces it with a new
     * instance.
     */
    Dialog pdProgress;

    /**
     * Animation-tile interstitial, created fresh on each gated tap; the fallback reassigns this
     * same field, so the listeners' show() calls reach the ad that actually loaded.
     */
    InterstitialAd mInterstitialAdsetanim;

    /**
     * Charging-screen interstitial, handled the same way as the animation-tile ad.
     */
    InterstitialAd mInterstitialAdcharge;
    /**
     * Back-press interstitial preloaded in onCreate; onBackPressed shows it only once isLoaded
     * reports true.
     */
    InterstitialAd mInterstitialAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bcharge_ani_home);

        // Ad setup is wrapped so that a failure there is only printed and the tile listeners below
        // are still wired.
        try {
            new Bcharge_Ani_GeneralAds().ShowNativeAlternetAdd(Bcharge_Ani_Home.this, findViewById(R.id.fladplaceholder),
                    (FrameLayout) findViewById(R.id.flnative));

            LoadAds();

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Static reference to this activity; cleared when the screen is destroyed.
        setting_activity = this;

        push_animation = AnimationUtils.loadAnimation(this, R.anim.viewpush);

        charging_animation_layout = findViewById(R.id.charging_animation_layout);
        chargingscreen_layout = findViewById(R.id.chargingscreen_layout);

        charging_animation_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                charging_animation_layout.startAnimation(push_animation);
                try {
                    // The counter is static in Bcharge_Ani_AllAdsKeyPlace, so taps on both tiles
                    // and on the other menu's start button share one cycle. With a counter
                    // preference of "3", taps 1 and 2 navigate straight on and tap 3 (3 % 3 == 0)
                    // shows the ad. A non-numeric preference throws NumberFormatException and "0"
                    // throws ArithmeticException; both are caught, so the tap only animates.
                    Bcharge_Ani_AllAdsKeyPlace.VideoCallScreelClick++;
                    if (Bcharge_Ani_AllAdsKeyPlace.VideoCallScreelClick % Integer.parseInt(new Bcharge_Ani_AdsPrefs(getApplicationContext()).getVideochat_VideoCallAdsCounter()) == 0) {
                        ShowAdsSetanim();
                    } else {
                        startActivity(new Intent(Bcharge_Ani_Home.this, Bcharge_Ani_ChargingAnimation.class));
                        // Finishing here means back from the animation screen does not return to
                        // this instance.
                        finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        chargingscreen_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                chargingscreen_layout.startAnimation(push_animation);
                try {
                    Bcharge_Ani_AllAdsKeyPlace.VideoCallScreelClick++;
                    // Same gate as the animation tile, advancing the same counter, so the two
                    // tiles together make up one count.
                    if (Bcharge_Ani_AllAdsKeyPlace.VideoCallScreelClick % Integer.parseInt(new Bcharge_Ani_AdsPrefs(getApplicationContext()).getVideochat_VideoCallAdsCounter()) == 0) {
                        ShowAdsChargeScreen();
                    } else {
                        StartClick();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Shows the dialog, loads an interstitial from the primary unit and shows it as soon as it
     * loads; closing it opens the charging-animation screen and finishes this one. If the primary
     * load fails, it dismisses the dialog and retries once with the second unit, and if that fails
     * too it navigates without an ad.
     */
    private void ShowAdsSetanim() {
        showdialog();
        mInterstitialAdsetanim = new InterstitialAd(Bcharge_Ani_Home.this);
        mInterstitialAdsetanim.setAdUnitId(new Bcharge_Ani_AdsPrefs(Bcharge_Ani_Home.this).getVideochat_AM_INTERTITIAL());
        List<String> testDeviceIds = Arrays.asList("F7CF557F6BCD169C9F4319148B448EDA", "B3AF6AC3E4AD28AA64E991F4E7158487");
        RequestConfiguration configuration = new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        // Sets the process-wide request configuration, registering the listed devices as test
        // devices for the request that follows.
        MobileAds.setRequestConfiguration(configuration);
        mInterstitialAdsetanim.loadAd(new AdRequest.Builder().build());
        mInterstitialAdsetanim.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                dismissdialog();
                mInterstitialAdsetanim.show();
            }

            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                dismissdialog();
                // Reassigning the field makes the nested onAdLoaded show the fallback ad; the
                // dialog is already gone, so this second load runs with no progress indicator.
                mInterstitialAdsetanim = new InterstitialAd(Bcharge_Ani_Home.this);
                mInterstitialAdsetanim.setAdUnitId(new Bcharge_Ani_AdsPrefs(Bcharge_Ani_Home.this).getVideochat_ADX1_AM_INTERTITIAL());
                List<String> testDeviceIds = Arrays.asList("F7CF557F6BCD169C9F4319148B448EDA", "B3AF6AC3E4AD28AA64E991F4E7158487");
                RequestConfiguration configuration = new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
                MobileAds.setRequestConfiguration(configuration);
                mInterstitialAdsetanim.loadAd(new AdRequest.Builder().build());
                mInterstitialAdsetanim.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        mInterstitialAdsetanim.show();
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError adError) {
                        // Both loads failed, so the tap still completes by moving on to the
                        // animation screen.
                        startActivity(new Intent(Bcharge_Ani_Home.this, Bcharge_Ani_ChargingAnimation.class));
                        finish();
                    }

                    @Override
                    public void onAdClosed() {
                        startActivity(new Intent(Bcharge_Ani_Home.this, Bcharge_Ani_ChargingAnimation.class));
                        finish();
                    }

                    @Override
                    public void onAdOpened() {
                    }
                });
            }

            @Override
            public void onAdClosed() {
                startActivity(new Intent(Bcharge_Ani_Home.this, Bcharge_Ani_ChargingAnimation.class));
                finish();
            }

            @Override
            public void onAdOpened() {
            }
        });
    }

    /**
     * Same two-step load as ShowAdsSetanim, but every outcome routes through StartClick to the
     * charging screen.
     */
    private void ShowAdsChargeScreen() {
        showdialog();
        mInterstitialAdcharge = new InterstitialAd(Bcharge_Ani_Home.this);
        mInterstitialAdcharge.setAdUnitId(new Bcharge_Ani_AdsPrefs(Bcharge_Ani_Home.this).getVideochat_AM_INTERTITIAL());
        List<String> testDeviceIds = Arrays.asList("F7CF557F6BCD169C9F4319148B448EDA", "B3AF6AC3E4AD28AA64E991F4E7158487");
        RequestConfiguration configuration = new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        MobileAds.setRequestConfiguration(configuration);
        mInterstitialAdcharge.loadAd(new AdRequest.Builder().build());
        mInterstitialAdcharge.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                dismissdialog();
                mInterstitialAdcharge.show();
            }

            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                dismissdialog();
                mInterstitialAdcharge = new InterstitialAd(Bcharge_Ani_Home.this);
                mInterstitialAdcharge.setAdUnitId(new Bcharge_Ani_AdsPrefs(Bcharge_Ani_Home.this).getVideochat_ADX1_AM_INTERTITIAL());
                List<String> testDeviceIds = Arrays.asList("F7CF557F6BCD169C9F4319148B448EDA", "B3AF6AC3E4AD28AA64E991F4E7158487");
                RequestConfiguration configuration = new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
                MobileAds.setRequestConfiguration(configuration);
                mInterstitialAdcharge.loadAd(new AdRequest.Builder().build());
                mInterstitialAdcharge.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        mInterstitialAdcharge.show();
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError adError) {
                        // Both units failed; go on without an ad.
                        StartClick();
                    }

                    @Override
                    public void onAdClosed() {
                        StartClick();
                    }

                    @Override
                    public void onAdOpened() {
                    }
                });
            }

            @Override
            public void onAdClosed() {
                StartClick();
            }

            @Override
            public void onAdOpened() {
            }
        });
    }

    /**
     * Builds a new non-cancelable, title-less dialog over a transparent, undimmed window; because
     * it cannot be cancelled, only dismissdialog closes it.
     */
    public void showdialog() {
        pdProgress = new Dialog(Bcharge_Ani_Home.this);
        pdProgress.getWindow();
        // The no-title feature must be requested before setContentView, or the platform throws.
        pdProgress.requestWindowFeature(Window.FEATURE_NO_TITLE);
        pdProgress.setContentView(R.layout.dialog_ads2);
        pdProgress.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
        pdProgress.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        pdProgress.setCancelable(false);
        pdProgress.show();
    }

    public void dismissdialog() {
        // Guards against no dialog ever having been shown; only the most recent dialog is
        // reachable, since showdialog overwrites the field.
        if (pdProgress != null) {
            pdProgress.dismiss();
        }
    }

    /**
     * True when the active network is connected or connecting; a null network, or any exception
     * such as a null connectivity service, gives false.
     */
    private boolean isOnline() {
        try {
            ConnectivityManager cm = (ConnectivityManager)
                    getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo netInfo = cm.getActiveNetworkInfo();
            return netInfo != null && netInfo.isConnectedOrConnecting();
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Shared exit to the charging screen for both the ad and no-ad paths; finishing keeps this
     * screen off the back stack.
     */
    private void StartClick() {
        startActivity(new Intent(Bcharge_Ani_Home.this, Bcharge_Ani_ChargingScreen.class));
        finish();
    }

    // admob intertitial ads
    private void LoadAds() {
        // Preloads the back-press ad without showing it, since onAdLoaded is empty and the ad
        // waits for onBackPressed. If the primary unit fails, the field is replaced by a fallback
        // ad from the second unit; closing either ad finishes the activity.
        mInterstitialAd = new InterstitialAd(Bcharge_Ani_Home.this);
        mInterstitialAd.setAdUnitId(new Bcharge_Ani_AdsPrefs(Bcharge_Ani_Home.this).getVideochat_AM_INTERTITIAL());
        List<String> testDeviceIds = Arrays.asList("F7CF557F6BCD169C9F4319148B448EDA", "B3AF6AC3E4AD28AA64E991F4E7158487");
        RequestConfiguration configuration = new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        MobileAds.setRequestConfiguration(configuration);
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                mInterstitialAd = new InterstitialAd(Bcharge_Ani_Home.this);
                mInterstitialAd.setAdUnitId(new Bcharge_Ani_AdsPrefs(Bcharge_Ani_Home.this).getVideochat_ADX1_AM_INTERTITIAL());
                List<String> testDeviceIds = Arrays.asList("F7CF557F6BCD169C9F4319148B448EDA", "B3AF6AC3E4AD28AA64E991F4E7158487");
                RequestConfiguration configuration = new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
                MobileAds.setRequestConfiguration(configuration);
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
                mInterstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError adError) {
                    }

                    @Override
                    public void onAdOpened() {
                    }

                    @Override
                    public void onAdClosed() {
                        finish();
                    }
                });
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdClosed() {
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Any value other than "true" (case ignored) skips the ad and finishes at once.
        if (new Bcharge_Ani_AdsPrefs(getApplicationContext()).getBackpressads().equalsIgnoreCase("true")) {
            Log.e("xxx", "backpressads : " + new Bcharge_Ani_AdsPrefs(getApplicationContext()).getBackpressads());
            // isLoaded stays false while the fallback is still loading or after both loads fail,
            // so back falls through to finish. The ad is null when LoadAds did not run.
            if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
                // Closing this ad finishes the activity through the onAdClosed listener set in
                // LoadAds.
                mInterstitialAd.show();
            } else {
                finish();
            }
        } else {
            Log.e("xxx", "backpressads : " + new Bcharge_Ani_AdsPrefs(getApplicationContext()).getBackpressads());
            finish();
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static handle so a destroyed activity is not kept reachable through it.
        setting_activity = null;
    }
}
