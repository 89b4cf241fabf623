/*
 * Robolectric tests of the plain player screen, each building a fresh activity whose media files
 * all report a length of 10000 ms. They cover the 20-song list, a tap playing one song and moving
 * only its bar, delete, the back and Up keys, the notification's life across pause, stop and
 * destroy, and toasts for a missing file and a MediaPlayer error.
 */
package com.obvitix.ninetiesrock.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.jean.jcplayer.model.JcAudio;
import com.example.jean.jcplayer.view.JcPlayerView;
import com.obvitix.ninetiesrock.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class ActivityAudioPlayerTest {
    private ActivityController<ActivityAudioPlayer> controller;
    private ActivityAudioPlayer activity;
    private RecyclerView list;
    private JcPlayerView player;

    @Before
    public void setUp() {
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(10000, 0));
        controller = Robolectric.buildActivity(ActivityAudioPlayer.class).setup();
        activity = controller.get();
        list = activity.findViewById(R.id.recyclerView);
        player = activity.findViewById(R.id.obvitix);
    }

    private View row(int position) {
        // Idling first runs pending layout and adapter updates, since
        // findViewHolderForAdapterPosition only finds rows already laid out and returns null
        // otherwise.
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private String titleOf(int position) {
        return ((TextView) row(position).findViewById(R.id.title)).getText().toString();
    }

    private int progressOf(int position) {
        return ((ProgressBar) row(position).findViewById(R.id.progressBar)).getProgress();
    }

    @Test
    public void tapPlaysThatSongAndMovesOnlyItsProgress() {
        assertEquals(20, list.getAdapter().getItemCount());
        assertEquals("Guns N' Roses - November Rain", titleOf(2));
        row(2).performClick();
        assertTrue(player.isPlaying());

        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // After one second the 1000 ms ticker has reported once: 1000 of 10000 ms is 0.1, which on
        // a bar of max 100 gives 10, while rows 1 and 3 stay at 0.
        assertEquals(10, progressOf(2));
        assertEquals(0, progressOf(1));
        assertEquals(0, progressOf(3));
    }

    @Test
    public void deleteRemovesTheSongFromPlayerAndList() {
        row(0).findViewById(R.id.buttonDelete).performClick();
        assertEquals("Delete song at position 0", ShadowToast.getTextOfLatestToast());
        // The player's playlist and the adapter's count fall together from 20 to 19, and the old
        // row 1 becomes row 0.
        assertEquals(19, player.getMyPlaylist().size());
        assertEquals(19, list.getAdapter().getItemCount());
        assertEquals("Scorpion -  Wind of change", titleOf(0));
    }

    @Test
    public void backPausesWhilePlayingThenUpLeaves() {
        row(0).performClick();
        activity.onBackPressed();
        assertTrue(player.isPaused());
        assertFalse(player.isPlaying());
        assertEquals(activity.getString(R.string.press_again_to_return_to_player_option), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        // Up finishes the activity at once, while the first back press only paused it.
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backWithNothingPlayedPausesFirst() {
        // Even with no song started, the first back press does not finish the activity; only the
        // second does.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void notificationNamesThePlayingSongUntilDestroyed() {
        row(3).performClick();
        NotificationManager notificationManager = activity.getSystemService(NotificationManager.class);
        // Pausing the activity is expected to post the notification, so exactly one exists here,
        // titled with row 3's song.
        controller.pause();
        List<Notification> notifications = shadowOf(notificationManager).getAllNotifications();
        assertEquals(1, notifications.size());
        assertEquals("Metallica - Nothing Else Matters", notifications.get(0).extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        notificationManager.cancelAll();
        // After cancelAll, stopping the activity is expected to post it again; destroying then
        // removes it and stops playback.
        controller.stop();
        assertEquals(1, shadowOf(notificationManager).getAllNotifications().size());

        controller.destroy();
        assertTrue(shadowOf(notificationManager).getAllNotifications().isEmpty());
        assertFalse(player.isPlaying());
    }

    @Test
    public void badSongFilesAreReported() {
        // The entry is replaced in the same list the player plays from; opening 21.mp3 is expected
        // to fail, giving the path-error toast rather than playback.
        player.getMyPlaylist().set(0, JcAudio.createFromAssets("Missing", "21.mp3"));
        row(0).performClick();
        assertEquals("21.mp3 with problems", ShadowToast.getTextOfLatestToast());

        ShadowMediaPlayer[] created = new ShadowMediaPlayer[1];
        // The create listener captures the shadow of the next MediaPlayer made, so the test can
        // raise an error on the one that plays row 1's 2.mp3.
        ShadowMediaPlayer.setCreateListener((mediaPlayer, shadow) -> created[0] = shadow);
        row(1).performClick();
        created[0].invokeErrorListener(MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        // With what = 1 (MEDIA_ERROR_UNKNOWN) and extra = 0, the player releases itself and the
        // toast repeats its error message.
        assertEquals("MediaPlayer error 1 (0) playing 2.mp3", ShadowToast.getTextOfLatestToast());
        assertFalse(player.isPlaying());
    }
}
