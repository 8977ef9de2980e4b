/*
 * Robolectric tests of the home screen's start button, the start screen's battery readout and its
 * overlay-permission request, and the menu's two editor entries. The ad click counter
 * VideoCallScreelClick is a static field, so each test sets it to 0 first and the ad spacing does
 * not depend on what ran before. Screens are built with HomeScreensTest.start and checked through
 * the intents they record.
 */
package com.pelsavex.batterychargingeffect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.BatteryManager;
import android.provider.Settings;
import android.widget.TextView;

import com.pelsavex.batterychargingeffect.Bcharge_Ani_adconstant.Bcharge_Ani_AdsCodeCustom.Bcharge_Ani_AdsPrefs;
import com.pelsavex.batterychargingeffect.Bcharge_Ani_adconstant.Bcharge_Ani_AdsCodeCustom.Bcharge_Ani_AllAdsKeyPlace;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSettings;

/** Home's start, the start screen's overlay permission and the menu's two editors. */
@RunWith(RobolectricTestRunner.class)
public class NavigationTest {
    static String nextScreen(Activity activity) {
        // Pops the next started intent; throws a NullPointerException if the activity started
        // nothing.
        return HomeScreensTest.next(activity).getComponent().getClassName();
    }

    @Test
    public void everyNthStartTapWaitsForTheAdAndAllReachTheStartScreen() {
        Activity home = HomeScreensTest.start(Bcharge_Ani_HomeActivity.class);
        // With a counter of 2 and the click count at 0, the first tap is expected to go straight
        // on and the second to wait for an ad.
        new Bcharge_Ani_AdsPrefs(home).setVideochat_VideoCallAdsCounter("2");
        Bcharge_Ani_AllAdsKeyPlace.VideoCallScreelClick = 0;

        home.findViewById(R.id.start).performClick();
        assertEquals(Bcharge_Ani_StartActivity.class.getName(), nextScreen(home));

        home.findViewById(R.id.start).performClick();
        Dialog waiting = ShadowDialog.getLatestDialog();
        assertTrue(waiting.isShowing());
        // While the waiting dialog shows, nothing has started yet.
        assertNull(shadowOf(home).getNextStartedActivity());
        // The stub interstitial posts its no-fill error to the main looper; running it closes the
        // dialog and starts the start screen.
        HomeScreensTest.idle();
        assertEquals(false, waiting.isShowing());
        assertEquals(Bcharge_Ani_StartActivity.class.getName(), nextScreen(home));
    }

    @Test
    public void startShowsTheBatteryAndAsksForTheOverlayPermissionThenGoesOnOnceItIsGiven() {
        Bcharge_Ani_AllAdsKeyPlace.VideoCallScreelClick = 0;
        ShadowSettings.setCanDrawOverlays(false);
        // "level" and "temperature" are the EXTRA_LEVEL and EXTRA_TEMPERATURE keys; temperature is
        // in tenths of a degree, so 312 shows as 31.2°, and with no scale given, level 57 is
        // expected to show as 57%.
        RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra("level", 57).putExtra("temperature", 312).putExtra(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_GOOD));
        Activity start = HomeScreensTest.start(Bcharge_Ani_StartActivity.class);
        assertEquals("57%", ((TextView) start.findViewById(R.id.batterypercentage)).getText().toString());
        assertEquals("31.2\u00b0", ((TextView) start.findViewById(R.id.tempture)).getText().toString());
        assertEquals("GOOD", ((TextView) start.findViewById(R.id.health)).getText().toString());
        start.findViewById(R.id.start_layout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.continue_btn).performClick();
        ShadowActivity.IntentForResult request = shadowOf(start).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, request.intent.getAction());
        assertEquals(101, request.requestCode);
        // Clears the recorded starts so the checks below see only what each result causes.
        shadowOf(start).clearNextStartedActivities();

        shadowOf(start).receiveResult(request.intent, Activity.RESULT_CANCELED, null);
        assertNull(shadowOf(start).getNextStartedActivity());
        ShadowSettings.setCanDrawOverlays(true);
        // The result code stays RESULT_CANCELED; the screen goes on to the menu only once overlays
        // are allowed, so it checks the permission, not the code.
        shadowOf(start).receiveResult(request.intent, Activity.RESULT_CANCELED, null);
        assertEquals(Bcharge_Ani_Home.class.getName(), nextScreen(start));

        // With the permission held, start goes straight to the menu.
        start.findViewById(R.id.start_layout).performClick();
        assertEquals(Bcharge_Ani_Home.class.getName(), nextScreen(start));
        start.findViewById(R.id.setting_layout).performClick();
        assertEquals(Bcharge_Ani_SeetingActivity.class.getName(), nextScreen(start));
    }

    @Test
    public void theMenuOpensBothEditors() {
        Bcharge_Ani_AllAdsKeyPlace.VideoCallScreelClick = 0;
        Activity menu = HomeScreensTest.start(Bcharge_Ani_Home.class);
        menu.findViewById(R.id.charging_animation_layout).performClick();
        assertEquals(Bcharge_Ani_ChargingAnimation.class.getName(), nextScreen(menu));
        menu = HomeScreensTest.start(Bcharge_Ani_Home.class);
        menu.findViewById(R.id.chargingscreen_layout).performClick();
        assertEquals(Bcharge_Ani_ChargingScreen.class.getName(), nextScreen(menu));
    }
}
