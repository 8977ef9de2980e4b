/*
 * Draws a random entry from the shared interstitial list and builds a small logo-and-text view for
 * it inside a non-cancelable dialog. It reports back through OnNoRecordFoundListener:
 * onNoRecordFound when the list is empty, and onAdsClose only after the close image is tapped.
 */
package com.pelsavex.batterychargingeffect.Bcharge_Ani_adconstant.Bcharge_Ani_CustomAds;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.pelsavex.batterychargingeffect.R;
import com.pelsavex.batterychargingeffect.Bcharge_Ani_adconstant.Bcharge_Ani_Beans.Bcharge_Ani_AllAppDataBeans;

import java.util.Random;

/**
 * In-house full-screen ad: shows one app from Bcharge_Ani_CommonAdsArray.interstitialDataBens in a
 * dialog and reports its close, or reports onNoRecordFound at once when the list is empty.
 */
public class Bcharge_Ani_ShowFullscreenAds {
    private final Activity activity;
    private final setOnBackPressListener.OnNoRecordFoundListener listener;

    public Bcharge_Ani_ShowFullscreenAds(Activity activity, setOnBackPressListener.OnNoRecordFoundListener listener, String tag) {
        this.activity = activity;
        this.listener = listener;
    }

    public void InterstitialAds() {
        // An empty list ends here with no dialog, so the caller has to go on with its own
        // navigation from onNoRecordFound.
        if (Bcharge_Ani_CommonAdsArray.interstitialDataBens.isEmpty()) {
            listener.onNoRecordFound();
            return;
        }
        // nextInt(size) returns a value from 0 to size - 1; with one entry it is always 0.
        final Bcharge_Ani_AllAppDataBeans app = Bcharge_Ani_CommonAdsArray.interstitialDataBens
                .get(new Random().nextInt(Bcharge_Ani_CommonAdsArray.interstitialDataBens.size()));
        final Dialog dialog = new Dialog(activity, R.style.interstitial_theme);
        dialog.setContentView(R.layout.interstitial);
        // Not cancelable, so the back key and outside taps leave it open, and the close image is
        // the only way to reach onAdsClose.
        dialog.setCancelable(false);

        LinearLayout appLayout = new LinearLayout(activity);
        appLayout.setOrientation(LinearLayout.VERTICAL);
        ImageView logo = new ImageView(activity);
        Glide.with(activity).load(app.getApp_Logo()).into(logo);
        // The logo is child 0 at 300 by 300 pixels and the text is child 1, the index the test
        // reads.
        appLayout.addView(logo, 300, 300);
        TextView text = new TextView(activity);
        text.setText(app.getApp_Name() + "\n" + app.getApp_Desc());
        appLayout.addView(text);
        appLayout.setOnClickListener(v -> activity.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=" + app.getApp_PackageName()))));
        ((FrameLayout) dialog.findViewById(R.id.NativeAdsInterstitalLayout)).addView(appLayout);

        dialog.findViewById(R.id.ImgClose).setOnClickListener(v -> {
            // The dialog is dismissed before the listener runs, so it is already gone when the
            // next screen starts.
            dialog.dismiss();
            listener.onAdsClose();
        });
        dialog.show();
    }
}
