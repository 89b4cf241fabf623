/*
 * Robolectric tests of app start. One launches whatever activity the package's launch intent
 * names, checks its progress bar, advances time by Config.SPLASH_TIME and expects it to have
 * started MainActivity and to be finishing. The other taps both main-screen buttons and checks the
 * target class of each started intent.
 */
package com.obvitix.ninetiesrock.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.obvitix.ninetiesrock.Config;
import com.obvitix.ninetiesrock.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    /**
     * Starts the app as the launcher does: the splash, then the main screen.
     */
    @Test
    public void launcherShowsSplashThenMainScreen() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The launcher is read from the package manager rather than named, so the test follows
        // whichever class the manifest marks as launcher.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // asSubclass throws ClassCastException if that class is not an Activity, failing the test
        // before anything is built.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity splash = Robolectric.buildActivity(launcher, launch).setup().get();
        assertEquals(View.VISIBLE, splash.findViewById(R.id.progressBar).getVisibility());

        // Advancing the main looper by exactly the splash time runs the delayed posts due by then,
        // so the next activity must have started by that moment.
        ShadowLooper.idleMainLooper(Config.SPLASH_TIME, TimeUnit.MILLISECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertEquals(View.VISIBLE, main.findViewById(R.id.buttonPlayer).getVisibility());
        System.out.println(launcher.getSimpleName() + " finished, " + main.getClass().getSimpleName() + " shown");
    }

    @Test
    public void mainScreenOpensBothPlayers() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.buttonPlayer).performClick();
        // getNextStartedActivity removes the intent it returns, so the second check sees only the
        // second button's start.
        assertEquals(ActivityAudioPlayer.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        main.findViewById(R.id.buttonPlayerLyric).performClick();
        assertEquals(ActivityAudioPlayerLyric.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
