/*
 * Static helpers that act through the calling Activity: each builds a Play Store address from that
 * activity's package name, ShareApp sending it as plain text through a chooser and RateApp opening
 * it with ACTION_VIEW.
 */
package com.pelsavex.batterychargingeffect;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/** Share and rate, sending the same intents as the home screen's buttons. */
public class Bcharge_Ani_EUClass {
    public static void ShareApp(Activity activity) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        // The hl=en parameter goes only into the shared text, not into the rating link.
        shareIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id="
                + activity.getPackageName() + "&hl=en");
        activity.startActivity(Intent.createChooser(shareIntent, "Share using"));
    }

    public static void RateApp(Activity activity) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri
                .parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName())));
    }
}
