/*
 * Reacts to the consent form's lifecycle: it shows the form held by the main activity as soon as
 * loading finishes, and otherwise only logs the status chosen on close or the error text.
 */
package melronia.englishtamiltranslate;

import android.util.Log;

import com.google.ads.consent.ConsentStatus;

class ConsentFormCallback extends com.google.ads.consent.ConsentFormListener {

    final MainActivity activity;

    ConsentFormCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConsentFormLoaded() {
        // Relies on activity.consentForm already holding the form whose load triggered this
        // callback.
        activity.consentForm.show();
    }

    @Override
    public void onConsentFormOpened() {
        // Consent form was displayed.
    }

    @Override
    public void onConsentFormClosed(ConsentStatus consentStatus, Boolean userPrefersAdFree) {
        Log.d("Consent", "Status : " + consentStatus);
    }

    @Override
    public void onConsentFormError(String errorDescription) {
        Log.e("Error", errorDescription);
    }
}
