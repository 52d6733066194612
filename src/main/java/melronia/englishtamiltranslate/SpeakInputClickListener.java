/*
 * Starts source text-to-speech setup in the main activity on click and advances the shared ad
 * counter.
 */
package melronia.englishtamiltranslate;

class SpeakInputClickListener implements android.view.View.OnClickListener {

    final MainActivity activity;

    SpeakInputClickListener(MainActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(android.view.View view) {
        activity.initSourceTts();
        activity.updateAdCounter();
    }
}
