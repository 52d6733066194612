/*
 * Handles the result of a consent status lookup: an unknown status makes the owning activity load
 * its consent form, and a failed lookup is only logged.
 */
package melronia.englishtamiltranslate;

import android.util.Log;

import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentStatus;

class ConsentUpdateListener implements ConsentInfoUpdateListener {

    final MainActivity activity;
    ConsentUpdateListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConsentInfoUpdated(ConsentStatus consentStatus) {
        // Any other status leaves the activity untouched, so no form is shown.
        if (consentStatus == ConsentStatus.UNKNOWN)
            activity.loadConsentForm();
    }

    @Override
    public void onFailedToUpdateConsentInfo(String s) {
        Log.e("ERROR", s);
    }
}
