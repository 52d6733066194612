package com.google.ads.consent;

/**
 * Stand-in for the consent SDK, which is not served.
 */
public enum ConsentStatus {
    UNKNOWN, PERSONALIZED, NON_PERSONALIZED
}
