/*
 * Same playlist screen as ActivityAudioPlayer, plus a WebView that shows an HTML lyric page from
 * the assets for the track being played. Tapping a row starts the track, hides the list and loads
 * the matching lyric page; player callbacks then swap the two views: completion and pause bring
 * the list back, continuing brings the lyrics back. Progress updates, deletion, notification
 * handling and the logging-only ad methods work as in ActivityAudioPlayer. onCreate must set up
 * the WebView and the playlist before adapterSetup wires the row taps that use both.
 */
package com.obvitix.ninetiesrock.activities;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.example.jean.jcplayer.JcPlayerManagerListener;
import com.example.jean.jcplayer.general.JcStatus;
import com.example.jean.jcplayer.general.errors.OnInvalidPathListener;
import com.example.jean.jcplayer.model.JcAudio;
import com.example.jean.jcplayer.view.JcPlayerView;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.obvitix.ninetiesrock.R;
import com.obvitix.ninetiesrock.adapters.AdapterAudio;

import java.util.ArrayList;

public class ActivityAudioPlayerLyric extends AppCompatActivity implements OnInvalidPathListener, JcPlayerManagerListener {

    private static final String TAG = ActivityAudioPlayerLyric.class.getSimpleName();
    private JcPlayerView player;
    private RecyclerView recyclerView;
    private AdapterAudio adapterAudio;
    private AdView adView;
    private InterstitialAd interstitialAd;
    WebView weblyric;
    /**
     * Twenty asset page URLs, indexed 0–19 by a track's getPosition() value in onItemClick; a
     * value outside that range makes the lookup throw ArrayIndexOutOfBoundsException.
     */
    private String[] lyric = {"file:///android_asset/lyric/1.html",
            "file:///android_asset/lyric/2.html",
            "file:///android_asset/lyric/3.html",
            "file:///android_asset/lyric/4.html",
            "file:///android_asset/lyric/5.html",
            "file:///android_asset/lyric/6.html",
            "file:///android_asset/lyric/7.html",
            "file:///android_asset/lyric/8.html",
            "file:///android_asset/lyric/9.html",
            "file:///android_asset/lyric/10.html",
            "file:///android_asset/lyric/11.html",
            "file:///android_asset/lyric/12.html",
            "file:///android_asset/lyric/13.html",
            "file:///android_asset/lyric/14.html",
            "file:///android_asset/lyric/15.html",
            "file:///android_asset/lyric/16.html",
            "file:///android_asset/lyric/17.html",
            "file:///android_asset/lyric/18.html",
            "file:///android_asset/lyric/19.html",
            "file:///android_asset/lyric/20.html",};

    int counter=1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the toolbar, WebView, list and player views are looked up.
        setContentView(R.layout.activity_lyric_audio_player);

        setupToolbar();
        loadBannerAd();
        loadInterstitialAd();

        weblyric = findViewById(R.id.webViewLyric);
        // JavaScript is enabled for the lyric pages, and a transparent background lets the layout
        // behind show through.
        weblyric.getSettings().setJavaScriptEnabled(true);
        weblyric.setBackgroundColor(Color.TRANSPARENT);

        recyclerView = findViewById(R.id.recyclerView);
        // Initiate player.
        player = findViewById(R.id.obvitix);
        ArrayList<JcAudio> jcAudios = new ArrayList<>();

        // Titles paired with asset file names; their order sets each track's playlist index, which
        // row taps use.
        jcAudios.add(JcAudio.createFromAssets("Extreme - More Than Words", "1.mp3"));
        jcAudios.add(JcAudio.createFromAssets("Scorpion -  Wind of change","2.mp3"));
        jcAudios.add(JcAudio.createFromAssets("Guns N' Roses - November Rain", "3.mp3"));
        jcAudios.add(JcAudio.createFromAssets("Metallica - Nothing Else Matters","4.mp3"));
        jcAudios.add(JcAudio.createFromAssets("Nirvana - Smells Like Teen Spirit","5.mp3"));
        jcAudios.add(JcAudio.createFromAssets("Red Hot Chili Peppers - Under The Bridge","6.mp3"));
        jcAudios.add(JcAudio.createFromAssets("REM - Losing My Religion","7.mp3"));
        jcAudios.add(JcAudio.createFromAssets("Roxette - It Must Have Been Love","8.mp3"));
        jcAudios.add(JcAudio.createFromAssets("Aerosmith - Crazy","9.mp3"));
        jcAudios.add(JcAudio.createFromAssets("Bryan Adams - Please Forgive Me","10.mp3"));
        jcAudios.add(JcAudio.createFromAssets("Radiohead - Creep","11.mp3"));
        jcAudios.add(JcAudio.createFromAssets("The Cranberries - Zombie","12.mp3"));
        jcAudios.add(JcAudio.createFromAssets("Green Day - Basket Case","13.mp3"));
        jcAudios.add(JcAudio.createFromAssets("Soundgarden - Black Hole Sun","14.mp3"));
        jcAudios.add(JcAudio.createFromAssets("No Doubt - Don't Speak","15.mp3"));
        jcAudios.add(JcAudio.createFromAssets("Oasis - Wonderwall","16.mp3"));
        jcAudios.add(JcAudio.createFromAssets("Goo Goo Dolls - Iris","17.mp3"));
        jcAudios.add(JcAudio.createFromAssets("Kid Rock - Only God Knows Why","18.mp3"));
        jcAudios.add(JcAudio.createFromAssets("Korn - Freak On a Leash","19.mp3"));
        jcAudios.add(JcAudio.createFromAssets("Blink-182 - All The Small Things","20.mp3"));

        player.initPlaylist(jcAudios, this);

        adapterSetup();
    }

    public void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setTitle(R.string.app_name);
        }
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The up arrow goes through onBackPressed, so it follows the same pause-then-leave
            // rule.
            onBackPressed();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Posts the player's notification whenever the screen stops being visible; onPause does
        // the same.
        player.createNotification();
    }

    /**
     * Set up adapter to control the playlist recyclerView.
     */
    protected void adapterSetup()
    {
        adapterAudio = new AdapterAudio(player.getMyPlaylist());
        adapterAudio.setOnItemClickListener(new AdapterAudio.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                player.playAudio(player.getMyPlaylist().get(position));
                // The list is hidden and the lyric view shown while the track plays.
                recyclerView.setVisibility(View.GONE);
                weblyric.setVisibility(View.VISIBLE);
                // The lyric index is the track's own getPosition() value, not the row index
                // position; the lyric array needs it in 0–19.
                int pos = player.getMyPlaylist().get(position).getPosition();
                weblyric.loadUrl(lyric[pos]);
                showInterstitialAd();
            }

            @Override
            public void onSongItemDeleteClicked(int position) {
                // The toast shows the row index before the removal.
                Toast.makeText(ActivityAudioPlayerLyric.this, "Delete song at position "+position, Toast.LENGTH_SHORT).show();
                removeItem(position);
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);

        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapterAudio);

        SimpleItemAnimator simpleItemAnimator = (SimpleItemAnimator) recyclerView.getItemAnimator();
        // Change animations stay off by default; removeItem enables them only around a removal.
        simpleItemAnimator.setSupportsChangeAnimations(false);
    }

    @Override
    public void onPause() {
        super.onPause();
        player.createNotification();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        player.kill();
    }

    @Override
    public void onCompletedAudio() {
        // When a track ends, the list returns and the lyrics are hidden.
        recyclerView.setVisibility(View.VISIBLE);
        weblyric.setVisibility(View.GONE);
    }

    @Override
    public void onContinueAudio(JcStatus status) {
        // Resuming playback brings the lyrics back over the list.
        recyclerView.setVisibility(View.GONE);
        weblyric.setVisibility(View.VISIBLE);
    }

    @Override
    public void onJcpError(@NonNull Throwable throwable) {
        // Shows the message of any player error.
        Toast.makeText(this, throwable.getMessage(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void onPaused(JcStatus status) {
        // Pausing shows the list again, so another row can be picked.
        recyclerView.setVisibility(View.VISIBLE);
        weblyric.setVisibility(View.GONE);
    }

    /**
     * No action here; only required by JcPlayerManagerListener.
     */
    @Override
    public void onPlaying(JcStatus status) {

    }

    @Override
    public void onPreparedAudio(JcStatus status) {

    }

    @Override
    public void onStopped(JcStatus status) {

    }

    @Override
    public void onTimeChanged(@NonNull JcStatus status) {
        updateProgress(status);
    }

    @Override
    public void onPathError(@NonNull JcAudio jcAudio) {
        // Reports an asset path the player could not use.
        Toast.makeText(this, jcAudio.getPath() + " with problems", Toast.LENGTH_LONG).show();
    }

    private void updateProgress(JcStatus jcStatus)
    {
        Log.d(TAG,"Song duration = "+jcStatus.getDuration()+"\n song position = "+jcStatus.getCurrentPosition());
        // Posted to the UI thread since it touches the adapter.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Equals position / duration, e.g. position 30000 of 120000 gives 1 - 90000/120000
                // = 0.25; a zero duration yields NaN or Infinity, not an exception.
                float progress = 1 - (jcStatus.getDuration() - jcStatus.getCurrentPosition()) / (float) jcStatus.getDuration();
                adapterAudio.updateProgress(jcStatus.getJcAudio(), progress);
            }
        });
    }

    private void removeItem(int position)
    {
        SimpleItemAnimator simpleItemAnimator = (SimpleItemAnimator) recyclerView.getItemAnimator();
        simpleItemAnimator.setSupportsChangeAnimations(true);

        // The track is looked up by row index before removal, and the same index is then given to
        // notifyItemRemoved.
        player.removeAudio(player.getMyPlaylist().get(position));
        adapterAudio.notifyItemRemoved(position);

        simpleItemAnimator.setSupportsChangeAnimations(false);
    }

    @Override
    public void onBackPressed() {
        // Back while paused leaves the screen; in any other state it only pauses, so a second
        // press leaves. No toast is shown here.
        if (player.isPaused()) {
            super.onBackPressed();
        }else {
            player.pause();
        }

    }

    /**
     * Only logs; adView and interstitialAd are never assigned in this class.
     */
    public void loadBannerAd() {
        Log.d("AdMob", "AdMob Banner is Disabled");
    }

    private void loadInterstitialAd() {
        Log.d("AdMob", "AdMob Interstitial is Disabled");
    }

    private void showInterstitialAd() {
        Log.d("AdMob", "AdMob Interstitial is Disabled");
    }
}
