package com.iab.omid.library.startapp.b;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Stand-in for the OM SDK's registry of ad sessions (com.iab.omid.library.startapp.b.a).
 */
public final class a {
    private static final a instance = new a();
    private final Collection<com.iab.omid.library.startapp.adsession.b> sessions = new ArrayList<>();

    public static a a() {
        return instance;
    }

    /**
     * The registered ad sessions.
     */
    public Collection<com.iab.omid.library.startapp.adsession.b> b() {
        return sessions;
    }
}
