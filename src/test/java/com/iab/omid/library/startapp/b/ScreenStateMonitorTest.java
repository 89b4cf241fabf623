/*
 * Robolectric test that sends real screen broadcasts through the application context and checks an
 * ad session placed in the registry, a listener that collects booleans into a list, and d(), first
 * after b() and then after c().
 */
package com.iab.omid.library.startapp.b;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ScreenStateMonitorTest {

    private static void broadcast(Context context, String action) {
        context.sendBroadcast(new Intent(action));
        // Sending only queues delivery on the main looper; idling it runs the receivers so the
        // assertions that follow see their effect.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void screenBroadcastsReachSessionsAndListenerOnlyWhileRegistered() {
        Context context = RuntimeEnvironment.getApplication();
        com.iab.omid.library.startapp.adsession.b session = new com.iab.omid.library.startapp.adsession.b();
        a.a().b().add(session);
        List<Boolean> told = new ArrayList<>();
        b monitor = b.a();
        monitor.a(context);
        monitor.a(told::add);
        monitor.b();

        broadcast(context, Intent.ACTION_SCREEN_OFF);
        assertFalse(monitor.d());
        assertFalse(session.isActive());
        broadcast(context, Intent.ACTION_SCREEN_OFF);
        broadcast(context, Intent.ACTION_SCREEN_ON);
        assertTrue(session.isActive());
        broadcast(context, Intent.ACTION_SCREEN_OFF);
        broadcast(context, Intent.ACTION_USER_PRESENT);
        assertTrue(monitor.d());
        // Six broadcasts give four entries: the repeated SCREEN_OFF adds none, then SCREEN_ON,
        // SCREEN_OFF and USER_PRESENT add true, false, true.
        assertEquals(Arrays.asList(false, true, false, true), told);

        monitor.c();
        // After c() a further SCREEN_OFF is expected to change nothing: d() stays true and the
        // list keeps its four entries.
        broadcast(context, Intent.ACTION_SCREEN_OFF);
        assertTrue(monitor.d());
        assertEquals(4, told.size());
    }
}
