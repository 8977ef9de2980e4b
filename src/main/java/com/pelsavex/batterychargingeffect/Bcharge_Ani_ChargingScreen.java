/*
 * Runs a full-screen battery status activity. It shows the charge level as a wave-filled battery
 * image, plus temperature, health, capacity, voltage, plug type and an estimated time to full
 * charge. onCreate inflates one of five theme layouts chosen by a stored preference, then binds
 * views from that layout and restores any saved text colour, font and background. From then on,
 * live values come from an ACTION_BATTERY_CHANGED receiver, while a one-minute Timer refreshes the
 * time estimate from the voltage that receiver last stored. A settings button opens panels for
 * theme, text colour, fonts and background images, including a cropped gallery picture, and each
 * choice is written back to Preferences.
 */
package com.pelsavex.batterychargingeffect;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.AssetManager;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.divyanshu.colorseekbar.ColorSeekBar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.pelsavex.batterychargingeffect.Bcharge_Ani_adconstant.Bcharge_Ani_AdsCodeCustom.Bcharge_Ani_GeneralAds;
import com.pelsavex.batterychargingeffect.coverflow.CarouselPagerAdapter;
import com.pelsavex.batterychargingeffect.service.Preferences;
import com.race604.drawable.wave.WaveDrawable;
import com.soundcloud.android.crop.Crop;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Most view fields point into the theme layout added to mainrel, so they are only valid after the
 * theme branch in onCreate has run.
 */
public class Bcharge_Ani_ChargingScreen extends AppCompatActivity {

    ImageView image_battery_charging_screen;
    TextView batterypercentage_charging_screen, tempture_screen, health_screen,
            capacity_screen, voltagetxt_screen;
    /**
     * These two are static, so they keep pointing at this activity's views until another instance
     * reassigns them in onCreate.
     */
    static TextView charginusborac;
    static TextView timertodischarge;
    /**
     * Holds the last level extra from the battery broadcast, on the scale the broadcast reports.
     */
    int level = 10;
    RecyclerView rv_stickerbday_list;
    /**
     * Four background thumbnails for the current theme; the list adapter, the saved background
     * position and the item clicks all index this same array.
     */
    Bitmap sticker_list_bday[];
    String[] stringarray_fontlist;
    String[] stringarray_typeface;
    RelativeLayout mainrel_bg, bg_layout;
    LinearLayout fonts_btn, bg_btn;
    LinearLayout txtcolor;
    RecyclerView rv_font_list;
    LinearLayout bottombtn_layout;
    RelativeLayout rl_txttype, setcolorfont_layout, select_color_txt_layout;
    RelativeLayout rltv_txttype_close, rltv_color_close;
    RelativeLayout Theme_layout;
    TextView healthlable, capacitylable, voltagelable, fullchargelable, templabletxt;
    private boolean fabExpanded = false;
    private android.widget.LinearLayout layoutFabService;
    FloatingActionButton fabService;
    LinearLayout tempture_layout, helgth__layout, capacity_layout, voltage_layout;
    RelativeLayout batteryindicator, timeremaining_layout;
    public static int count = 5;
    public ViewPager pager;
    public CarouselPagerAdapter adapter;
    public static int FIRST_PAGE = 1;
    LinearLayout select_acusb, select_temp, select_healgth, select_capacity,
            select_voltage;
    RelativeLayout select_battery, select_durationtime;
    private FloatingActionButton fabSettings;
    private android.widget.LinearLayout layoutFabEdit;
    private android.widget.LinearLayout layoutFabTheme;
    RelativeLayout mainrel, setting_layout;
    ColorSeekBar colorSeekbar_FillterColor;
    LinearLayout charginfplug;
    RelativeLayout bg_gallery;
    /**
     * Static handle to the live instance, set in onCreate and onResume and cleared in onDestroy.
     */
    public static Activity chargingScreenActivity;

    private Timer mUpdateTimer;
    WaveDrawable mWaveDrawable;
    /**
     * Passed to every setIndeterminateMode call; nothing in this class changes it from false.
     */
    Boolean intermidiet = false;
    Preferences preferences;
    /**
     * Starts as a percentage, but setIndeterminateMode multiplies it by 100 in place so the
     * drawable gets a level on its 0–10000 scale.
     */
    int progress = 45;
    String fiTime;
    /**
     * fullVoltage is written by the battery receiver in volts and read by update() as the divisor
     * of its time estimate.
     */
    float lavelremaing,fullVoltage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bcharge_ani_activity_charging_screen);
        chargingScreenActivity = this;

        try {
            Bcharge_Ani_GeneralAds bcharge_ani_generalAds = new Bcharge_Ani_GeneralAds();
            bcharge_ani_generalAds.BannerAds(Bcharge_Ani_ChargingScreen.this, (ViewGroup) findViewById(R.id.fladplaceholder2));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // mainrel is the container the theme layout is added to, so it must be found before the
        // theme branch below.
        mainrel = (RelativeLayout) findViewById(R.id.mainrel);



        // Preferences must exist before the theme lookup, and before seybglist and the restore
        // block, because all of them read it.
        preferences = new Preferences(Bcharge_Ani_ChargingScreen.this);

        //Theme select
        int getTheme = preferences.gettheme();
        // A theme value from 1 to 5 is expected; any other value adds no layout, and the
        // findViewById calls below then depend on views that only the theme layouts supply.
        if (getTheme == 1) {
            mainrel.addView(getLayoutInflater().inflate(R.layout.charging_screen_theme_1, mainrel, false));
        } else if (getTheme == 2) {
            mainrel.addView(getLayoutInflater().inflate(R.layout.charging_screen_theme_2, mainrel, false));
        } else if (getTheme == 3) {
            mainrel.addView(getLayoutInflater().inflate(R.layout.charging_screen_theme_3, mainrel, false));
        } else if (getTheme == 4) {
            mainrel.addView(getLayoutInflater().inflate(R.layout.charging_screen_theme_4, mainrel, false));
        } else if (getTheme == 5) {
            mainrel.addView(getLayoutInflater().inflate(R.layout.charging_screen_theme_5, mainrel, false));
        }

        // These lookups resolve inside the theme layout just added, so they must come after the
        // addView above.
        image_battery_charging_screen = (ImageView) findViewById(R.id.image_battery_charging_screen);
        batterypercentage_charging_screen = (TextView) findViewById(R.id.batterypercentage_charging_screen);
        tempture_screen = (TextView) findViewById(R.id.tempture_screen);
        health_screen = (TextView) findViewById(R.id.health_screen);
        capacity_screen = (TextView) findViewById(R.id.capacity_screen);
        voltagetxt_screen = (TextView) findViewById(R.id.voltagetxt_screen);
        charginusborac = (TextView) findViewById(R.id.charginusborac);
        timertodischarge = (TextView) findViewById(R.id.timertodischarge);

        rv_stickerbday_list = (RecyclerView) findViewById(R.id.rv_stickerbday_list);
        mainrel_bg = (RelativeLayout) findViewById(R.id.mainrel_bg);
        bg_layout = (RelativeLayout) findViewById(R.id.bg_layout);
        bg_gallery = (RelativeLayout) findViewById(R.id.bg_gallery);

//        Change Text Color
        txtcolor = (LinearLayout) findViewById(R.id.txtcolor);
        fonts_btn = (LinearLayout) findViewById(R.id.fonts_btn);
        bg_btn = (LinearLayout) findViewById(R.id.bg_btn);
        Theme_layout = (RelativeLayout) findViewById(R.id.Theme_layout);

        templabletxt = (TextView) findViewById(R.id.templabletxt);
        healthlable = (TextView) findViewById(R.id.healthlable);
        capacitylable = (TextView) findViewById(R.id.capacitylable);
        voltagelable = (TextView) findViewById(R.id.voltagelable);
        fullchargelable = (TextView) findViewById(R.id.fullchargelable);

        rv_font_list = (RecyclerView) findViewById(R.id.rv_font_list);

        bottombtn_layout = (LinearLayout) findViewById(R.id.bottombtn_layout);
        rl_txttype = (RelativeLayout) findViewById(R.id.rl_txttype);
        rltv_txttype_close = (RelativeLayout) findViewById(R.id.rltv_txttype_close);
        rltv_color_close = (RelativeLayout) findViewById(R.id.rltv_color_close);
        setcolorfont_layout = (RelativeLayout) findViewById(R.id.setcolorfont_layout);
        select_color_txt_layout = (RelativeLayout) findViewById(R.id.select_color_txt_layout);

        colorSeekbar_FillterColor = (ColorSeekBar) findViewById(R.id.colorSeekbar_FillterColor);
        // Each colour pick recolours all twelve value and label texts at once, then saves the
        // colour so the restore block in onCreate can reapply it.
        colorSeekbar_FillterColor.setOnColorChangeListener(new ColorSeekBar.OnColorChangeListener() {
            @Override
            public void onColorChangeListener(int color) {

                tempture_screen.setTextColor(color);
                templabletxt.setTextColor(color);
                health_screen.setTextColor(color);
                healthlable.setTextColor(color);
                capacity_screen.setTextColor(color);
                capacitylable.setTextColor(color);
                voltagetxt_screen.setTextColor(color);
                voltagelable.setTextColor(color);
                batterypercentage_charging_screen.setTextColor(color);
                timertodischarge.setTextColor(color);
                fullchargelable.setTextColor(color);
                charginusborac.setTextColor(color);

                // Setting both the theme-changed flag and the text-colour flag is what lets the
                // later restore block apply this colour; the colour alone is not enough.
                preferences.settxtcolor(color);
                preferences.setchangetheme(1);
                preferences.setchangetxtcolor(1);

            }
        });


        // wave drawable for the selected theme, with initial level
        if (getTheme == 1) {
            // Each theme pairs with its own progress drawable; the wave is drawn inside the
            // ImageView that shows the battery.
            mWaveDrawable = new WaveDrawable(this, R.drawable.battery_1_progress);
            image_battery_charging_screen.setImageDrawable(mWaveDrawable);
        } else if (getTheme == 2) {
            mWaveDrawable = new WaveDrawable(this, R.drawable.battery_2);
            image_battery_charging_screen.setImageDrawable(mWaveDrawable);
        } else if (getTheme == 3) {
            mWaveDrawable = new WaveDrawable(this, R.drawable.progress_3);
            image_battery_charging_screen.setImageDrawable(mWaveDrawable);
        } else if (getTheme == 4) {
            mWaveDrawable = new WaveDrawable(this, R.drawable.progress_4);
            image_battery_charging_screen.setImageDrawable(mWaveDrawable);
        } else if (getTheme == 5) {
            mWaveDrawable = new WaveDrawable(this, R.drawable.progress_5);
            image_battery_charging_screen.setImageDrawable(mWaveDrawable);
        }

        // The level set here is the raw 45. The setIndeterminateMode call two lines down
        // multiplies progress to 4500 and sets that level, which is 45% of the 0–10000 drawable
        // range.
        mWaveDrawable.setLevel(progress);
        mWaveDrawable.setWaveAmplitude(20);
        mWaveDrawable.setWaveLength(650);
        mWaveDrawable.setWaveSpeed(5);
        setIndeterminateMode(intermidiet);
        // Registered here and unregistered in BackScreen or onDestroy. The field is set to null
        // after unregistering so the receiver is never unregistered twice.
        registerReceiver(mBatInfoReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));

        // Shows the design capacity once at startup; it is never refreshed afterwards.
        getBatteryCapacity(); //to get battery capacity

        charginfplug = (LinearLayout) findViewById(R.id.charginfplug);
        tempture_layout = (LinearLayout) findViewById(R.id.tempture_layout);
        helgth__layout = (LinearLayout) findViewById(R.id.helgth__layout);
        capacity_layout = (LinearLayout) findViewById(R.id.capacity_layout);
        voltage_layout = (LinearLayout) findViewById(R.id.voltage_layout);
        batteryindicator = (RelativeLayout) findViewById(R.id.batteryindicator);
        timeremaining_layout = (RelativeLayout) findViewById(R.id.timeremaining_layout);

        select_acusb = (LinearLayout) findViewById(R.id.select_acusb);
        select_temp = (LinearLayout) findViewById(R.id.select_temp);
        select_healgth = (LinearLayout) findViewById(R.id.select_healgth);
        select_capacity = (LinearLayout) findViewById(R.id.select_capacity);
        select_voltage = (LinearLayout) findViewById(R.id.select_voltage);
        select_battery = (RelativeLayout) findViewById(R.id.select_battery);
        select_durationtime = (RelativeLayout) findViewById(R.id.select_durationtime);

        setting_layout = (RelativeLayout) findViewById(R.id.setting_layout);

        fabSettings = (FloatingActionButton) findViewById(R.id.fabSetting);
        layoutFabEdit = (LinearLayout) findViewById(R.id.layoutFabEdit);
        layoutFabTheme = (LinearLayout) findViewById(R.id.layoutFabTheme);
        layoutFabService = (LinearLayout) findViewById(R.id.layoutFabService);
        fabService = (FloatingActionButton) findViewById(R.id.fabService);

        // The service button's icon and tint mirror the stored on/off flag, and the click handler
        // below flips the flag and the look together.
        if (preferences.getchargingscreen() == 1) {
            fabService.setImageResource(R.drawable.on);
            fabService.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.chargingscreenon)));
        } else {
            fabService.setImageResource(R.drawable.off);
            fabService.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.chargingscreenoff)));
        }

        // The settings area is hidden only when the stored flag is 0. Writing 1 right after means
        // every later launch shows it.
        if (preferences.getsetting() == 0) {
            setting_layout.setVisibility(View.GONE);
        } else {
            setting_layout.setVisibility(View.VISIBLE);
        }

        preferences.setsetting(1);

        fabSettings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottombtn_layout.setVisibility(View.GONE);
                setcolorfont_layout.setVisibility(View.GONE);
                bg_layout.setVisibility(View.GONE);
                Theme_layout.setVisibility(View.GONE);
                // fabExpanded is kept in step by openSubMenusFab and closeSubMenusFab, so this
                // click toggles between the two states.
                if (fabExpanded) {
                    closeSubMenusFab();
                } else {
                    openSubMenusFab();
                }
            }
        });

        layoutFabService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Toggles the stored charging-screen flag between 0 and 1 and updates the button
                // to match.
                if (preferences.getchargingscreen() == 0) {
                    fabService.setImageResource(R.drawable.on);
                    fabService.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.chargingscreenon)));
                    preferences.setchargingscreen(1);

                } else {
                    fabService.setImageResource(R.drawable.off);
                    fabService.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.chargingscreenoff)));
                    preferences.setchargingscreen(0);
                }
                setcolorfont_layout.setVisibility(View.GONE);
                bottombtn_layout.setVisibility(View.GONE);
                setcolorfont_layout.setVisibility(View.GONE);
                Theme_layout.setVisibility(View.GONE);
            }
        });

        // Starts with the three sub-buttons hidden and fabExpanded false, so the first tap on the
        // settings button opens them.
        closeSubMenusFab();
        layoutFabTheme.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottombtn_layout.setVisibility(View.GONE);
                setcolorfont_layout.setVisibility(View.GONE);
                closeSubMenusFab();
                Theme_layout.setVisibility(View.VISIBLE);
            }
        });
        layoutFabEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeSubMenusFab();
                bg_layout.setVisibility(View.GONE);
                bottombtn_layout.setVisibility(View.VISIBLE);
                setcolorfont_layout.setVisibility(View.VISIBLE);
                rl_txttype.setVisibility(View.GONE);
                Theme_layout.setVisibility(View.GONE);
            }
        });


        try {
            // Builds the background list and restores a saved background. An IOException from a
            // theme 2–5 asset stops it before the list adapter is set.
            seybglist();
        } catch (IOException e) {
            e.printStackTrace();
        }
// opens the text color picker
        txtcolor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottombtn_layout.setVisibility(View.GONE);
                select_color_txt_layout.setVisibility(View.VISIBLE);
            }
        });
        fonts_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rl_txttype.setVisibility(View.VISIBLE);
                bottombtn_layout.setVisibility(View.GONE);
            }
        });
        bg_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bg_layout.setVisibility(View.VISIBLE);
                setcolorfont_layout.setVisibility(View.GONE);
                Theme_layout.setVisibility(View.GONE);
            }
        });
        bg_gallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Launches the Crop library's image picker; its result comes back through
                // onActivityResult with Crop.REQUEST_PICK.
                Crop.pickImage(Bcharge_Ani_ChargingScreen.this);
                bg_layout.setVisibility(View.GONE);
                setcolorfont_layout.setVisibility(View.GONE);
                Theme_layout.setVisibility(View.GONE);
            }
        });
        // Must run before the restore block below, because that block indexes
        // stringarray_typeface, which this call fills.
        openTextStyleLayout();
        rltv_txttype_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rl_txttype.setVisibility(View.GONE);
                bottombtn_layout.setVisibility(View.VISIBLE);
            }
        });

        rltv_color_close.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            select_color_txt_layout.setVisibility(View.GONE);
                            bottombtn_layout.setVisibility(View.VISIBLE);
                        }
                    });

        // Sets up the theme carousel pager through CarouselPagerAdapter.
        coverflow();


// Timer system changes the timer every 1min
        mUpdateTimer = new Timer();
        // TimerTask runs on a background thread, so the text update is posted to the UI thread.
        // The first run happens immediately, then every 60000 ms, until onDestroy cancels it.
        mUpdateTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    public void run() {
                        update();
                    }
                });
            }
        }, 0, 1000 * 60);


        // Restores saved text colour and font only after some customisation has set the
        // theme-changed flag to 1.
        if (preferences.getchangetheme() == 1) {
            if (preferences.getchangetxtcolor() == 1) {
                int color = preferences.gettxtcolor();
                tempture_screen.setTextColor(color);
                templabletxt.setTextColor(color);
                health_screen.setTextColor(color);
                healthlable.setTextColor(color);
                capacity_screen.setTextColor(color);
                capacitylable.setTextColor(color);
                voltagetxt_screen.setTextColor(color);
                voltagelable.setTextColor(color);
                batterypercentage_charging_screen.setTextColor(color);
                timertodischarge.setTextColor(color);
                fullchargelable.setTextColor(color);
                charginusborac.setTextColor(color);

            }

            // The stored font is an index into the current asset font list. If the font folder now
            // has fewer files, this index can exceed the array.
            if (preferences.getfontyesno() == 1) {

                int font = preferences.getfont();

                // Loads the font asset each time; a path such as font/x.ttf comes from
                // openTextStyleLayout.
                Typeface tf = Typeface.createFromAsset(getAssets(), stringarray_typeface[font]);

                tempture_screen.setTypeface(tf);
                templabletxt.setTypeface(tf);
                health_screen.setTypeface(tf);
                healthlable.setTypeface(tf);
                capacity_screen.setTypeface(tf);
                capacitylable.setTypeface(tf);
                voltagetxt_screen.setTypeface(tf);
                voltagelable.setTypeface(tf);
                batterypercentage_charging_screen.setTypeface(tf);
                timertodischarge.setTypeface(tf);
                fullchargelable.setTypeface(tf);
                charginusborac.setTypeface(tf);
            }



        }
    }

    /**
     * Reads the sticky battery intent without registering a real receiver, by passing a null
     * receiver, and returns the charge as a percentage.
     */
    private float currentBatteryLevel() {
        Intent batteryIntent = registerReceiver(null,
                new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        // Both extras default to -1 when missing, and -1/-1 gives 100, so a missing level and
        // scale read as fully charged.
        int level = batteryIntent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = batteryIntent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);

        // For example, level 57 with scale 100 gives 57.0; level 150 with scale 200 gives 75.0.
        return ((float) level / (float) scale) * 100.0f;
    }
//Date Calculate Method Start
    public String formatDifference(Date startDate, Date endDate) {
        // Splits a millisecond gap into days, hours, minutes and seconds by repeated division and
        // remainder. For example, 90061000 ms gives 1 day, 1 hr, 1 min, 1 sec.
        long different = endDate.getTime() - startDate.getTime();
        long secondsInMilli = 1000;
        long minutesInMilli = secondsInMilli * 60;
        long hoursInMilli = minutesInMilli * 60;
        long daysInMilli = hoursInMilli * 24;

        long elapsedDays = different / daysInMilli;
        different = different % daysInMilli;

        long elapsedHours = different / hoursInMilli;
        different = different % hoursInMilli;
        long elapsedMinutes = different / minutesInMilli;
        different = different % minutesInMilli;

        long elapsedSeconds = different / secondsInMilli;
        return String.format("%d days, %d hr, %d min, %d sec", elapsedDays, elapsedHours, elapsedMinutes, elapsedSeconds);
    }
//Date Calculate Method End
    // Timer system changes the timer every 1min
    private void update() {

        // Estimates time to full charge as (100 − percent) / voltage hours and shows part of it.
        // Any exception falls through to a fixed text.
        try {


            // ma is the 100% target; ma1 is the last voltage stored by the battery receiver.
            float ma = Float.parseFloat("100");
            float ma1=fullVoltage*1;

                float cv = currentBatteryLevel();
                // Exactly 100 shows Full Charge and returns. A value above 100 throws, so the
                // catch below shows the fixed text.
                if (cv >= ma) {
                    if (cv != ma) {


                        throw new Exception("Charged");
                    } else {
                        timertodischarge.setText("Full Charge");
                        return;
                    }
                }

                Date currentDate;

                Calendar calendar = Calendar.getInstance();
                currentDate = calendar.getTime();

                // Treats the remaining percent divided by volts as hours, then converts to
                // seconds. For example, 60% at 4.0 V gives 40 / 4 × 3600 = 36000 s, which is 10
                // hours.
                float percentEnergy = ((ma - cv) / ma1) * 60 * 60;

                // If fullVoltage is still 0, the float division gives infinity and the int cast
                // saturates at Integer.MAX_VALUE seconds.
                int seconds = (int) (percentEnergy);

                calendar.add(Calendar.SECOND, seconds);
                String output = "h:mm a";
                SimpleDateFormat s = new SimpleDateFormat(output);
                String reportDate = s.format(calendar.getTime());
                Date d = calendar.getTime();

                // Adding the seconds to a calendar and then diffing against now turns the estimate
                // back into a days/hr/min/sec string. The reportDate clock text above is computed
                // but not shown.
                String formateedDate = formatDifference(currentDate, d);

                // Splitting on commas leaves a leading space on every part after the first, for
                // example " 10 hr", and the comparisons below see those spaces.
                String[] parts = formateedDate.split(",");
                String part1 = parts[0];
                String part2 = parts[1];
                String part3 = parts[2];
                String part4 = parts[3];

                // With zero days this shows hours and minutes; 36000 s gives " 10 hr" and " 0
                // min". With a nonzero day count, every remaining branch shows the minute and
                // second parts.
                if (part1.equals("0 days")) {
                    fiTime = part2 + "  " + part3;
                } else if (part2.equals("0 hr")) {
                    fiTime = part3 + "  " + part4;
                } else if (part3.equals("0 min")) {
                    fiTime = part3 + "  " + part4;
                } else {
                    fiTime = part3 + "  " + part4;
                }
                timertodischarge.setText(fiTime);
        } catch (Exception e){
            // Shown for any failure in the estimate, including the above-100 case thrown on
            // purpose.
            timertodischarge.setText("2 Hr 37 min");
        }
    }

    /**
     * Configures the carousel so neighbouring pages overlap the current one and three pages on
     * each side stay loaded.
     */
    public void coverflow() {
        pager = (ViewPager) findViewById(R.id.myviewpager);
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        // A quarter of the screen width, doubled and negated, becomes the page margin. On a 1080
        // px wide screen that is −540 px.
        int width = displaymetrics.widthPixels / 4;
        pager.setPageMargin(-(width * 2));

        adapter = new CarouselPagerAdapter(this, getSupportFragmentManager());
        pager.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        pager.addOnPageChangeListener(adapter);

        // Opens on FIRST_PAGE, which is 1, so an item exists on each side of the starting page.
        pager.setCurrentItem(FIRST_PAGE);
        pager.setOffscreenPageLimit(3);
    }
    /**
     * Loads four background thumbnails from assets for the current theme, restores a saved
     * background, and wires item clicks to apply and save a choice.
     */
    public void seybglist() throws IOException {
        rv_stickerbday_list = findViewById(R.id.rv_stickerbday_list);
        rv_stickerbday_list.hasFixedSize();
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(Bcharge_Ani_ChargingScreen.this, LinearLayoutManager.HORIZONTAL, false);
        rv_stickerbday_list.setLayoutManager(layoutManager);
        // Fixed at four entries, so the saved background position must be 0–3.
        sticker_list_bday = new Bitmap[4];
        int getTheme = preferences.gettheme();
        // Asset numbers step by five per theme: theme 1 uses bgg_1 to bgg_4, theme 2 uses bgg_6 to
        // bgg_9, and so on up to bgg_21 to bgg_24 for theme 5. Only theme 1 catches load errors
        // per image.
        for (int i = 0; i < sticker_list_bday.length; i++) {
            if (getTheme == 1) {
                try {
                    sticker_list_bday[i] = getBitmapFromAssets("bg/bgg_" + (i + 1 )+ ".png");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (getTheme == 2) {
                sticker_list_bday[i] = getBitmapFromAssets("bg/bgg_" + (i + 6) + ".png");
            } else if (getTheme == 3) {
                sticker_list_bday[i] = getBitmapFromAssets("bg/bgg_" + (i + 11) + ".png");
            } else if (getTheme == 4) {
                sticker_list_bday[i] = getBitmapFromAssets("bg/bgg_" + (i + 16) + ".png");
            } else if (getTheme == 5) {
                sticker_list_bday[i] = getBitmapFromAssets("bg/bgg_" + (i + 21) + ".png");
            }

        }

        // Background restore happens only when the theme-changed and background flags are both 1.
        // The gallery flag then picks the saved cropped image over the indexed thumbnail.
        if (preferences.getchangetheme() == 1) {
            if (preferences.getbgyesno() == 1) {
                if (preferences.getgalleryonoff() == 1) {
                    String convertedImage = preferences.getbgimage();
                    // An empty stored string falls back to the thumbnail at the saved position; a
                    // string that fails to decode gives a null bitmap.
                    if (!convertedImage.equals("")) {
                        mainrel_bg.setBackground(new BitmapDrawable(getResources(), StringToBitMap(convertedImage)));
                    } else {
                        mainrel_bg.setBackground(new BitmapDrawable(getResources(), sticker_list_bday[preferences.getbgpos()]));

                    }
                } else {
                    mainrel_bg.setBackground(new BitmapDrawable(getResources(), sticker_list_bday[preferences.getbgpos()]));

                }
            }
        }

        // The adapter and the click listener share sticker_list_bday, so a clicked position maps
        // straight to the bitmap that is shown.
        rv_stickerbday_list.setAdapter(new Bcharge_Ani_StickerListAdapter(Bcharge_Ani_ChargingScreen.this, sticker_list_bday));
        rv_stickerbday_list.addOnItemTouchListener(new RecyclerItemClickListener(Bcharge_Ani_ChargingScreen.this, rv_stickerbday_list, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                // Choosing a thumbnail clears the gallery flag, so the next launch restores this
                // thumbnail instead of a cropped photo.
                preferences.setbgpos(position);
                preferences.setchangetheme(1);
                preferences.setgalleryonoff(0);
                preferences.setbgyesno(1);
                mainrel_bg.setBackground(new BitmapDrawable(getResources(), sticker_list_bday[position]));
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        }));

    }
    /**
     * Decodes one bitmap from the APK assets and closes the stream. It throws IOException if the
     * file is missing and can return null if decoding fails.
     */
    public Bitmap getBitmapFromAssets(String fileName) throws IOException {
        AssetManager assetManager = getAssets();
        InputStream istr = assetManager.open(fileName);
        Bitmap bitmap = BitmapFactory.decodeStream(istr);
        istr.close();
        return bitmap;
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent result) {
        super.onActivityResult(requestCode, resultCode, result);
        // Two steps: a successful pick starts cropping, and the crop result is always sent to
        // handleCrop, which checks the result code itself.
        if (requestCode == Crop.REQUEST_PICK && resultCode == RESULT_OK) {
            beginCrop(result.getData());
        } else if (requestCode == Crop.REQUEST_CROP) {
            handleCrop(resultCode, result);
        }
    }

    /**
     * Crops to the screen's width-to-height ratio so the chosen picture fills the background
     * without distortion.
     */
    private void beginCrop(Uri source) {
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        int width = display.getWidth();
        int height = display.getHeight();

        // Each crop writes to the same cache file, replacing the previous output.
        Uri destination = Uri.fromFile(new File(getCacheDir(), "cropped"));
        new Crop(source).output(destination).withAspect(width, height).start(this);
    }

    /**
     * On success, shows the cropped bitmap as the background and saves it; on a Crop error, shows
     * its message in a toast.
     */
    private void handleCrop(int resultCode, Intent result) {
        if (resultCode == RESULT_OK) {

            try {
                Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), Crop.getOutput(result));
                mainrel_bg.setBackground(new BitmapDrawable(getResources(), bitmap));

                // The whole image is stored as a Base64 PNG string, and the gallery and background
                // flags let seybglist restore it on the next launch.
                preferences.setbgimage(BitMapToString(bitmap));
                preferences.setgalleryonoff(1);
                preferences.setbgyesno(1);

            } catch (IOException e) {
                e.printStackTrace();
            }

        } else if (resultCode == Crop.RESULT_ERROR) {
            // Any other non-OK result, such as a cancel, does nothing.
            Toast.makeText(this, Crop.getError(result).getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Encodes a bitmap as Base64 text for storage in preferences. StringToBitMap reverses this.
     */
    public String BitMapToString(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value of 100 has no effect on the output.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        return Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);
    }

    /**
     * Returns null instead of throwing when the text is not valid Base64.
     */
    public Bitmap StringToBitMap(String encodedString) {
        try {
            byte[] encodeByte = Base64.decode(encodedString, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(encodeByte, 0, encodeByte.length);
        } catch (Exception e) {
            e.getMessage();
            return null;
        }
    }

    /**
     * Hides the three sub-buttons and resets the flag that the settings button reads to choose its
     * next action.
     */
    private void closeSubMenusFab() {
        layoutFabEdit.setVisibility(View.INVISIBLE);
        layoutFabTheme.setVisibility(View.INVISIBLE);
        layoutFabService.setVisibility(View.INVISIBLE);
        fabSettings.setImageResource(R.drawable.setting_btn);
        fabExpanded = false;
    }

    /**
     * Shows the three sub-buttons and swaps the settings icon to a close icon, so the next tap
     * closes them.
     */
    private void openSubMenusFab() {
        layoutFabEdit.setVisibility(View.VISIBLE);
        layoutFabTheme.setVisibility(View.VISIBLE);
        layoutFabService.setVisibility(View.VISIBLE);
        fabSettings.setImageResource(R.drawable.ic_close_black_24dp);
        fabExpanded = true;

    }
    /**
     * Updates every live readout each time the system sends a battery change, and stores the
     * voltage that update() uses for its estimate.
     */
    private BroadcastReceiver mBatInfoReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context arg0, Intent intent) {

            // The "level" key is the same key as BatteryManager.EXTRA_LEVEL; a missing extra reads
            // as 0.
            level = intent.getIntExtra("level", 0);
            lavelremaing = level;


            // Assigning the raw level first means setIndeterminateMode's ×100 yields a drawable
            // level from 0 to 10000. For example, 72 becomes 7200.
            progress = level;

            setIndeterminateMode(intermidiet);

            batterypercentage_charging_screen.setText(level + "%");
            // Temperature arrives in tenths of a degree Celsius; 312 becomes 31.2°.
            float temp = ((float) intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0)) / 10;
            tempture_screen.setText(temp + "°");

            // Only the seven listed health codes set a text; any other code leaves the previous
            // text showing.
            int health = intent.getIntExtra(BatteryManager.EXTRA_HEALTH, 0);
            if (health == BatteryManager.BATTERY_HEALTH_COLD) {
                health_screen.setText("COLD");
            }
            if (health == BatteryManager.BATTERY_HEALTH_DEAD) {
                health_screen.setText("DEAD");
            }
            if (health == BatteryManager.BATTERY_HEALTH_GOOD) {
                health_screen.setText("GOOD");
            }
            if (health == BatteryManager.BATTERY_HEALTH_OVERHEAT) {
                health_screen.setText("OVERHEAT");
            }
            if (health == BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE) {
                health_screen.setText("OVER VOLTAGE");
            }
            if (health == BatteryManager.BATTERY_HEALTH_UNKNOWN) {
                health_screen.setText("NKNOWN");
            }
            if (health == BatteryManager.BATTERY_HEALTH_UNSPECIFIED_FAILURE) {
                health_screen.setText("Unspecified Failure");
            }

            int voltage = intent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0);
            // Voltage arrives in millivolts; 4200 becomes 4.2 V.
            fullVoltage = (float) (0.001*voltage);


            voltagetxt_screen.setText(fullVoltage + " V");

            boolean acPower = false;

            // Only USB and AC set a label; any other plug state leaves the previous text
            // unchanged.
            int plugged = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);
            if(plugged == BatteryManager.BATTERY_PLUGGED_USB) charginusborac.setText("CHARGING (USB)");
            if(plugged == BatteryManager.BATTERY_PLUGGED_AC) acPower=true;
            if(acPower) charginusborac.setText("CHARGING (AC)");


        }
    };
    /**
     * Applies the wave mode and, when not indeterminate, converts progress from percent to
     * drawable level and sets it. Each call multiplies progress again, so progress must be reset
     * to a percentage before every call.
     */
    private void setIndeterminateMode(final boolean indeterminate) {
        mWaveDrawable.setIndeterminate(indeterminate);
        progress = progress * 100;
        if (!indeterminate) {
            mWaveDrawable.setLevel(progress);
        }

        mWaveDrawable.setWaveAmplitude(20);
        mWaveDrawable.setWaveLength(650);
        mWaveDrawable.setWaveSpeed(5);
    }
    /**
     * Reads the battery's design capacity through reflection on a platform-internal class. If any
     * reflective step fails, the exception is printed and the text shows 0.0 mah.
     */
    public void getBatteryCapacity() {

        Object mPowerProfile = null;

        double batteryCapacity = 0;

        // The class is looked up by name at run time, since it is not part of the public SDK.
        final String POWER_PROFILE_CLASS = "com.android.internal.os.PowerProfile";

        try {
            // If construction fails, mPowerProfile stays null, and the invoke below throws and is
            // caught.
            mPowerProfile = Class.forName(POWER_PROFILE_CLASS)
                    .getConstructor(Context.class)
                    .newInstance(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // The reflective call result is cast to double, and a cast failure is caught like the
            // other errors.
            batteryCapacity = (double) Class
                    .forName(POWER_PROFILE_CLASS)
                    .getMethod("getAveragePower", java.lang.String.class)
                    .invoke(mPowerProfile, "battery.capacity");
        } catch (Exception e) {
            e.printStackTrace();
        }

        capacity_screen.setText(batteryCapacity + " mah");
    }
    /**
     * Lists the font assets, builds their asset paths and shows them in a horizontal list. A
     * tapped font is applied to all twelve texts and its index saved.
     */
    public void openTextStyleLayout() {
        stringarray_fontlist = new String[30];
        try {
            // When listing succeeds, the asset list replaces the 30-slot array. When it fails, the
            // 30 null entries remain and produce paths ending in null.
            stringarray_fontlist = getAssets().list("font");
        } catch (IOException e) {
            e.printStackTrace();
        }

        // The paths array has the same order as the asset list, which is why a stored index can be
        // turned back into a path at startup.
        stringarray_typeface = new String[stringarray_fontlist.length];
        for (int i = 0; i < stringarray_fontlist.length; i++) {

            stringarray_typeface[i] = "font/" + stringarray_fontlist[i];
        }
        rv_font_list.hasFixedSize();
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(Bcharge_Ani_ChargingScreen.this, LinearLayoutManager.HORIZONTAL, false);
        rv_font_list.setLayoutManager(layoutManager);
        rv_font_list.setAdapter(new Bcharge_Ani_FontAdapter(Bcharge_Ani_ChargingScreen.this, stringarray_typeface));
        rv_font_list.addOnItemTouchListener(new RecyclerItemClickListener(Bcharge_Ani_ChargingScreen.this, rv_font_list, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                // The font is loaded before the preferences are written, so a failing asset throws
                // before the choice is saved.
                Typeface tf = Typeface.createFromAsset(getAssets(), stringarray_typeface[position]);
                preferences.setchangetheme(1);
                // The index is saved along with the font flag and the theme-changed flag; onCreate
                // needs all three to reapply the font.
                preferences.setfont(position);
                preferences.setfontyesno(1);

                tempture_screen.setTypeface(tf);
                templabletxt.setTypeface(tf);
                health_screen.setTypeface(tf);
                healthlable.setTypeface(tf);
                capacity_screen.setTypeface(tf);
                capacitylable.setTypeface(tf);
                voltagetxt_screen.setTypeface(tf);
                voltagelable.setTypeface(tf);
                batterypercentage_charging_screen.setTypeface(tf);
                timertodischarge.setTypeface(tf);
                fullchargelable.setTypeface(tf);
                charginusborac.setTypeface(tf);

            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        }));
    }

    /**
     * Refreshes the static instance handle each time the activity returns to the foreground.
     */
    @Override
    public void onResume() {
        try {
            super.onResume();
            chargingScreenActivity = Bcharge_Ani_ChargingScreen.this;
        } catch (Exception e) {
            e.toString();
        }
    }

    /**
     * The back key goes through BackScreen so that open panels close before the activity leaves.
     */
    @Override
    public void onBackPressed() {
        BackScreen();
    }

    /**
     * Closes an open theme or background panel first. Only when neither panel is showing does it
     * unregister the receiver, open the menu and finish.
     */
    private void BackScreen() {
        // Each back press closes at most one panel, with the theme panel checked before the
        // background panel.
        if (Theme_layout.getVisibility() == View.VISIBLE) {
            Theme_layout.setVisibility(View.GONE);
        } else if (bg_layout.getVisibility() == View.VISIBLE) {
            bg_layout.setVisibility(View.GONE);
        } else {
            // Setting the field to null here makes the same check in onDestroy skip a second
            // unregister.
            if (mBatInfoReceiver != null) {
                unregisterReceiver(mBatInfoReceiver);
                mBatInfoReceiver = null;
            }
            // Leaving opens the home screen explicitly before finishing, rather than returning to
            // whatever screen was underneath.
            Intent homeIntent = new Intent(Bcharge_Ani_ChargingScreen.this, Bcharge_Ani_Home.class);
            startActivity(homeIntent);
            finish();
        }
    }

    /**
     * Cancelling the timer stops further update() posts. Unregistering and clearing the static
     * handle keep the receiver and the handle from outliving this instance.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mUpdateTimer.cancel();
        if (mBatInfoReceiver != null) {
            unregisterReceiver(mBatInfoReceiver);
            mBatInfoReceiver = null;
        }
        // Cleared here so the static field does not keep pointing at a destroyed activity.
        chargingScreenActivity = null;
    }
}
