/*
 * Plays songs with one android.media.MediaPlayer: playAudio releases the old player, opens and
 * prepares the new song synchronously and starts it, telling the listener at each step, and a
 * main-thread runnable reports the time every second until pause, completion or release. The view
 * has only a title and a play/pause button, unlike JcPlayer's, which also has a seek bar and next
 * and previous controls.
 */
package com.example.jean.jcplayer.view;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.jean.jcplayer.JcPlayerManagerListener;
import com.example.jean.jcplayer.general.JcStatus;
import com.example.jean.jcplayer.general.errors.OnInvalidPathListener;
import com.example.jean.jcplayer.model.JcAudio;

import java.io.IOException;
import java.util.List;

/**
 * Stand-in for JcPlayer's JcPlayerView: plays the playlist's songs from assets/ with
 * android.media.MediaPlayer and shows the song's title and one play/pause control.
 */
public class JcPlayerView extends LinearLayout {
    private static final String CHANNEL_ID = "jcplayer";
    private static final int NOTIFICATION_ID = 1;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final ImageButton playPauseButton;
    private final TextView titleView;
    private List<JcAudio> playlist;
    private JcPlayerManagerListener listener;
    private MediaPlayer mediaPlayer;
    private JcAudio currentAudio;
    private boolean paused;

    private final Runnable timeTicker = new Runnable() {
        @Override
        public void run() {
            listener.onTimeChanged(getStatus());
            handler.postDelayed(this, 1000);
        }
    };

    public JcPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        playPauseButton = new ImageButton(context);
        playPauseButton.setImageResource(android.R.drawable.ic_media_play);
        playPauseButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isPlaying()) {
                    pause();
                } else if (mediaPlayer != null) {
                    paused = false;
                    start();
                    listener.onContinueAudio(getStatus());
                }
            }
        });
        titleView = new TextView(context);
        addView(playPauseButton);
        addView(titleView);
    }

    /**
     * Keeps the very list handed in; each song's position is its index in it.
     */
    public void initPlaylist(List<JcAudio> playlist, JcPlayerManagerListener listener) {
        this.playlist = playlist;
        this.listener = listener;
        for (int i = 0; i < playlist.size(); i++) {
            playlist.get(i).setPosition(i);
        }
    }

    public List<JcAudio> getMyPlaylist() {
        return playlist;
    }

    public void playAudio(JcAudio jcAudio) {
        release();
        currentAudio = jcAudio;
        paused = false;
        titleView.setText(jcAudio.getTitle());
        // Every path is opened as an asset in this stub, whereas JcPlayer also plays from URLs,
        // raw resources and file paths.
        try (AssetFileDescriptor fd = getContext().getAssets().openFd(jcAudio.getPath())) {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
        } catch (IOException e) {
            release();
            if (listener instanceof OnInvalidPathListener) {
                ((OnInvalidPathListener) listener).onPathError(jcAudio);
            }
            return;
        }
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                stopTicking();
                listener.onCompletedAudio();
            }
        });
        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                release();
                listener.onJcpError(new Throwable("MediaPlayer error " + what + " (" + extra + ") playing " + currentAudio.getPath()));
                return true;
            }
        });
        try {
            mediaPlayer.prepare();
        } catch (IOException e) {
            release();
            listener.onJcpError(e);
            return;
        }
        listener.onPreparedAudio(getStatus());
        start();
        listener.onPlaying(getStatus());
    }

    public void pause() {
        if (isPlaying()) {
            mediaPlayer.pause();
            stopTicking();
        }
        paused = true;
        listener.onPaused(getStatus());
    }

    public boolean isPlaying() {
        return mediaPlayer != null && mediaPlayer.isPlaying();
    }

    public boolean isPaused() {
        return paused;
    }

    public void removeAudio(JcAudio jcAudio) {
        playlist.remove(jcAudio);
    }

    /**
     * Posts a notification naming the song being played.
     */
    public void createNotification() {
        if (mediaPlayer == null) {
            return;
        }
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getNotificationManager().createNotificationChannel(
                    new NotificationChannel(CHANNEL_ID, "JcPlayer", NotificationManager.IMPORTANCE_LOW));
            builder = new Notification.Builder(getContext(), CHANNEL_ID);
        } else {
            builder = new Notification.Builder(getContext());
        }
        builder.setSmallIcon(android.R.drawable.ic_media_play).setContentTitle(currentAudio.getTitle());
        getNotificationManager().notify(NOTIFICATION_ID, builder.build());
    }

    /**
     * Stops and releases the player and removes its notification.
     */
    public void kill() {
        JcStatus status = getStatus();
        release();
        getNotificationManager().cancel(NOTIFICATION_ID);
        listener.onStopped(status);
    }

    private void start() {
        mediaPlayer.start();
        playPauseButton.setImageResource(android.R.drawable.ic_media_pause);
        handler.postDelayed(timeTicker, 1000);
    }

    /**
     * Stops the time reports and shows the play control.
     */
    private void stopTicking() {
        handler.removeCallbacks(timeTicker);
        playPauseButton.setImageResource(android.R.drawable.ic_media_play);
    }

    private void release() {
        stopTicking();
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    private JcStatus getStatus() {
        if (mediaPlayer == null) {
            return new JcStatus(currentAudio, 0, 0);
        }
        return new JcStatus(currentAudio, mediaPlayer.getDuration(), mediaPlayer.getCurrentPosition());
    }

    private NotificationManager getNotificationManager() {
        return (NotificationManager) getContext().getSystemService(Context.NOTIFICATION_SERVICE);
    }
}
