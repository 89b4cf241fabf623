/*
 * Tracks whether the screen counts as active, using a broadcast receiver on the application
 * context for screen-off, screen-on and user-present events, and pushes the result to every
 * element returned by a.a().b() and to an optional listener. a(Context) must run before b(), which
 * registers the receiver, sets registered and pushes the current state; c() unregisters the
 * receiver and resets all state. The receiver callback, updateInactive and d() share the
 * registered, inactive and listener fields.
 */
package com.iab.omid.library.startapp.b;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.annotation.NonNull;

public final class b {
    @SuppressLint({"StaticFieldLeak"})
    private static b instance = new b();
    private Context appContext;
    boolean registered;
    boolean inactive;
    a listener;
    private BroadcastReceiver screenReceiver;

    public interface a {
        void a(boolean active);
    }

    private b() {
    }

    public static b a() {
        return instance;
    }

    final void updateAdSessions() {
        boolean active = !this.inactive;
        for (com.iab.omid.library.startapp.adsession.b session : com.iab.omid.library.startapp.b.a.a().b()) {
            session.f().a(active);
        }
    }

    public final void a(@NonNull Context context) {
        this.appContext = context.getApplicationContext();
    }

    /**
     * Applies a new screen state; ad sessions and the listener are only told while registered.
     */
    static void updateInactive(b monitor, boolean inactive) {
        if (monitor.inactive != inactive) {
            monitor.inactive = inactive;
            if (monitor.registered) {
                monitor.updateAdSessions();
                if (monitor.listener != null) {
                    monitor.listener.a(monitor.d());
                }
            }
        }
    }

    public final void b() {
        this.screenReceiver = new BroadcastReceiver() {
            public final void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                // A null action or SCREEN_OFF gives inactive = true; SCREEN_ON or USER_PRESENT
                // gives false.
                boolean screenInactive = action == null || (!action.equals(Intent.ACTION_SCREEN_ON) && !action.equals(Intent.ACTION_USER_PRESENT));
                updateInactive(b.this, screenInactive);
            }
        };
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
        intentFilter.addAction(Intent.ACTION_SCREEN_ON);
        intentFilter.addAction(Intent.ACTION_USER_PRESENT);
        // Throws NullPointerException if a(Context) was never called, since appContext is still
        // null.
        this.appContext.registerReceiver(this.screenReceiver, intentFilter);
        this.registered = true;
        // Pushes the current state at once instead of waiting for the first broadcast.
        updateAdSessions();
    }

    public final void c() {
        if (this.appContext != null && this.screenReceiver != null) {
            this.appContext.unregisterReceiver(this.screenReceiver);
            this.screenReceiver = null;
        }
        // Resetting inactive to false means d() reports active and a later b() starts from the
        // active state.
        this.registered = false;
        this.inactive = false;
        this.listener = null;
    }

    public final void a(a listener) {
        this.listener = listener;
    }

    public final boolean d() {
        return !this.inactive;
    }
}
