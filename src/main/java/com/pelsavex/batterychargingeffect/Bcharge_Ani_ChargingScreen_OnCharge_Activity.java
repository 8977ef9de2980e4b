/*
 * Shows a themed charging screen that mirrors live battery state. onCreate picks one of five theme
 * layouts and a matching wave drawable. It registers a battery receiver that fills in percentage,
 * temperature, health, voltage and plug type, and starts a one-minute timer whose update()
 * estimates time to full from the last voltage and the current level. Background and font choices
 * come from Preferences. A crop flow can replace the background with a user image, which is stored
 * back as a Base64 PNG string. onDestroy cancels the timer and unregisters the receiver.
 */
package com.pelsavex.batterychargingeffect;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.Display;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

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

public class Bcharge_Ani_ChargingScreen_OnCharge_Activity extends AppCompatActivity {

    Preferences preferences;

    RelativeLayout mainrel;

    /**
     * Four stock background bitmaps for the current theme, filled by seybglist and picked by the
     * saved background position.
     */
    Bitmap[] sticker_list_bday;

    RelativeLayout select_battery, select_durationtime;
    ImageView image_battery_charging_screen;
    TextView batterypercentage_charging_screen;
    TextView health_screen, tempture_screen, capacity_screen, voltagetxt_screen;
    static TextView charginusborac;
    LinearLayout charginfplug;
    LinearLayout tempture_layout, helgth__layout, capacity_layout, voltage_layout;
    RelativeLayout batteryindicator, timeremaining_layout;
    /**
     * Static reference to the latest created instance, set in onCreate and cleared when that
     * instance is destroyed.
     */
    public static Bcharge_Ani_ChargingScreen_OnCharge_Activity chargingScreenActivity;
    RelativeLayout mainrel_bg;

    LinearLayout select_acusb, select_temp, select_healgth, select_capacity, select_voltage;
    static TextView timertodischarge;
    Timer mUpdateTimer;
    /**
     * fullVoltage holds the last reported voltage in volts, and update() divides by it when
     * estimating time to full; lavelremaing mirrors the last reported level.
     */
    float fullVoltage, lavelremaing;
    String fiTime;
    WaveDrawable mWaveDrawable;
    Boolean intermidiet = false;
    int level = 10;
    /**
     * A percentage that setIndeterminateMode scales by 100 into the drawable's 0–10000 level
     * range; 45 is the fill shown before the first battery broadcast.
     */
    int progress = 45;
    /**
     * stringarray_typeface holds "font/<name>" asset paths built from stringarray_fontlist,
     * indexed by the saved font choice.
     */
    String[] stringarray_fontlist, stringarray_typeface;
    TextView templabletxt, healthlable, capacitylable, voltagelable, fullchargelable;


    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.bcharge_ani_activity_charging_screen_on_charge);
        chargingScreenActivity = this;
        mainrel = (RelativeLayout) findViewById(R.id.mainrel);

        preferences = new Preferences(Bcharge_Ani_ChargingScreen_OnCharge_Activity.this);

        // theme must be 1 to 5: any other value adds no theme layout and leaves mWaveDrawable null
        // for the calls further down.
        int theme = preferences.gettheme();
        if (theme == 1) {
            mainrel.addView(getLayoutInflater().inflate(R.layout.charging_screen_theme_1, mainrel, false));
        } else if (theme == 2) {
            mainrel.addView(getLayoutInflater().inflate(R.layout.charging_screen_theme_2, mainrel, false));
        } else if (theme == 3) {
            mainrel.addView(getLayoutInflater().inflate(R.layout.charging_screen_theme_3, mainrel, false));
        } else if (theme == 4) {
            mainrel.addView(getLayoutInflater().inflate(R.layout.charging_screen_theme_4, mainrel, false));
        } else if (theme == 5) {
            mainrel.addView(getLayoutInflater().inflate(R.layout.charging_screen_theme_5, mainrel, false));
        }

        image_battery_charging_screen = (ImageView) findViewById(R.id.image_battery_charging_screen);
        batterypercentage_charging_screen = (TextView) findViewById(R.id.batterypercentage_charging_screen);
        tempture_screen = (TextView) findViewById(R.id.tempture_screen);
        health_screen = (TextView) findViewById(R.id.health_screen);
        capacity_screen = (TextView) findViewById(R.id.capacity_screen);
        voltagetxt_screen = (TextView) findViewById(R.id.voltagetxt_screen);
        charginusborac = (TextView) findViewById(R.id.charginusborac);
        timertodischarge = (TextView) findViewById(R.id.timertodischarge);

        mainrel_bg = (RelativeLayout) findViewById(R.id.mainrel_bg);

        templabletxt = (TextView) findViewById(R.id.templabletxt);
        healthlable = (TextView) findViewById(R.id.healthlable);
        capacitylable = (TextView) findViewById(R.id.capacitylable);
        voltagelable = (TextView) findViewById(R.id.voltagelable);
        fullchargelable = (TextView) findViewById(R.id.fullchargelable);



        if (theme == 1) {
            mWaveDrawable = new WaveDrawable(this, R.drawable.battery_1_progress);
            image_battery_charging_screen.setImageDrawable(mWaveDrawable);
        } else if (theme == 2) {
            mWaveDrawable = new WaveDrawable(this, R.drawable.battery_2);
            image_battery_charging_screen.setImageDrawable(mWaveDrawable);
        } else if (theme == 3) {
            mWaveDrawable = new WaveDrawable(this, R.drawable.progress_3);
            image_battery_charging_screen.setImageDrawable(mWaveDrawable);
        } else if (theme == 4) {
            mWaveDrawable = new WaveDrawable(this, R.drawable.progress_4);
            image_battery_charging_screen.setImageDrawable(mWaveDrawable);
        } else if (theme == 5) {
            mWaveDrawable = new WaveDrawable(this, R.drawable.progress_5);
            image_battery_charging_screen.setImageDrawable(mWaveDrawable);
        }

        // Sets the raw value 45 first; setIndeterminateMode then scales progress to 4500 and sets
        // it again, about 45% of the drawable's 0–10000 range.
        mWaveDrawable.setLevel(progress);
        mWaveDrawable.setWaveAmplitude(20);
        mWaveDrawable.setWaveLength(650);
        mWaveDrawable.setWaveSpeed(5);
        setIndeterminateMode(intermidiet);
        // ACTION_BATTERY_CHANGED is sticky, so registering hands the current battery state to
        // mBatInfoReceiver straight away and then again on each change.
        registerReceiver(mBatInfoReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        getBatteryCapacity();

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


        preferences.setsetting(1);
        try {
            // For themes 2 to 5 an IOException from a stock image ends seybglist early here, so no
            // background is applied on that run.
            seybglist();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Must run before the font block below, which indexes stringarray_typeface.
        openTextStyleLayout();
        mUpdateTimer = new Timer();
        // Refreshes the time-to-full text at once and then every 60000 ms (one minute), until
        // onDestroy cancels it. The timer runs off the UI thread, so the text update is posted
        // back to it.
        mUpdateTimer.schedule(new TimerTask() {
            public void run() {
                runOnUiThread(new Runnable() {
                    public void run() {
                        update();
                    }
                });
            }
        }, 0, 60000);

        // DESIGN CHANGE -------------------------------------------------------------
        if (preferences.getchangetheme() == 1) {
            // Text Color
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

            // Text Style
            if (preferences.getfontyesno() == 1) {
                // getfont() must be a valid index into the fonts listed under assets/font.
                Typeface typefacefont = Typeface.createFromAsset(getAssets(), stringarray_typeface[preferences.getfont()]);

                tempture_screen.setTypeface(typefacefont);
                templabletxt.setTypeface(typefacefont);

                health_screen.setTypeface(typefacefont);
                healthlable.setTypeface(typefacefont);

                capacity_screen.setTypeface(typefacefont);
                capacitylable.setTypeface(typefacefont);

                voltagetxt_screen.setTypeface(typefacefont);
                voltagelable.setTypeface(typefacefont);

                batterypercentage_charging_screen.setTypeface(typefacefont);
                timertodischarge.setTypeface(typefacefont);
                fullchargelable.setTypeface(typefacefont);
                charginusborac.setTypeface(typefacefont);
            }
        }

    }



    //---------get precentage value--------
    private float currentBatteryLevel() {
        // Passing a null receiver only reads the sticky battery intent without registering
        // anything. Example: level 50 and scale 100 give 50.0.
        Intent batteryIntent = registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        int level = batteryIntent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = batteryIntent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);

        return ((float) level / (float) scale) * 100.0f;
    }

    //------------------------time---------------------
    public String formatDifference(Date from, Date to) {

        // Splits the millisecond gap by repeated division and remainder; 90061000 ms gives "1
        // days, 1 hr, 1 min, 1 sec".
        long different = to.getTime() - from.getTime();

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

    //----------------------update battery-----------------------------
    private void update() {

        try {

            // 100 here is the target battery percentage, not a voltage.
            float requiredVoltage = Float.parseFloat("100");
            float currentVoltage = fullVoltage * 1.0f;

            float current = currentBatteryLevel();

            // At exactly 100 it shows "Full Charge" and stops there.
            if (current >= requiredVoltage)
                if (current == requiredVoltage) {
                    timertodischarge.setText("Full Charge");
                    return;
                } else {
                    // Above 100 the exception falls into the catch below, which shows the fixed
                    // fallback text.
                    throw new Exception("Charged");
                }
            Calendar Ctime = Calendar.getInstance();
            Date Dc = Ctime.getTime();
            // Adds (100 − percent) / volts hours, as seconds: at 60% and 4.0 V that is 40 / 4 = 10
            // hours, or 36000 seconds.
            Ctime.add(Calendar.SECOND, (int) (((requiredVoltage - current) / currentVoltage) * 60.0f * 60.0f));
            SimpleDateFormat formatter = new SimpleDateFormat("h:mm a");
            formatter.format(Ctime.getTime());
            String time = formatDifference(Dc, Ctime.getTime());

            // Splitting on commas leaves a leading space on every piece after the first, e.g. " 10
            // hr".
            String[] time_change = time.split(",");
            String first = time_change[0];
            String second = time_change[1];
            String third = time_change[2];
            String fourth = time_change[3];

            // With zero days it shows hours and minutes, so the 10-hour example becomes " 10 hr
            // 0 min"; when days are nonzero, every remaining branch shows minutes and seconds.
            if (first.equals("0 days")) {
                time = second + "  " + third;
            } else if (second.equals("0 hr")) {
                time = third + "  " + fourth;
            } else if (third.equals("0 min")) {
                time = third + "  " + fourth;

            } else {
                time = third + "  " + fourth;
            }

            fiTime = time;


            timertodischarge.setText(fiTime);

        } catch (Exception e) {
            // Any exception here, including the over-100 case, shows this fixed estimate instead.
            timertodischarge.setText("2 Hr 37 min");
        }
    }


    public void seybglist() throws IOException {
        sticker_list_bday = new Bitmap[4];
        int theme = preferences.gettheme();

        // Each theme uses its own block of five asset numbers: theme 1 loads bgg_1 to bgg_4, theme
        // 2 bgg_6 to bgg_9, up to bgg_21 to bgg_24 for theme 5. Only theme 1 catches a failed
        // image per slot; for the others the IOException leaves the method.
        for (int i = 0; i < sticker_list_bday.length; i++) {
            if (theme == 1) {
                try {
                    sticker_list_bday[i] = getBitmapFromAssets("bg/bgg_" + (i + 1) + ".png");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (theme == 2) {
                sticker_list_bday[i] = getBitmapFromAssets("bg/bgg_" + (i + 6) + ".png");
            } else if (theme == 3) {
                sticker_list_bday[i] = getBitmapFromAssets("bg/bgg_" + (i + 11) + ".png");
            } else if (theme == 4) {
                sticker_list_bday[i] = getBitmapFromAssets("bg/bgg_" + (i + 16) + ".png");
            } else if (theme == 5) {
                sticker_list_bday[i] = getBitmapFromAssets("bg/bgg_" + (i + 21) + ".png");
            }

        }

        // A background is set only when both the design-change and background flags are 1. A saved
        // gallery image is used when the gallery flag is on and the string is nonempty; otherwise
        // the stock bitmap at getbgpos() is used, which must be 0 to 3.
        if (preferences.getchangetheme() == 1) {
            if (preferences.getbgyesno() == 1) {
                if (preferences.getgalleryonoff() == 1) {
                    String img = preferences.getbgimage();
                    if (!img.equals("")) {
                        Drawable drawable = new BitmapDrawable(getResources(), StringToBitMap(img));
                        mainrel_bg.setBackground(drawable);
                    } else {
                        Drawable drawable = new BitmapDrawable(getResources(), sticker_list_bday[preferences.getbgpos()]);
                        mainrel_bg.setBackground(drawable);
                    }
                } else {
                    Drawable drawable = new BitmapDrawable(getResources(), sticker_list_bday[preferences.getbgpos()]);
                    mainrel_bg.setBackground(drawable);
                }
            }
        }
    }


    public Bitmap getBitmapFromAssets(String fileName) throws IOException {
        // try-with-resources closes the asset stream once decoding ends; decodeStream returns null
        // if the data is not an image.
        try (InputStream in = getAssets().open(fileName)) {
            return BitmapFactory.decodeStream(in);
        }
    }


    public void onActivityResult(int requestCode, int resultCode, Intent result) {
        super.onActivityResult(requestCode, resultCode, result);
        // The crop result is passed on whatever the result code.
        if (requestCode == Crop.REQUEST_PICK && resultCode == RESULT_OK) {
            // A picked image goes straight into cropping, and handleCrop receives the crop's
            // result.
            beginCrop(result.getData());
        } else if (requestCode == Crop.REQUEST_CROP) {
            handleCrop(resultCode, result);
        }
    }

    private void beginCrop(Uri uri) {
        Display display = ((WindowManager) getSystemService(WINDOW_SERVICE)).getDefaultDisplay();
        // The crop goes to a file named "cropped" in the cache directory, with the display's
        // width-to-height ratio so the result matches the screen shape.
        Uri destination = Uri.fromFile(new File(getCacheDir(), "cropped"));
        Crop crop = new Crop(uri);
        crop.output(destination);
        crop.withAspect(display.getWidth(), display.getHeight());
        crop.start(this);
    }

    private void handleCrop(int resultCode, Intent result) {
        if (resultCode == RESULT_OK) {
            try {
                // Shows the cropped image, then saves it as a Base64 PNG and sets the gallery and
                // background flags to 1, so seybglist uses it on later launches.
                Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), Crop.getOutput(result));
                mainrel_bg.setBackground(new BitmapDrawable(getResources(), bitmap));
                preferences.setbgimage(BitMapToString(bitmap));
                preferences.setgalleryonoff(1);
                preferences.setbgyesno(1);
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else if (resultCode == Crop.RESULT_ERROR) {
            // On a crop error, shows the crop library's error message as a short toast.
            Toast.makeText(this, Crop.getError(result).getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    public String BitMapToString(Bitmap bitmap) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value of 100 has no effect; StringToBitMap decodes with
        // the same Base64 flag.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
        return Base64.encodeToString(byteArrayOutputStream.toByteArray(), Base64.DEFAULT);
    }

    public Bitmap StringToBitMap(String encodedString) {
        try {
            // Returns null when decoding throws; decodeByteArray itself also returns null for
            // bytes that are not an image.
            byte[] encodeByte = Base64.decode(encodedString, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(encodeByte, 0, encodeByte.length);
        } catch (Exception e) {
            e.getMessage();
            return null;
        }
    }


    private void setIndeterminateMode(boolean indeterminate) {
        mWaveDrawable.setIndeterminate(indeterminate);

        // Scales by 100 on every call, so callers must first reset progress to a plain percentage,
        // as the receiver does; 45 becomes 4500.
        progress *= 100;

        if (!indeterminate)
            mWaveDrawable.setLevel(progress);

        mWaveDrawable.setWaveAmplitude(20);
        mWaveDrawable.setWaveLength(650);
        mWaveDrawable.setWaveSpeed(5);
    }

    private BroadcastReceiver mBatInfoReceiver = new BroadcastReceiver() {
        public void onReceive(Context arg0, Intent intent) {

            level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
            lavelremaing = level;
            progress = level;

            setIndeterminateMode(intermidiet);
            batterypercentage_charging_screen.setText(level + "%");
            // Temperature arrives in tenths of a degree Celsius, so 312 shows as "31.2°".
            tempture_screen.setText((float) intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0) / 10 + "\u00B0");
            int health = intent.getIntExtra(BatteryManager.EXTRA_HEALTH, 0);

            // A health code matching none of these checks leaves the previous text in place.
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
                health_screen.setText("UNKNOWN");
            }
            if (health == BatteryManager.BATTERY_HEALTH_UNSPECIFIED_FAILURE) {
                health_screen.setText("Unspecified Failure");
            }

            int voltage = intent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0);
            // Voltage arrives in millivolts, so 4200 becomes 4.2 V; update() uses this value for
            // its estimate.
            fullVoltage = (float) (voltage * 0.001);
            voltagetxt_screen.setText(fullVoltage + " V");


            // Only USB and AC are handled; any other plug value leaves the label as it was.
            int pluged = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);
            if (pluged == BatteryManager.BATTERY_PLUGGED_USB) {
                charginusborac.setText("CHARGING (USB)");
            }

            if (pluged == BatteryManager.BATTERY_PLUGGED_AC) {
                charginusborac.setText("CHARGING (AC)");
            }

        }
    };

    public void getBatteryCapacity() {
        Object mPowerProfile = null;

        final String POWER_PROFILE_CLASS = "com.android.internal.os.PowerProfile";

        try {
            // Builds the hidden PowerProfile class by reflection, and
            // getAveragePower("battery.capacity") gives the capacity in mAh as a double. If either
            // step fails, the capacity stays 0 and shows "0.0 mah".
            mPowerProfile = Class.forName(POWER_PROFILE_CLASS)
                    .getConstructor(Context.class).newInstance(this);

        } catch (Exception e) {
            e.printStackTrace();
        }

        double batteryCapacity = 0;
        try {
            batteryCapacity = (double) Class
                    .forName(POWER_PROFILE_CLASS)
                    .getMethod("getAveragePower", java.lang.String.class)
                    .invoke(mPowerProfile, "battery.capacity");
        } catch (Exception e) {
            e.printStackTrace();
        }

        capacity_screen.setText(batteryCapacity + " mah");
    }


    public void openTextStyleLayout() {
        stringarray_fontlist = new String[30];
        try {
            // list returns names relative to the font folder, so the loop below adds the "font/"
            // prefix to form full asset paths.
            stringarray_fontlist = getAssets().list("font");
        } catch (IOException e) {
            e.printStackTrace();
        }

        stringarray_typeface = new String[stringarray_fontlist.length];

        for (int i = 0; i < stringarray_fontlist.length; i++) {
            stringarray_typeface[i] = "font/" + stringarray_fontlist[i];
        }
    }


    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops further update posts; the static reference is cleared only if it still
        // points to this instance, since a newer instance may have replaced it.
        mUpdateTimer.cancel();
        if (chargingScreenActivity == this) {
            chargingScreenActivity = null;
        }
        if (mBatInfoReceiver != null) {
            unregisterReceiver(mBatInfoReceiver);
            // Nulling the receiver lets the null check skip a second unregister.
            mBatInfoReceiver = null;
        }
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        BackScreen();
    }

    private void BackScreen() {
        finish();

    }


}
