package com.google.ads.consent;

/**
 * Stand-in for the consent SDK, which is not served.
 */
public interface ConsentInfoUpdateListener {
    void onConsentInfoUpdated(ConsentStatus consentStatus);

    void onFailedToUpdateConsentInfo(String reason);
}
