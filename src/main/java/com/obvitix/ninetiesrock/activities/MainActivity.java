/*
 * Home screen that inflates activity_main and gives its two buttons click listeners, each starting
 * one of the two player activities by an explicit intent; the activity keeps no state of its own.
 */
package com.obvitix.ninetiesrock.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.obvitix.ninetiesrock.R;

public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // These lookups must come after setContentView, or no button is found and setting its
        // listener fails.
        findViewById(R.id.buttonPlayer).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MainActivity.this, ActivityAudioPlayer.class));
            }
        });
        findViewById(R.id.buttonPlayerLyric).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MainActivity.this, ActivityAudioPlayerLyric.class));
            }
        });
    }
}
