package com.google.android.gms.ads;

/**
 * Stand-in for AdMob's AdView: ads are disabled in this app, which only declares fields of this type.
 */
public class AdView {
}
