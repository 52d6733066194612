package com.google.ads.mediation.admob;

/**
 * Stand-in for the ads SDK's mediation adapter, which is not served; only its class is named.
 */
public final class AdMobAdapter {
}
