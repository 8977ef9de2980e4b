package com.pelsavex.batterychargingeffect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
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
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ChargingScreenTest {
    /** A finger's tap on the list's item at the given position. */
    static void tap(RecyclerView list, int position) {
        View item = list.getLayoutManager().findViewByPosition(position);
        float x = item.getLeft() + item.getWidth() / 2f, y = item.getTop() + item.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        HomeScreensTest.idle();
    }

    static int themeColour(Bcharge_Ani_ChargingScreen editor) {
        return ((ColorDrawable) editor.mainrel_bg.getBackground()).getColor();
    }

    static String fontOf(TextView text) {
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
        editor.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.myviewpager + ":2").getView().performClick();
        HomeScreensTest.idle();
        Preferences preferences = new Preferences(editor);
        assertEquals(3, preferences.gettheme());
        editor = controller.get();
        int theme3 = ((ColorDrawable) editor.getLayoutInflater().inflate(R.layout.charging_screen_theme_3, null).getBackground()).getColor();
        assertEquals(theme3, themeColour(editor));

        editor.findViewById(R.id.layoutFabEdit).performClick();
        editor.findViewById(R.id.bg_btn).performClick();
        HomeScreensTest.idle();
        tap(editor.rv_stickerbday_list, 1);
        assertEquals(1, preferences.getbgpos());
        assertSame(editor.sticker_list_bday[1], ((BitmapDrawable) editor.mainrel_bg.getBackground()).getBitmap());

        editor.findViewById(R.id.layoutFabEdit).performClick();
        editor.findViewById(R.id.fonts_btn).performClick();
        HomeScreensTest.idle();
        tap(editor.rv_font_list, 1);
        assertEquals(1, preferences.getfont());
        assertEquals(editor.stringarray_typeface[1], fontOf(editor.templabletxt));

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
        for (int theme = 1; theme <= Bcharge_Ani_ChargingScreen.count; theme++) {
            preferences.settheme(theme);
            Robolectric.buildActivity(Bcharge_Ani_ChargingScreen.class).setup();
            Robolectric.buildActivity(Bcharge_Ani_ChargingScreen_OnCharge_Activity.class).setup();
            HomeScreensTest.idle();
        }
    }
}
