package com.iab.omid.library.startapp.adsession;

/**
 * Stand-in for the OM SDK's ad session: it records the last screen state it was told and nothing more.
 */
public class b {
    private Boolean active;

    /**
     * The object told the screen state: here the session itself.
     */
    public b f() {
        return this;
    }

    public void a(boolean active) {
        this.active = active;
    }

    public Boolean isActive() {
        return active;
    }
}
