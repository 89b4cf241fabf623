/*
 * Robolectric test of the lyric player screen. It deletes the first song, taps the row that takes
 * its place and checks that the list hides while the WebView loads that song's lyric page. Back
 * then pauses and brings the list back, the player's play control resumes and hides it again, and
 * the song's end restores it. After that, two back presses finish the activity.
 */
package com.obvitix.ninetiesrock.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.jean.jcplayer.view.JcPlayerView;
import com.obvitix.ninetiesrock.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class ActivityAudioPlayerLyricTest {

    @Test
    public void tapShowsThatSongsLyricUntilPausedOrCompleted() {
        // Every data source reports a length of 10000 ms, so idling ten seconds later plays the
        // song through to completion.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(10000, 0));
        ActivityAudioPlayerLyric activity = Robolectric.buildActivity(ActivityAudioPlayerLyric.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        WebView lyric = activity.findViewById(R.id.webViewLyric);
        JcPlayerView player = activity.findViewById(R.id.obvitix);
        shadowOf(Looper.getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.buttonDelete).performClick();
        // The delete is posted through the looper; idling lets the list rebind, so row 0 now holds
        // the former second song.
        shadowOf(Looper.getMainLooper()).idle();

        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(View.GONE, list.getVisibility());
        assertEquals(View.VISIBLE, lyric.getVisibility());
        // The page expected is 2.html, not 1.html, so the lyric follows the tapped song rather
        // than its current row index.
        assertEquals("file:///android_asset/lyric/2.html", shadowOf(lyric).getLastLoadedUrl());

        activity.onBackPressed();
        assertTrue(player.isPaused());
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(View.GONE, lyric.getVisibility());

        // The first child of the player view is its play/pause button; clicking it while paused
        // resumes the same song.
        player.getChildAt(0).performClick();
        assertEquals(View.GONE, list.getVisibility());
        assertEquals(View.VISIBLE, lyric.getVisibility());

        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(View.GONE, lyric.getVisibility());
        // Once the list is back after completion, the first back press still leaves the activity
        // open and only the second finishes it.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
