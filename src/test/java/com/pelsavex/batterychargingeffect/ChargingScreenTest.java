/*
 * Robolectric tests that drive the charging-screen editor and the on-charge screen with clicks,
 * back presses and synthetic taps, then check what Preferences stored and what the views show. The
 * saved theme, background and font are read back from the same editor and also from freshly built
 * activities, so they must survive a restart. Other tests feed a sticky battery broadcast, and
 * count Timer threads and registered receivers across each screen's lifetime. After each action,
 * the shared HomeScreensTest.idle() runs the main looper's queued work before anything is
 * asserted.
 */
package com.pelsavex.batterychargingeffect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.BatteryManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.pelsavex.batterychargingeffect.service.Preferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class ChargingScreenTest {
    /** A finger's tap on the list's item at the given position. */
    static void tap(RecyclerView list, int position) {
        // findViewByPosition gives null for an item that is not laid out, so the position must be
        // on screen or the next line throws a NullPointerException.
        View item = list.getLayoutManager().findViewByPosition(position);
        // The item's left and top are relative to the list, which is what the list's
        // dispatchTouchEvent expects; the point is the item's centre.
        float x = item.getLeft() + item.getWidth() / 2f, y = item.getTop() + item.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point 50 ms apart read as a tap rather than a drag.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        HomeScreensTest.idle();
    }

    static int themeColour(Bcharge_Ani_ChargingScreen editor) {
        // This only works while the background is a plain colour; once a picture is picked it is a
        // BitmapDrawable and this cast throws.
        return ((ColorDrawable) editor.mainrel_bg.getBackground()).getColor();
    }

    static String fontOf(TextView text) {
        // Robolectric's Typeface shadow keeps the description the font was created from, so the
        // family name can be matched against stringarray_typeface.
        return shadowOf(text.getTypeface()).getFontDescription().getFamilyName();
    }

    /** The charging screen and the on-charge view both show what the editor saved. */
    @Test
    public void themeBackgroundAndFontAreSavedAndApplied() {
        ActivityController<Bcharge_Ani_ChargingScreen> controller = Robolectric.buildActivity(Bcharge_Ani_ChargingScreen.class).setup();
        Bcharge_Ani_ChargingScreen editor = controller.get();
        HomeScreensTest.idle();

        editor.findViewById(R.id.layoutFabTheme).performClick();
        HomeScreensTest.idle();
        ViewPager carousel = editor.findViewById(R.id.myviewpager);
        assertEquals(Bcharge_Ani_ChargingScreen.FIRST_PAGE, carousel.getCurrentItem());
        // FragmentPagerAdapter tags its fragments "android:switcher:<pager id>:<item id>", so this
        // clicks the page at item 2; the assert below expects that to save theme 3.
        editor.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.myviewpager + ":2").getView().performClick();
        HomeScreensTest.idle();
        Preferences preferences = new Preferences(editor);
        assertEquals(3, preferences.gettheme());
        editor = controller.get();
        // The expected colour comes from the theme-3 layout itself, inflated fresh, so the test
        // holds no colour value of its own.
        int theme3 = ((ColorDrawable) editor.getLayoutInflater().inflate(R.layout.charging_screen_theme_3, null).getBackground()).getColor();
        assertEquals(theme3, themeColour(editor));

        editor.findViewById(R.id.layoutFabEdit).performClick();
        editor.findViewById(R.id.bg_btn).performClick();
        HomeScreensTest.idle();
        tap(editor.rv_stickerbday_list, 1);
        assertEquals(1, preferences.getbgpos());
        // assertSame needs the very Bitmap object held in sticker_list_bday[1], not an equal copy.
        assertSame(editor.sticker_list_bday[1], ((BitmapDrawable) editor.mainrel_bg.getBackground()).getBitmap());

        editor.findViewById(R.id.layoutFabEdit).performClick();
        editor.findViewById(R.id.fonts_btn).performClick();
        HomeScreensTest.idle();
        tap(editor.rv_font_list, 1);
        assertEquals(1, preferences.getfont());
        assertEquals(editor.stringarray_typeface[1], fontOf(editor.templabletxt));

        // A new activity has none of the editor's in-memory state, so its background and font can
        // only come from the saved preferences.
        editor = Robolectric.buildActivity(Bcharge_Ani_ChargingScreen.class).setup().get();
        assertSame(editor.sticker_list_bday[1], ((BitmapDrawable) editor.mainrel_bg.getBackground()).getBitmap());
        assertEquals(editor.stringarray_typeface[1], fontOf(editor.templabletxt));

        Bcharge_Ani_ChargingScreen_OnCharge_Activity onCharge = Robolectric.buildActivity(Bcharge_Ani_ChargingScreen_OnCharge_Activity.class).setup().get();
        assertSame(onCharge.sticker_list_bday[1], ((BitmapDrawable) onCharge.mainrel_bg.getBackground()).getBitmap());
        assertEquals(editor.stringarray_typeface[1], fontOf(onCharge.templabletxt));
    }

    @Test
    public void everyThemeOpensInTheEditorAndTheOnChargeScreen() {
        Preferences preferences = new Preferences(org.robolectric.RuntimeEnvironment.getApplication());
        // Asserts nothing; it fails only if either screen throws while being built for one of
        // themes 1 through count.
        for (int theme = 1; theme <= Bcharge_Ani_ChargingScreen.count; theme++) {
            preferences.settheme(theme);
            Robolectric.buildActivity(Bcharge_Ani_ChargingScreen.class).setup();
            Robolectric.buildActivity(Bcharge_Ani_ChargingScreen_OnCharge_Activity.class).setup();
            HomeScreensTest.idle();
        }
    }

    @Test
    public void backClosesAnOpenPanelBeforeGoingToTheMenu() {
        Bcharge_Ani_ChargingScreen editor = Robolectric.buildActivity(Bcharge_Ani_ChargingScreen.class).setup().get();
        editor.findViewById(R.id.layoutFabTheme).performClick();
        // The first back only closes the open theme panel: nothing starts and the editor stays
        // open.
        editor.onBackPressed();
        assertEquals(View.GONE, editor.findViewById(R.id.Theme_layout).getVisibility());
        // next pops the next started intent, so null means no activity was started.
        assertNull(HomeScreensTest.next(editor));
        assertFalse(editor.isFinishing());
        editor.onBackPressed();
        assertEquals(Bcharge_Ani_Home.class.getName(), HomeScreensTest.next(editor).getComponent().getClassName());
        assertTrue(editor.isFinishing());
    }

    @Test
    public void aFullBatteryShowsFullCharge() throws InterruptedException {
        // A sticky broadcast is handed at once to any later receiver for ACTION_BATTERY_CHANGED,
        // so the screen sees level 100 of scale 100 when it registers.
        RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 100).putExtra(BatteryManager.EXTRA_SCALE, 100));
        Robolectric.buildActivity(Bcharge_Ani_ChargingScreen_OnCharge_Activity.class).setup();
        TextView time = Bcharge_Ani_ChargingScreen_OnCharge_Activity.timertodischarge;
        // Real sleeps, up to 100 of 20 ms, give work off the main thread time to post the text;
        // the loop stops as soon as the view is non-empty.
        for (int i = 0; i < 100 && time.length() == 0; i++) {
            Thread.sleep(20);
            HomeScreensTest.idle();
        }
        assertEquals("Full Charge", time.getText().toString());
    }

    /** Closing a screen ends its minute timer and lets go of its battery receiver. */
    @Test
    public void closedScreensStopTheirTimerAndBatteryReceiver() throws InterruptedException {
        for (Class<? extends Activity> screen : Arrays.asList(Bcharge_Ani_ChargingScreen.class, Bcharge_Ani_ChargingScreen_OnCharge_Activity.class, Bcharge_Ani_StartActivity.class)) {
            int receivers = shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().size();
            Set<Thread> before = Thread.getAllStackTraces().keySet();
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen).setup();
            Set<Thread> timers = new HashSet<>(Thread.getAllStackTraces().keySet());
            timers.removeAll(before);
            // java.util.Timer names its thread Timer-<n>, so only timer threads started during
            // this setup are kept.
            timers.removeIf(thread -> !thread.getName().startsWith("Timer-"));
            // Each charging screen must start exactly one timer, and the start screen none.
            assertEquals(screen == Bcharge_Ani_StartActivity.class ? 0 : 1, timers.size());
            controller.pause().stop().destroy();
            for (Thread timer : timers) {
                // A Timer thread ends once its timer is cancelled; waiting up to 2 s for each lets
                // a cancelled one finish before the check.
                timer.join(2000);
                assertFalse(screen.getSimpleName(), timer.isAlive());
            }
            assertEquals(screen.getSimpleName(), receivers, shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().size());
        }
    }
}
