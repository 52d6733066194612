/*
 * Finishes text-to-speech setup for the translated output: on success it selects the language from
 * Global.defaultLocale and speaks the output, or shows a toast when that language's data is
 * missing or unsupported. A failed init is only logged.
 */
package melronia.englishtamiltranslate;

import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.widget.Toast;

import java.util.Locale;

class TargetTtsInitListener2 implements android.speech.tts.TextToSpeech.OnInitListener {

    final MainActivity activity;

    TargetTtsInitListener2(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInit(int status) {
        if (status == TextToSpeech.SUCCESS) {

            // new Locale treats the whole string as a language code, so it fits a bare code such
            // as "en" rather than a tag with a region part.
            int result = activity.textToSpeech.setLanguage(new Locale(Global.defaultLocale));


            if (result == TextToSpeech.LANG_MISSING_DATA
                    || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                Log.e("TTS", "This Language is not supported");
                Toast.makeText(
                        activity.getApplicationContext(),
                        "This Language is not supported",
                        Toast.LENGTH_SHORT).show();
            } else {
                activity.speakOutput();
            }

        } else {
            Log.e("TTS", "Initilization Failed!");
        }
    }
}
