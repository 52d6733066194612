/*
 * Clears the input field, starts voice input in the main activity on click, then advances the
 * shared ad counter.
 */
package melronia.englishtamiltranslate;

class VoiceInputClickListener implements android.view.View.OnClickListener {

    final MainActivity activity;

    VoiceInputClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(android.view.View view) {
        activity.inputText
                .setText("");
        activity.startVoiceInput();

        activity.updateAdCounter();
    }

}
