/*
 * Robolectric tests of the home screen's back press, the exit screen's two buttons and the
 * settings rows, with the privacy page's web client fed overlapping page loads. Its three static
 * helpers are shared by the package's other tests: idle runs queued main-looper work, start builds
 * an activity through resume and then idles, and next pops the next intent an activity started.
 */
package com.pelsavex.batterychargingeffect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

/** The home screen's back and the exit screen, and the settings rows. */
@RunWith(RobolectricTestRunner.class)
public class HomeScreensTest {
    static void idle() {
        // Runs every task queued on the main looper now, so posted clicks and callbacks have
        // happened before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Activity start(Class<? extends Activity> screen) {
        Activity activity = Robolectric.buildActivity(screen).setup().get();
        idle();
        return activity;
    }

    static Intent next(Activity activity) {
        // Removes the intent it returns and gives null when nothing is left, so each call sees a
        // different start.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void backWithNoAdOpensExitWhoseNoReturnsHomeAndYesCloses() {
        Activity home = start(Bcharge_Ani_HomeActivity.class);
        // The ad stubs never fill, so back goes straight to the exit screen and home finishes.
        home.onBackPressed();
        assertEquals(Bcharge_Ani_Exit_Activity.class.getName(), next(home).getComponent().getClassName());
        assertTrue(home.isFinishing());

        Activity exit = start(Bcharge_Ani_Exit_Activity.class);
        exit.findViewById(R.id.exit_no).performClick();
        assertEquals(Bcharge_Ani_HomeActivity.class.getName(), next(exit).getComponent().getClassName());
        assertTrue(exit.isFinishing());

        exit = start(Bcharge_Ani_Exit_Activity.class);
        exit.findViewById(R.id.exit_yes).performClick();
        // Yes only finishes the exit screen; it starts nothing.
        assertEquals(null, next(exit));
        assertTrue(exit.isFinishing());
    }

    @Test
    public void settingsRowsShareRateAndOpenThePrivacyPolicy() {
        Activity settings = start(Bcharge_Ani_SeetingActivity.class);
        settings.findViewById(R.id.setting_rel_share_app).performClick();
        // Share wraps an ACTION_SEND, with the store link as its text, inside a chooser intent.
        Intent chooser = next(settings);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.pelsavex.batterychargingeffect&hl=en", share.getStringExtra(Intent.EXTRA_TEXT));

        settings.findViewById(R.id.setting_rel_rate_us).performClick();
        Intent rate = next(settings);
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.pelsavex.batterychargingeffect", rate.getDataString());

        settings.findViewById(R.id.setting_rel_privacy).performClick();
        Intent privacy = next(settings);
        assertEquals(Bcharge_Ani_PrivacyPolicy.class.getName(), privacy.getComponent().getClassName());
        // Robolectric only records started activities, so the policy screen is built here to check
        // what it loads.
        Activity policy = start(Bcharge_Ani_PrivacyPolicy.class);
        WebView page = policy.findViewById(R.id.webView);
        ShadowWebView web = shadowOf(page);
        assertEquals("https://policy.example/home", web.getLastLoadedUrl());

        // A link tap starts a second load before the first finishes; its end leaves no loading dialog.
        WebViewClient client = web.getWebViewClient();
        client.onPageStarted(page, "https://policy.example/home", null);
        client.onPageStarted(page, "https://policy.example/terms", null);
        client.onPageFinished(page, "https://policy.example/terms");
        // getShownDialogs lists every dialog shown in this test, so this fails if a loading dialog
        // from either onPageStarted is left open.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) assertFalse(dialog.isShowing());
    }
}
