package melronia.englishtamiltranslate;

import android.widget.Toast;

/**
 * Translates the typed input when a network is available, with the checks PasteClickListener
 * makes.
 */
class TranslateClickListener implements android.view.View.OnClickListener {

    final MainActivity activity;

    TranslateClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(android.view.View view) {
        String text = activity.inputText.getText().toString().trim();
        if (text.length() == 0) {
            Toast.makeText(activity.getApplicationContext(), "Enter Text",
                    Toast.LENGTH_SHORT).show();
        } else if (activity.isNetworkAvailable(activity)) {
            activity.translateInBackground(text);
        } else {
            Toast.makeText(activity.getApplicationContext(),
                    "Check Internet Connection", Toast.LENGTH_SHORT).show();
        }
        activity.updateAdCounter();
    }
}
