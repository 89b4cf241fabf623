/*
 * Shows a progress spinner for Config.SPLASH_TIME milliseconds, then opens MainActivity and
 * finishes, so Back from there does not return here.
 */
package com.obvitix.ninetiesrock.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import com.obvitix.ninetiesrock.Config;
import com.obvitix.ninetiesrock.R;

public class ActivitySplash extends AppCompatActivity {
    private ProgressBar progressBar;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        progressBar = findViewById(R.id.progressBar);
        progressBar.setVisibility(View.VISIBLE);

        // Total length comes from Config.SPLASH_TIME (3000 ms) with a tick every 1000 ms; onTick
        // does nothing, so only onFinish matters.
        new CountDownTimer(Config.SPLASH_TIME, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }
            @Override
            public void onFinish() {
                Intent intent = new Intent(getBaseContext(), MainActivity.class);
                startActivity(intent);
                finish();

                // Runs after finish(), which only marks the activity to close, so the spinner is
                // hidden as it leaves.
                progressBar.setVisibility(View.GONE);
            }
        }.start();
    }
}
