/*
 * A settings screen for a charging animation. It shows the chosen animation and lets the user pick
 * one of the thirty drawables from a grid dialog, choose a screen edge, and set size, opacity and
 * rotation with seek bars. Each choice is written to Preferences, and most choices then restart
 * the background service through Utils.stopSV and Utils.startSV, with the stop flag set to true
 * before the stop and back to false before the start. The on/off switch drives startanim and
 * stopanim, which also save the switch state for the next launch. Leaving the screen restarts the
 * service with chargingonoff set to 0.
 */
package com.pelsavex.batterychargingeffect;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;

import com.bumptech.glide.Glide;
import com.pelsavex.batterychargingeffect.Bcharge_Ani_adconstant.Bcharge_Ani_AdsCodeCustom.Bcharge_Ani_GeneralAds;
import com.pelsavex.batterychargingeffect.service.Preferences;
import com.pelsavex.batterychargingeffect.service.Utils;
import com.valdesekamdem.library.mdtoast.MDToast;

public class Bcharge_Ani_ChargingAnimation extends AppCompatActivity {

    Preferences preferences;

    RelativeLayout select_animation, select_size, select_opacity, select_position, select_rotation;
    ImageView animation_image;

    SeekBar seek_size, seek_opacity, seek_rotation;

    LinearLayout top_btn, bottom_btn, left_btn, right_btn;

    TextView toptxt, bottomtxt, lefttxt, righttxt;

    ImageView left_icon, bottom_icon, top_icon, right_icon;

    /**
     * Holds the most recent instance of this activity. It is set in onCreate and again in
     * onResume, so code outside this class can reach the live screen.
     */
    public static Activity charging_animation_activity = null;

    /**
     * The index of this array is what Preferences stores through setAnimnumber and reads back
     * through getAnimnumber. A saved number must therefore stay within 0 to 29, and reordering the
     * array changes which animation a saved index points to. The same array feeds the grid
     * adapter, so a grid position equals an array index.
     */
    public static int[] Animation_List={
            R.drawable.anim1,R.drawable.anim2,R.drawable.anim3,R.drawable.anim4,R.drawable.anim5,
            R.drawable.anim6,R.drawable.anim7,R.drawable.anim8,R.drawable.anim9,R.drawable.anim10,
            R.drawable.anim11,R.drawable.anim12,R.drawable.anim13,R.drawable.anim14,R.drawable.anim15,
            R.drawable.anim16,R.drawable.anim17,R.drawable.anim18,R.drawable.anim19,R.drawable.anim20,
            R.drawable.anim21,R.drawable.anim22,R.drawable.anim23,R.drawable.anim24,R.drawable.anim25,
            R.drawable.anim26,R.drawable.anim27,R.drawable.anim28,R.drawable.anim29,R.drawable.anim30,
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bcharge_ani_activity_charging_animation);

        charging_animation_activity = this;

        // The banner is loaded inside a try block so that a failure while loading the ad only
        // prints a stack trace and does not abort onCreate before the views are wired.
        try {
            Bcharge_Ani_GeneralAds generalAds = new Bcharge_Ani_GeneralAds();
            generalAds.BannerAds(charging_animation_activity, (ViewGroup) findViewById(R.id.fladplaceholder2));
        } catch (Exception e) {
            e.printStackTrace();
        }

        preferences = new Preferences(Bcharge_Ani_ChargingAnimation.this);

        select_animation = findViewById(R.id.select_animation);
        select_size = findViewById(R.id.select_size);
        select_opacity = findViewById(R.id.select_opacity);
        select_position = findViewById(R.id.select_position);
        select_rotation = findViewById(R.id.select_rotation);

        animation_image = findViewById(R.id.animation_image);

        seek_size = findViewById(R.id.seek_size);
        seek_opacity = findViewById(R.id.seek_opacity);
        seek_rotation=findViewById(R.id.seek_rotation);

        top_btn = findViewById(R.id.top_btn);
        bottom_btn = findViewById(R.id.bottom_btn);
        left_btn = findViewById(R.id.left_btn);
        right_btn = findViewById(R.id.right_btn);

        toptxt = findViewById(R.id.toptxt);
        bottomtxt = findViewById(R.id.bottomtxt);
        lefttxt = findViewById(R.id.lefttxt);
        righttxt = findViewById(R.id.righttxt);

        left_icon = findViewById(R.id.left_icon);
        bottom_icon = findViewById(R.id.bottom_icon);
        top_icon = findViewById(R.id.top_icon);
        right_icon = findViewById(R.id.right_icon);

        // All four edge buttons are first reset to the unselected look, then only the saved edge
        // is highlighted. If the saved string matches none of TOP, BOTTOM, LEFT or RIGHT, no
        // button stays highlighted.
        chagebgbtn();

        String position = preferences.getposition();

        if (position.equals("BOTTOM")) {
            bottom_btn.setBackgroundResource(R.drawable.aroow_bg_select);
            bottomtxt.setTextColor(getResources().getColor(R.color.bgcolor));
            bottom_icon.setBackgroundResource(R.drawable.bottom_blue);
        } else if (position.equals("TOP")) {
            top_btn.setBackgroundResource(R.drawable.aroow_bg_select);
            toptxt.setTextColor(getResources().getColor(R.color.bgcolor));
            top_icon.setBackgroundResource(R.drawable.top_blue);
        } else if (position.equals("LEFT")) {
            left_btn.setBackgroundResource(R.drawable.aroow_bg_select);
            lefttxt.setTextColor(getResources().getColor(R.color.bgcolor));
            left_icon.setBackgroundResource(R.drawable.left_blue);
        } else if (position.equals("RIGHT")) {
            right_btn.setBackgroundResource(R.drawable.aroow_bg_select);
            righttxt.setTextColor(getResources().getColor(R.color.bgcolor));
            right_icon.setBackgroundResource(R.drawable.right_blue);
        }

        SwitchCompat switch_serviceonoff = findViewById(R.id.switch_serviceonoff);
        // The switch is set before its listener is attached. This keeps the initial setChecked
        // from firing startanim or stopanim, which would restart or stop the service on every
        // launch.
        if (preferences.getservicecompleteoff() == 1) {
            switch_serviceonoff.setChecked(true);
        } else {
            switch_serviceonoff.setChecked(false);
        }

        switch_serviceonoff.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    MDToast mdToast = MDToast.makeText(Bcharge_Ani_ChargingAnimation.this, "Service On", MDToast.LENGTH_SHORT, MDToast.TYPE_SUCCESS);
                    mdToast.show();
                    startanim();
                } else {
                    MDToast mdToast = MDToast.makeText(Bcharge_Ani_ChargingAnimation.this, "Service Off", MDToast.LENGTH_SHORT, MDToast.TYPE_ERROR);
                    mdToast.show();
                    stopanim();
                }
            }
        });

        // Each edge button follows the same steps: save the edge, clear all highlights, highlight
        // itself, then restart the service with chargingonoff set to 1 so the new position takes
        // effect.
        top_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                preferences.setposition("TOP");
                chagebgbtn();
                top_btn.setBackgroundResource(R.drawable.aroow_bg_select);
                toptxt.setTextColor(getResources().getColor(R.color.bgcolor));
                top_icon.setBackgroundResource(R.drawable.top_blue);

                // The restart order leaves the stop flag false once startSV is called. That
                // matches the state onoffbtn reads as running.
                preferences.setchargingonoff(1);
                preferences.setStop(true);
                Utils.stopSV(Bcharge_Ani_ChargingAnimation.this);
                preferences.setStop(false);
                Utils.startSV(Bcharge_Ani_ChargingAnimation.this);
            }
        });

        bottom_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                preferences.setposition("BOTTOM");
                chagebgbtn();
                bottom_btn.setBackgroundResource(R.drawable.aroow_bg_select);
                bottomtxt.setTextColor(getResources().getColor(R.color.bgcolor));
                bottom_icon.setBackgroundResource(R.drawable.bottom_blue);

                preferences.setchargingonoff(1);
                preferences.setStop(true);
                Utils.stopSV(Bcharge_Ani_ChargingAnimation.this);
                preferences.setStop(false);
                Utils.startSV(Bcharge_Ani_ChargingAnimation.this);
            }
        });

        left_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                preferences.setposition("LEFT");
                chagebgbtn();
                left_btn.setBackgroundResource(R.drawable.aroow_bg_select);
                lefttxt.setTextColor(getResources().getColor(R.color.bgcolor));
                left_icon.setBackgroundResource(R.drawable.left_blue);

                preferences.setchargingonoff(1);
                preferences.setStop(true);
                Utils.stopSV(Bcharge_Ani_ChargingAnimation.this);
                preferences.setStop(false);
                Utils.startSV(Bcharge_Ani_ChargingAnimation.this);
            }
        });

        right_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                preferences.setposition("RIGHT");
                chagebgbtn();
                right_btn.setBackgroundResource(R.drawable.aroow_bg_select);
                righttxt.setTextColor(getResources().getColor(R.color.bgcolor));
                right_icon.setBackgroundResource(R.drawable.right_blue);

                preferences.setchargingonoff(1);
                preferences.setStop(true);
                Utils.stopSV(Bcharge_Ani_ChargingAnimation.this);
                preferences.setStop(false);
                Utils.startSV(Bcharge_Ani_ChargingAnimation.this);
            }
        });

        // Shows the saved animation in the preview. thumbnail(0.01f) makes Glide first display a
        // copy at one percent of full size while the full drawable loads.
        Glide.with(Bcharge_Ani_ChargingAnimation.this)
                .load(Animation_List[preferences.getAnimnumber()])
                .thumbnail(0.01f)
                .into(animation_image);

        select_animation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setAnimation();
            }
        });

        select_rotation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        // Progress runs from 0 to 90 and is stored as (progress + 5) * 10, giving sizes from 50 to
        // 950. For example, progress 10 stores 150. The value is written on every tick, but the
        // service restarts only once the finger is lifted.
        seek_size.setMax(90);
        seek_size.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                preferences.setsize((i  + 5) * 10);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Restarting here, and not in onProgressChanged, avoids a stop and start of the
                // service for every step of a drag.
                preferences.setchargingonoff(1);
                preferences.setStop(true);
                Utils.stopSV(Bcharge_Ani_ChargingAnimation.this);
                preferences.setStop(false);
                Utils.startSV(Bcharge_Ani_ChargingAnimation.this);
            }
        });

        // Progress runs from 0 to 254 and is stored as progress + 1, so opacity ranges from 1 to
        // 255 and never reaches 0. For example, progress 127 stores 128.
        seek_opacity.setMax(254);
        seek_opacity.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                preferences.setopacity(i + 1);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                preferences.setchargingonoff(1);
                preferences.setStop(true);
                Utils.stopSV(Bcharge_Ani_ChargingAnimation.this);
                preferences.setStop(false);
                Utils.startSV(Bcharge_Ani_ChargingAnimation.this);
            }
        });


        // Rotation is stored exactly as the progress value, from 0 through 360, so both ends of
        // the range can be saved.
        seek_rotation.setMax(360);
        seek_rotation.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {

                preferences.setrotation(i);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                preferences.setchargingonoff(1);
                preferences.setStop(true);
                Utils.stopSV(Bcharge_Ani_ChargingAnimation.this);
                preferences.setStop(false);
                Utils.startSV(Bcharge_Ani_ChargingAnimation.this);
            }
        });


    }

    /**
     * Puts every edge button, label and arrow icon back to the unselected look. Callers then
     * highlight the one chosen edge, so calling this first ensures only one edge looks selected.
     */
    public void chagebgbtn() {
        top_btn.setBackgroundResource(R.drawable.aroow_bg);
        bottom_btn.setBackgroundResource(R.drawable.aroow_bg);
        left_btn.setBackgroundResource(R.drawable.aroow_bg);
        right_btn.setBackgroundResource(R.drawable.aroow_bg);

        toptxt.setTextColor(getResources().getColor(R.color.white));
        bottomtxt.setTextColor(getResources().getColor(R.color.white));
        lefttxt.setTextColor(getResources().getColor(R.color.white));
        righttxt.setTextColor(getResources().getColor(R.color.white));

        bottom_icon.setBackgroundResource(R.drawable.bottom);
        top_icon.setBackgroundResource(R.drawable.top);
        left_icon.setBackgroundResource(R.drawable.left);
        right_icon.setBackgroundResource(R.drawable.right);
    }

    Dialog add_animation;
    /**
     * Builds a new dialog on each call and fills its grid with an adapter over Animation_List, so
     * the clicked position can index the array directly.
     */
    public void setAnimation() {

        add_animation = new Dialog(Bcharge_Ani_ChargingAnimation.this, R.style.TransparentBackground);
        add_animation.setContentView(R.layout.bcharge_ani_add_animation_image);
        GridView animation_list = add_animation.findViewById(R.id.animationlist);

        Bcharge_Ani_AnimatedAdapter mAdapter = new Bcharge_Ani_AnimatedAdapter(Bcharge_Ani_ChargingAnimation.this, Animation_List);
        animation_list.setAdapter(mAdapter);

        animation_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int pos, long l) {
                // A pick updates the preview, closes the dialog, saves the index and restarts the
                // service. Unlike the other handlers, it leaves chargingonoff unchanged.
                Glide.with(Bcharge_Ani_ChargingAnimation.this)
                        .load(Animation_List[pos])
                        .thumbnail(0.01f)
                        .into(animation_image);

                add_animation.dismiss();

                preferences.setAnimnumber(pos);

                preferences.setStop(true);
                Utils.stopSV(Bcharge_Ani_ChargingAnimation.this);
                preferences.setStop(false);
                Utils.startSV(Bcharge_Ani_ChargingAnimation.this);
            }
        });

        add_animation.show();
    }

    /**
     * Sets chargingonoff to 1 and restarts the service. Because the stop flag ends as false,
     * onoffbtn then saves servicecompleteoff as 1, which matches a checked switch on the next
     * launch.
     */
    public void startanim() {
        preferences.setchargingonoff(1);
        preferences.setStop(true);
        Utils.stopSV(Bcharge_Ani_ChargingAnimation.this);
        preferences.setStop(false);
        Utils.startSV(Bcharge_Ani_ChargingAnimation.this);
        onoffbtn();
    }

    /**
     * Only stops the service and leaves the stop flag true. onoffbtn then saves servicecompleteoff
     * as 0, so the switch starts unchecked next time.
     */
    public void stopanim() {
        preferences.setchargingonoff(0);
        preferences.setStop(true);
        Utils.stopSV(Bcharge_Ani_ChargingAnimation.this);
        onoffbtn();
    }

    /**
     * Derives the saved switch state from the stop flag. It must run after the flag is set, as
     * startanim and stopanim do, or it would save the previous state.
     */
    public void onoffbtn() {
        if (preferences.getStop()) {
            preferences.setservicecompleteoff(0);
        } else {
            preferences.setservicecompleteoff(1);
        }
    }

    @Override
    public void onResume()
    {
        // Refreshes the static activity reference each time the screen returns to the foreground.
        // Any exception here is caught and ignored.
        try {
            super.onResume();
            charging_animation_activity = this;
        } catch (Exception ex) {
            ex.toString();
        }
    }

    /**
     * On leaving the foreground, chargingonoff is set to 0 and the service is restarted with the
     * stop flag ending as false.
     */
    @Override
    public void onPause() {
        super.onPause();

        preferences.setchargingonoff(0);
        preferences.setStop(true);
        Utils.stopSV(Bcharge_Ani_ChargingAnimation.this);
        preferences.setStop(false);
        Utils.startSV(Bcharge_Ani_ChargingAnimation.this);
    }

    @Override
    public void onBackPressed() {
        // Back opens the home screen explicitly instead of relying on the back stack. BackScreen
        // then restarts the service with chargingonoff 0 and finishes this activity.
        startActivity(new Intent(Bcharge_Ani_ChargingAnimation.this, Bcharge_Ani_Home.class));
        BackScreen();
    }

    private void BackScreen() {
        preferences.setchargingonoff(0);
        preferences.setStop(true);
        Utils.stopSV(Bcharge_Ani_ChargingAnimation.this);
        preferences.setStop(false);
        Utils.startSV(Bcharge_Ani_ChargingAnimation.this);
        finish();
    }

}
