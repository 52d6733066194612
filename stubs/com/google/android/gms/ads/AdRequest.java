package com.google.android.gms.ads;

import android.os.Bundle;

/**
 * Stand-in for the ads SDK's request, which is not served. It keeps the network extras it was
 * built with, so a run can see them.
 */
public class AdRequest {

    public final Bundle networkExtras;

    AdRequest(Bundle networkExtras) {
        this.networkExtras = networkExtras;
    }

    public static class Builder {
        private Bundle networkExtras = new Bundle();

        public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle extras) {
            // Replaces earlier extras, unlike the SDK's per-adapter extras.
            networkExtras = extras;
            return this;
        }

        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest(networkExtras);
        }
    }
}
