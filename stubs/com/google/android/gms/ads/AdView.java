package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for the ads SDK's banner view, which is not served: a plain view that layouts inflate
 * and that takes a request without showing an ad.
 */
public class AdView extends View {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Empty; the SDK fetches an ad.
     */
    public void loadAd(AdRequest adRequest) {
    }
}
