/*
 * Finishes text-to-speech setup for the input text: on success it selects the language from
 * Global.localeTag and speaks the input, or shows a toast when that language's data is missing or
 * unsupported. A failed init is only logged.
 */
package melronia.englishtamiltranslate;

import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.widget.Toast;

import java.util.Locale;

class SourceTtsInitListener2 implements TextToSpeech.OnInitListener {

    final MainActivity activity;

    SourceTtsInitListener2(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInit(int status) {
        if (status == TextToSpeech.SUCCESS) {
            // Locale.forLanguageTag parses a full tag with region or script parts, not only a bare
            // language code.
            int result = activity.textToSpeech.setLanguage(Locale.forLanguageTag(Global.localeTag));
            if (result == TextToSpeech.LANG_MISSING_DATA
                    || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                Log.e("TTS", "This Language is not supported");
                Toast.makeText(
                        activity.getApplicationContext(),
                        "This Language is not supported",
                        Toast.LENGTH_SHORT).show();
            } else {
                activity.speakInput();
            }

        } else {
            Log.e("TTS", "Initilization Failed!");
        }
    }
}
