/*
 * Shows the splash layout for 3 seconds, then opens WelcomeActivity or MainActivity and finishes
 * itself so back does not return to it. The choice depends on the "showrating" flag, which
 * WelcomeActivity.ratingClick sets to false.
 */
package com.daltetra.koreanhanbok;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

public class SplashActivity extends AppCompatActivity {

    public DalteTraApps app;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        app = (DalteTraApps) getApplication();
        Handler mHandler = new Handler();
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The default of true sends a first launch, or any launch before rating, to
                // WelcomeActivity.
                if (Boolean.valueOf(app.getSharedPreferences("showrating", MODE_PRIVATE).getBoolean("showrating", true))) {
                    startActivity(new Intent(SplashActivity.this, WelcomeActivity.class));
                    finish();
                } else {
                    startActivity(new Intent(SplashActivity.this, MainActivity.class));
                    finish();
                }
            }
        }, 3000L);
    }
}
