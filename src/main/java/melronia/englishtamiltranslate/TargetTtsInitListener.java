package melronia.englishtamiltranslate;

import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.widget.Toast;

import java.util.Locale;

/**
 * Sets targetTts's language to the targetTag locale and speaks the translation.
 */
class TargetTtsInitListener implements TextToSpeech.OnInitListener {

    final TranslateActivity activity;

    TargetTtsInitListener(TranslateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInit(int status) {
        if (status == TextToSpeech.SUCCESS) {
            int result = activity.targetTts.setLanguage(new Locale(activity.targetTag));
            // Missing data or an unsupported language shows a toast and skips speaking.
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
