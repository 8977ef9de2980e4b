/*
 * Shows the live battery level, temperature and health on a wave gauge, and leads to the
 * charging-animation home screen through an overlay-permission check and interstitial ads. A
 * sticky ACTION_BATTERY_CHANGED receiver pushes each battery update into the views looked up in
 * onCreate. Tapping the start row counts clicks and either runs an interstitial chain (primary
 * unit, then a fallback unit) or goes straight to startservice. startservice checks the
 * draw-over-apps permission and opens the home screen or a permission dialog. A second
 * interstitial is preloaded in onCreate so onBackPressed can show it, and closing that ad finishes
 * the activity.
 */
package com.pelsavex.batterychargingeffect;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.pelsavex.batterychargingeffect.service.Preferences;
import com.valdesekamdem.library.mdtoast.MDToast;

import java.util.Arrays;

import me.itangqi.waveloadingview.WaveLoadingView;

public class Bcharge_Ani_StartActivity extends AppCompatActivity {
    /**
     * mInterstitialAdstart serves the start-button chain and mInterstitialAd the back-press chain;
     * each is replaced by a fallback instance if its first load fails.
     */
    InterstitialAd mInterstitialAdstart, mInterstitialAd;
    /**
     * Created fresh by each showdialog call, so dismissdialog only closes the most recent one.
     */
    Dialog pdProgress;
    WaveLoadingView mWaveLoadingView;
    TextView batterypercentage;
    /**
     * Start values shown until the first battery broadcast arrives; the receiver overwrites both
     * with the real level.
     */
    int level = 10;
    int progress = 45;
    Animation push_animation;
    TextView tempture, health;
    Activity start_activity = null;
    LinearLayout start_layout, setting_layout;
    String permission_check, xy;
    Preferences preferences;
    /**
     * Static handle to the live instance, set in onCreate and cleared in onDestroy so no reference
     * to a destroyed activity is kept.
     */
    public static Activity setting_activity;

    /**
     * Because ACTION_BATTERY_CHANGED is sticky, this runs once right at registration with the last
     * known state and again on every battery change.
     */
    private BroadcastReceiver mBatInfoReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            // A missing extra gives 0, so the gauge and label would read 0%.
            level = intent.getIntExtra("level", 0);
            progress = level;
            mWaveLoadingView.setProgressValue(progress);
            batterypercentage.setText(String.valueOf(level) + "%");
            // The temperature extra is in tenths of a degree; for example 315 becomes 31.5 and is
            // shown as "31.5°".
            tempture.setText(((float) intent.getIntExtra("temperature", 0) / 10) + "\u00b0");
            // Each known health code sets its own label; a code matching none of the checks leaves
            // the previous text unchanged.
            int healthCode = intent.getIntExtra(BatteryManager.EXTRA_HEALTH, 0);
            if (healthCode == BatteryManager.BATTERY_HEALTH_COLD) {
                health.setText("COLD");
            }
            if (healthCode == BatteryManager.BATTERY_HEALTH_DEAD) {
                health.setText("DEAD");
            }
            if (healthCode == BatteryManager.BATTERY_HEALTH_GOOD) {
                health.setText("GOOD");
            }
            if (healthCode == BatteryManager.BATTERY_HEALTH_OVERHEAT) {
                health.setText("OVERHEAT");
            }
            if (healthCode == BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE) {
                health.setText("OVER VOLTAGE");
            }
            if (healthCode == BatteryManager.BATTERY_HEALTH_UNKNOWN) {
                health.setText("UNKNOWN");
            }
            if (healthCode == BatteryManager.BATTERY_HEALTH_UNSPECIFIED_FAILURE) {
                health.setText("Unspecified Failure");
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bcharge_ani_activity_start);


        // A failure in the native ad or the back-press preload is caught here, so the rest of
        // onCreate still builds the screen.
        try {
            new Bcharge_Ani_GeneralAds().ShowNativeAlternetAdd(this,(ViewGroup) findViewById(R.id.fladplaceholder),(FrameLayout) findViewById(R.id.flnative));
            LoadAds();
        } catch (Exception e) {
            e.printStackTrace();
        }


        start_activity = this;
        setting_activity = this;
        preferences = new Preferences(this);
        permission_check = "no";
        // The stored "key_name" acts as a first-run marker: on the first launch it is absent, so
        // xy becomes "" and the overlay defaults below are written.
        SharedPreferences preferencess = getSharedPreferences("MyPref", MODE_PRIVATE);
        if (preferencess.getString("key_name", null) != null)
            xy = preferencess.getString("key_name", null);
        else
            xy = "";
        // The marker is written on every launch, so from the second launch xy is "hello" and the
        // defaults are not reset. commit() writes it synchronously before the check.
        SharedPreferences.Editor editor = getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE).edit();
        editor.putString("key_name", "hello");
        editor.commit();
        if (xy.equals("")) {
            preferences.setpermison_ckeck("no");
            preferences.setAnimnumber(0);
            preferences.setsize(200);
            preferences.setopacity(254);
            preferences.setrotation(0);
        } else if (xy.equals("hello")) {
        } else {
        }


        push_animation = AnimationUtils.loadAnimation(this, R.anim.viewpush);
        batterypercentage = (TextView) findViewById(R.id.batterypercentage);
        mWaveLoadingView = (WaveLoadingView) findViewById(R.id.waveLoadingView);
        mWaveLoadingView.setShapeType(WaveLoadingView.ShapeType.CIRCLE);
        mWaveLoadingView.setTopTitle("");
        mWaveLoadingView.setCenterTitleColor(getResources().getColor(R.color.wavecolor));
        mWaveLoadingView.setBottomTitleSize(18);
        mWaveLoadingView.setBorderWidth(0);
        mWaveLoadingView.setAmplitudeRatio(60);
        mWaveLoadingView.setWaveColor(getResources().getColor(R.color.wavecolor));
        mWaveLoadingView.setBorderColor(getResources().getColor(R.color.transparent));
        mWaveLoadingView.setTopTitleStrokeColor(Color.BLUE);
        mWaveLoadingView.setTopTitleStrokeWidth(1);
        mWaveLoadingView.setAnimDuration(3000);
        mWaveLoadingView.pauseAnimation();
        mWaveLoadingView.resumeAnimation();
        mWaveLoadingView.cancelAnimation();
        mWaveLoadingView.startAnimation();
        tempture = (TextView) findViewById(R.id.tempture);
        health = (TextView) findViewById(R.id.health);
        // The receiver uses the views above, so it must be registered after they are looked up;
        // otherwise the sticky broadcast would hit null fields. It is unregistered in onDestroy.
        registerReceiver(mBatInfoReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        // Both rows replay the same push animation on tap before acting.
        start_layout = (LinearLayout) findViewById(R. id.start_layout);
        setting_layout = (LinearLayout) findViewById(R. id.setting_layout);
        start_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(push_animation);
                try {
                    // The shared static click counter decides when an ad is shown. With a counter
                    // setting of "3", clicks 3, 6, 9 show the interstitial and all other clicks go
                    // straight to startservice.
                    Bcharge_Ani_AllAdsKeyPlace.VideoCallScreelClick++;
                    // A setting that is not a number, or is "0", throws here. The catch swallows
                    // the exception, so the tap then does nothing beyond the animation.
                    if (Bcharge_Ani_AllAdsKeyPlace.VideoCallScreelClick % Integer.parseInt(new Bcharge_Ani_AdsPrefs(getApplicationContext()).getVideochat_VideoCallAdsCounter()) == 0) {
                        ShowAdsStart();
                    } else {
                        startservice();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

        setting_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(push_animation);
                Intent i = new Intent(Bcharge_Ani_StartActivity.this, Bcharge_Ani_SeetingActivity.class);
                startActivity(i);

            }
        });
    }

    /**
     * Shows a blocking loader, then loads the primary unit. On load, it hides the loader and shows
     * the ad. On failure, it loads the fallback unit. A fallback failure calls startservice
     * directly, and closing either ad also calls startservice. Every path therefore ends in
     * startservice.
     */
    private void ShowAdsStart() {
        showdialog();
        mInterstitialAdstart = new InterstitialAd(this);
        mInterstitialAdstart.setAdUnitId(new Bcharge_Ani_AdsPrefs(this).getVideochat_AM_INTERTITIAL());
        MobileAds.setRequestConfiguration(
                new RequestConfiguration.Builder().setTestDeviceIds(Arrays.asList("F7CF557F6BCD169C9F4319148B448EDA", "B3AF6AC3E4AD28AA64E991F4E7158487")).build());
        AdRequest adRequest1 = new AdRequest.Builder().build();
        mInterstitialAdstart.loadAd(adRequest1);
        // The listener is attached after loadAd is called; the callbacks are delivered
        // asynchronously on the main thread.
        mInterstitialAdstart.setAdListener(new AdListener() {
            public void onAdLoaded() {
                dismissdialog();
                mInterstitialAdstart.show();
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                dismissdialog();
                // The loader is already dismissed here, so the fallback load runs with no progress
                // dialog on screen.
                mInterstitialAdstart = new InterstitialAd(Bcharge_Ani_StartActivity.this);
                mInterstitialAdstart.setAdUnitId(new Bcharge_Ani_AdsPrefs(Bcharge_Ani_StartActivity.this).getVideochat_ADX1_AM_INTERTITIAL());
                MobileAds.setRequestConfiguration(
                        new RequestConfiguration.Builder().setTestDeviceIds(Arrays.asList("F7CF557F6BCD169C9F4319148B448EDA", "B3AF6AC3E4AD28AA64E991F4E7158487")).build());
                AdRequest adRequest = new AdRequest.Builder().build();
                mInterstitialAdstart.loadAd(adRequest);
                mInterstitialAdstart.setAdListener(new AdListener() {
                    public void onAdLoaded() {
                        mInterstitialAdstart.show();
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {

                        startservice();

                    }

                    @Override
                    public void onAdOpened() {

                    }

                    @Override
                    public void onAdClosed() {
                        startservice();

                    }
                });

            }

            @Override
            public void onAdClosed() {

                startservice();

            }

            @Override
            public void onAdOpened() {

            }
        });

    }

    /**
     * Shows a non-cancelable, undimmed progress dialog with no title; only dismissdialog closes
     * it.
     */
    public void showdialog() {
        pdProgress = new Dialog(this);
        pdProgress.getWindow();
        pdProgress.requestWindowFeature(Window.FEATURE_NO_TITLE);
        pdProgress.setContentView(R.layout.dialog_ads2);
        pdProgress.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
        pdProgress.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        pdProgress.setCancelable(false);
        pdProgress.show();
    }

    /**
     * Null check covers the case where showdialog was never called.
     */
    public void dismissdialog() {
        if (pdProgress != null) {
            pdProgress.dismiss();
        }
    }


    private boolean isOnline() {
        try {
            ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo netInfo = cm.getActiveNetworkInfo();
            // getActiveNetworkInfo returns null with no active network; the resulting
            // NullPointerException is caught and reported as offline.
            return netInfo.isConnectedOrConnecting();
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Below Android M the overlay permission is granted at install, so the home screen opens
     * directly. From M on, canDrawOverlays decides between opening the home screen and asking
     * through opendialog. The permission flag in preferences is set to "yes" whenever the home
     * screen is opened.
     */
    public  void startservice(){
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                 preferences.setpermison_ckeck("yes");
                startActivity(new Intent(Bcharge_Ani_StartActivity.this, Bcharge_Ani_Home.class));

        } else if (Settings.canDrawOverlays(Bcharge_Ani_StartActivity.this)) {
            preferences.setpermison_ckeck("yes");
            startActivity(new Intent(Bcharge_Ani_StartActivity.this, Bcharge_Ani_Home.class));
        }
        else {

            opendialog();
        }
    }

    /**
     * Handles the return from the overlay settings screen started by opendialog with request code
     * 101, and checks the permission again since the result code does not carry it.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 101) {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                 if (Settings.canDrawOverlays(Bcharge_Ani_StartActivity.this)){
                    preferences.setpermison_ckeck("yes");
                     startActivity(new Intent(Bcharge_Ani_StartActivity.this, Bcharge_Ani_Home.class));
                } else {
                    // The flag is reset to "no" and the user stays on this screen until the
                    // permission is granted.
                    preferences.setpermison_ckeck("no");
                    MDToast.makeText(Bcharge_Ani_StartActivity.this, "You must Give Permission To Go Further.", MDToast.LENGTH_SHORT, MDToast.TYPE_INFO).show();
                }
            }
        }
    }


    /**
     * Two-button dialog: "no" only closes it, while "continue" opens the system overlay-permission
     * page for this package, or the home screen below M. The dialog is dismissed after either
     * choice.
     */
    public void opendialog() {

        final Dialog dialog = new Dialog(Bcharge_Ani_StartActivity.this, R.style.TransparentBackground);
        dialog.setContentView(R.layout.permission_dialog);

        Button backbutton = (Button) dialog.findViewById(R.id.no_btn);
        backbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        Button exitbtn = (Button) dialog.findViewById(R.id.continue_btn);
        exitbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                    Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                            Uri.parse("package:" + getPackageName()));
                    // The result arrives in onActivityResult under request code 101, which must
                    // match the check there.
                    startActivityForResult(intent, 101);
                } else  {
                    preferences.setpermison_ckeck("yes");
                    startActivity(new Intent(Bcharge_Ani_StartActivity.this, Bcharge_Ani_Home.class));
                }

                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Preloads the back-press interstitial, falling back to the second unit on failure. If the
     * fallback also fails, mInterstitialAd stays unloaded and onBackPressed finishes without an
     * ad. Closing either ad finishes the activity.
     */
    private void LoadAds() {

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(new Bcharge_Ani_AdsPrefs(this).getVideochat_AM_INTERTITIAL());
        MobileAds.setRequestConfiguration(
                new RequestConfiguration.Builder().setTestDeviceIds(Arrays.asList("F7CF557F6BCD169C9F4319148B448EDA", "B3AF6AC3E4AD28AA64E991F4E7158487")).build());
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
        mInterstitialAd.setAdListener(new AdListener() {

            @Override
            public void onAdClosed() {
                finish();
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                mInterstitialAd = new InterstitialAd(Bcharge_Ani_StartActivity.this);
                mInterstitialAd.setAdUnitId(new Bcharge_Ani_AdsPrefs(Bcharge_Ani_StartActivity.this).getVideochat_ADX1_AM_INTERTITIAL());
                MobileAds.setRequestConfiguration(
                        new RequestConfiguration.Builder().setTestDeviceIds(Arrays.asList("F7CF557F6BCD169C9F4319148B448EDA", "B3AF6AC3E4AD28AA64E991F4E7158487")).build());
                AdRequest adRequest = new AdRequest.Builder().build();
                mInterstitialAd.loadAd(adRequest);
                mInterstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                    }

                    @Override
                    public void onAdLoaded() {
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
            public void onAdLoaded() {

            }

            @Override
            public void onAdOpened() {

            }
        });
    }

    /**
     * When the remote "true" setting is on (case-insensitive) and the ad is loaded, the ad is
     * shown and finishing is left to its onAdClosed. In every other case the activity finishes at
     * once.
     */
    @Override
    public void onBackPressed() {

        if (new Bcharge_Ani_AdsPrefs(getApplicationContext()).getBackpressads().equalsIgnoreCase("true")) {
            Log.e("xxx", "backpressads : " + new Bcharge_Ani_AdsPrefs(getApplicationContext()).getBackpressads());
            if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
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
        // Pairs with the registerReceiver call in onCreate. A second unregister, or one without a
        // registration, would throw IllegalArgumentException.
        unregisterReceiver(mBatInfoReceiver);
        setting_activity = null;
    }
}
