package melronia.englishtamiltranslate;

/**
 * Starts the source-side speech engine. Speaking happens in its init callback.
 */
class SourceTtsClickListener implements android.view.View.OnClickListener {

    final TranslateActivity activity;

    SourceTtsClickListener(TranslateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(android.view.View view) {
        activity.initSourceTts();
        // Each tap counts as one ad event.
        activity.updateAdCounter();
    }
}
