/*
 * Pastes clipboard text into the input field and, if it is non-empty and a network is available,
 * starts a background translation of the trimmed text; otherwise it shows a toast. The ad counter
 * advances only when reading the clipboard succeeded.
 */
package melronia.englishtamiltranslate;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

class PasteClickListener implements android.view.View.OnClickListener {

    final MainActivity activity;

    PasteClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(android.view.View view) {
        try {
            Log.d("paste", "paste");
            String copiedText;
            // When the clipboard has no text to read, the getText call below throws, so the outer
            // catch shows the copy-first toast and the ad counter is skipped.
            android.content.ClipboardManager clipboard = (android.content.ClipboardManager)
                    activity.getSystemService(Context.CLIPBOARD_SERVICE);
            // Gets the clipboard data from the clipboard

            copiedText = clipboard.getText().toString();

            activity.inputText.setText(copiedText);

            // Length is checked on the untrimmed text, so whitespace-only clipboard content passes
            // this check and is then sent trimmed.
            if (activity.inputText.getText().toString().length() > 0) {
                if (activity.isNetworkAvailable(activity)) {
                    try {
                        // Any exception from starting the translation is caught here and ignored,
                        // so the ad counter still advances.
                        activity.translateInBackground(activity.inputText.getText()
                                .toString().trim());
                    } catch (Exception e) {

                    }

                } else {
                    Toast.makeText(activity.getApplicationContext(),
                            "Check Internet Connection", Toast.LENGTH_SHORT)
                            .show();
                }
            } else {
                Toast.makeText(activity.getApplicationContext(), "Enter Text",
                        Toast.LENGTH_SHORT).show();
            }
            activity.updateAdCounter();
        } catch (Exception e) {
            Toast.makeText(activity.getApplicationContext(),
                    "PLease Copy Text First", Toast.LENGTH_SHORT).show();
        }

    }

}
