/*
 * A two-button confirmation screen whose No button and back key take the same path, so both lead
 * back to the home screen.
 */
package com.pelsavex.batterychargingeffect;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

/** Asks before leaving: yes closes the app, no goes back to the home screen. */
public class Bcharge_Ani_Exit_Activity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bcharge_ani_activity_exit);
        findViewById(R.id.exit_yes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finishAffinity closes this activity together with the ones below it in the task
                // that share its affinity.
                finishAffinity();
            }
        });
        findViewById(R.id.exit_no).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back does not just pop this screen: it opens a new home screen and then finishes this
        // one.
        startActivity(new Intent(Bcharge_Ani_Exit_Activity.this, Bcharge_Ani_HomeActivity.class));
        finish();
    }
}
