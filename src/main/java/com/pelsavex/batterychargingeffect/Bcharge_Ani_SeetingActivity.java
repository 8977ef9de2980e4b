/*
 * Settings screen with three tappable rows: share the app, rate it, and open the privacy policy.
 * onCreate inflates the layout and stores itself in two static fields, which onDestroy clears. It
 * then passes two layout containers to the Bcharge_Ani_GeneralAds helper and attaches the row
 * listeners. Share and rate are handed to Bcharge_Ani_EUClass, while the privacy row starts
 * Bcharge_Ani_PrivacyPolicy.
 */
package com.pelsavex.batterychargingeffect;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.pelsavex.batterychargingeffect.Bcharge_Ani_adconstant.Bcharge_Ani_AdsCodeCustom.Bcharge_Ani_GeneralAds;

public class Bcharge_Ani_SeetingActivity extends Activity {
    /**
     * Both statics point to this same instance while it is alive and are null after onDestroy, so
     * code reading them must check for null.
     */
    public static Activity info_activity, setting_activity;
    RelativeLayout rel_share_app, rel_rate_us, rel_privacy;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.bcharge_ani_activity_seting);
            info_activity = this;
            setting_activity = this;

            // This inner try keeps a failure in the helper call from skipping the row wiring
            // below; the exception is only printed.
            try {
                Bcharge_Ani_GeneralAds generalAds = new Bcharge_Ani_GeneralAds();
                generalAds.ShowNativeAlternetAdd(this,
                        (ViewGroup) findViewById(R.id.fladplaceholder),
                        (FrameLayout) findViewById(R.id.flnative));
            }catch (Exception e)
            {
                e.printStackTrace();
            }

            // If any of these lookups or casts fails, the outer catch swallows the error and the
            // rows after it stay without listeners.
            rel_share_app = (RelativeLayout) findViewById(R.id.setting_rel_share_app);
            rel_rate_us = (RelativeLayout) findViewById(R.id.setting_rel_rate_us);
            rel_privacy = (RelativeLayout) findViewById(R.id.setting_rel_privacy);

            // Each listener passes the activity itself as the context, since the helper calls take
            // an Activity.
            rel_share_app.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bcharge_Ani_EUClass.ShareApp(Bcharge_Ani_SeetingActivity.this);
                }
            });
            rel_rate_us.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bcharge_Ani_EUClass.RateApp(Bcharge_Ani_SeetingActivity.this);
                }
            });
            rel_privacy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PrivacyPolicyScreen();
                }
            });
        } catch (Exception e) {
                e.printStackTrace();
        }
    }

    /**
     * Returns true only when an active network exists and is connected or connecting; it returns
     * false when there is no network or any exception occurs, such as a missing permission.
     */
    private boolean isOnline() {
        try {
            ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo netInfo = cm.getActiveNetworkInfo();
            if (netInfo != null && netInfo.isConnectedOrConnecting()) {
                return true;
            }
            return false;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Starts the policy screen on top of this one, so pressing back there returns here.
     */
    private void PrivacyPolicyScreen() {
        Intent privacy_policy_screen = new Intent(this, Bcharge_Ani_PrivacyPolicy.class);
        startActivity(privacy_policy_screen);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the statics stops them from keeping this destroyed activity reachable.
        info_activity = null;
        setting_activity = null;
    }
}
