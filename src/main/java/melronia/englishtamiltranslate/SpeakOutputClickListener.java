/*
 * Starts target text-to-speech setup in the main activity on click and advances the shared ad
 * counter.
 */
package melronia.englishtamiltranslate;

class SpeakOutputClickListener implements android.view.View.OnClickListener {


    final MainActivity activity;

    SpeakOutputClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(android.view.View view) {
        activity.initTargetTts();
        activity.updateAdCounter();
    }
}
