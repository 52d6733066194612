/*
 * Clears both the input field and the translated output of the main screen on click, then advances
 * the shared ad counter.
 */
package melronia.englishtamiltranslate;

class ClearInputClickListener implements android.view.View.OnClickListener {

    final MainActivity activity;

    ClearInputClickListener  (MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(android.view.View view) {
        activity.inputText
                .setText("");
        // clearing text from TextView
        activity.outputText.setText("");

        activity.updateAdCounter();
    }
}
