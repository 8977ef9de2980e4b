/*
 * Launcher menu whose start button opens the start screen and, on every Nth tap of the shared
 * static click counter, shows an interstitial first; the other buttons rate, share and open the
 * privacy page. onCreate shows a native ad and preloads a back-press interstitial through LoadAds.
 * Each ad tries the primary unit, then a second unit if that fails, and showdialog and
 * dismissdialog cover the first start-ad load. On back, the preloaded ad is shown if it is ready,
 * and closing it or skipping it both lead to the exit screen and finish this one.
 */
package com.pelsavex.batterychargingeffect;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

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

public class Bcharge_Ani_HomeActivity extends AppCompatActivity {

    ImageView start;
    ImageView rate;
    ImageView share;
    ImageView privacy;
    /**
     * Static handle to this activity, kept until it is destroyed.
     */
    public static Activity setting_activity;
    /**
     * Back-press ad preloaded in onCreate; its onAdClosed opens the exit screen.
     */
    InterstitialAd mInterstitialAd;
    /**
     * Start-button ad created on each gated tap; the fallback reuses this field, so show() targets
     * whichever ad loaded.
     */
    InterstitialAd mInterstitialAdstart;
    Dialog pdProgress;

    /**
     * True when the active network is connected or connecting; a null network or any thrown
     * exception yields false.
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

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bcharge_ani_activity_home);

        // Ad setup failures are only printed, so the buttons below are still wired.
        try {
            new Bcharge_Ani_GeneralAds().ShowNativeAlternetAdd(Bcharge_Ani_HomeActivity.this, findViewById(R.id.fladplaceholder),
                    (FrameLayout) findViewById(R.id.flnative));

            LoadAds();

        } catch (Exception e) {
            e.printStackTrace();
        }

        setting_activity = this;

        start = (ImageView) findViewById(R.id.start);
        rate = (ImageView) findViewById(R.id.rate);
        share = (ImageView) findViewById(R.id.share);
        privacy = (ImageView) findViewById(R.id.privacy);

        start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Shares the static counter with the home screen's tiles, so taps there count
                    // toward this gate too. With a counter preference of "2", the first tap opens
                    // the start screen directly and the second shows an ad first. A parse error or
                    // a zero counter throws inside the try, and the tap has no effect.
                    Bcharge_Ani_AllAdsKeyPlace.VideoCallScreelClick++;
                    if (Bcharge_Ani_AllAdsKeyPlace.VideoCallScreelClick % Integer.parseInt(new Bcharge_Ani_AdsPrefs(getApplicationContext()).getVideochat_VideoCallAdsCounter()) == 0) {
                        ShowAdsStart();
                    } else {
                        // This menu is not finished here, so back from the start screen returns to
                        // it.
                        startActivity(new Intent(Bcharge_Ani_HomeActivity.this, Bcharge_Ani_StartActivity.class));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        rate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the store listing for this app's own package name through an ACTION_VIEW
                // intent.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri
                        .parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
            }
        });

        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Shares the listing address as plain text through a system chooser titled "Share
                // using".
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id="
                        + getPackageName() + "&hl=en");
                startActivity(Intent.createChooser(shareIntent, "Share using"));
            }
        });

        privacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the privacy-policy page in whatever app handles ACTION_VIEW for web
                // addresses.
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://policy-site.example/home")));
            }
        });
    }

    // admob intertitial ads
    private void LoadAds() {
        // Preloads the back-press ad without showing it. If the primary unit fails, the field is
        // replaced by an ad from the second unit, and closing either ad opens the exit screen and
        // finishes this menu.
        mInterstitialAd = new InterstitialAd(Bcharge_Ani_HomeActivity.this);
        mInterstitialAd.setAdUnitId(new Bcharge_Ani_AdsPrefs(Bcharge_Ani_HomeActivity.this).getVideochat_AM_INTERTITIAL());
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
                mInterstitialAd = new InterstitialAd(Bcharge_Ani_HomeActivity.this);
                mInterstitialAd.setAdUnitId(new Bcharge_Ani_AdsPrefs(Bcharge_Ani_HomeActivity.this).getVideochat_ADX1_AM_INTERTITIAL());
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
                        // Closing the fallback ad leads to the same exit screen as closing the
                        // primary ad.
                        startActivity(new Intent(Bcharge_Ani_HomeActivity.this, Bcharge_Ani_Exit_Activity.class));
                        finish();
                    }
                });
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdClosed() {
                startActivity(new Intent(Bcharge_Ani_HomeActivity.this, Bcharge_Ani_Exit_Activity.class));
                finish();
            }
        });
    }

    /**
     * Shows the dialog, loads the primary start ad and shows it once it loads. If that load fails,
     * it dismisses the dialog and tries the second unit once. Every outcome opens the start screen
     * without finishing this menu.
     */
    private void ShowAdsStart() {
        showdialog();
        mInterstitialAdstart = new InterstitialAd(Bcharge_Ani_HomeActivity.this);
        mInterstitialAdstart.setAdUnitId(new Bcharge_Ani_AdsPrefs(Bcharge_Ani_HomeActivity.this).getVideochat_AM_INTERTITIAL());
        List<String> testDeviceIds = Arrays.asList("F7CF557F6BCD169C9F4319148B448EDA", "B3AF6AC3E4AD28AA64E991F4E7158487");
        RequestConfiguration configuration = new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        MobileAds.setRequestConfiguration(configuration);
        mInterstitialAdstart.loadAd(new AdRequest.Builder().build());
        mInterstitialAdstart.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                dismissdialog();
                mInterstitialAdstart.show();
            }

            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                dismissdialog();
                // The dialog is already dismissed, so the fallback load runs with no progress
                // indicator.
                mInterstitialAdstart = new InterstitialAd(Bcharge_Ani_HomeActivity.this);
                mInterstitialAdstart.setAdUnitId(new Bcharge_Ani_AdsPrefs(Bcharge_Ani_HomeActivity.this).getVideochat_ADX1_AM_INTERTITIAL());
                List<String> testDeviceIds = Arrays.asList("F7CF557F6BCD169C9F4319148B448EDA", "B3AF6AC3E4AD28AA64E991F4E7158487");
                RequestConfiguration configuration = new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
                MobileAds.setRequestConfiguration(configuration);
                mInterstitialAdstart.loadAd(new AdRequest.Builder().build());
                mInterstitialAdstart.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        mInterstitialAdstart.show();
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError adError) {
                        // Both units failed, so the start screen opens without an ad.
                        startActivity(new Intent(Bcharge_Ani_HomeActivity.this, Bcharge_Ani_StartActivity.class));
                    }

                    @Override
                    public void onAdOpened() {
                    }

                    @Override
                    public void onAdClosed() {
                        startActivity(new Intent(Bcharge_Ani_HomeActivity.this, Bcharge_Ani_StartActivity.class));
                    }
                });
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdClosed() {
                startActivity(new Intent(Bcharge_Ani_HomeActivity.this, Bcharge_Ani_StartActivity.class));
            }
        });
    }

    /**
     * Creates a new non-cancelable, title-less dialog with a transparent, undimmed window; only
     * dismissdialog closes it.
     */
    public void showdialog() {
        pdProgress = new Dialog(Bcharge_Ani_HomeActivity.this);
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
        // Dismisses only the latest dialog, and does nothing if none was ever created.
        if (pdProgress != null) {
            pdProgress.dismiss();
        }
    }

    @Override
    public void onBackPressed() {
        // mInterstitialAd is assigned in LoadAds; if that did not run in onCreate, it is null.
        // When the ad is shown, its onAdClosed does the navigation, so it is not repeated here.
        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else {
            // No ad is ready, so it goes straight to the exit screen and finishes this menu.
            startActivity(new Intent(Bcharge_Ani_HomeActivity.this, Bcharge_Ani_Exit_Activity.class));
            finish();
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static handle so the destroyed activity is not reachable through it.
        setting_activity = null;
    }
}
