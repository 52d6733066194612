/*
 * Handles the result of the first translation attempt on the main thread. Code 0 with text in
 * Global.translation shows it and saves the pair to the database. Code 0 with an empty
 * translation, and code 1, both hand the trimmed input to lookupInBackground as a second attempt.
 * Code 99 hides the progress bar and asks the user to check the connection.
 */
package melronia.englishtamiltranslate;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

class TranslateResultHandler extends Handler {

    final MainActivity activity;

    TranslateResultHandler(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {

            case 0:
                this.activity.progressBar.setVisibility(View.GONE);
                // Empty here means nothing was parsed from the reply, so the lookup is tried next;
                // the progress bar was already hidden above.
                if (Global.translation.length() == 0) {
                    activity.lookupInBackground(activity.inputText.getText()
                            .toString().trim());
                } else {
                    activity.outputText.setText(Global.translation);
                    // The database is opened for writing only for this insert and closed right
                    // after, storing the trimmed input, trimmed translation and both language
                    // codes.
                    activity.translatorDb
                            .openWritable();
                    activity.translatorDb.insertTranslation(
                            activity.inputText.getText()
                                    .toString().trim(),
                            Global.translation.trim(), Global.fromLanguage,
                            Global.toLanguage);
                    activity.translatorDb.close();

                }
                Log.e("Read Schedule List:-", "Read Schedule List Succeeed...");
                break;
            // Unlike code 0, the progress bar is left visible while the lookup runs.
            case 1:
                activity.lookupInBackground(activity.inputText.getText()
                        .toString().trim());
                Log.e("Read Schedule List:-", "Read Schedule List Failed...");
                break;

            case 99:
                this.activity.progressBar.setVisibility(View.GONE);
                Toast.makeText(this.activity.getApplicationContext(),
                        "Check Internet Connection", Toast.LENGTH_SHORT)
                        .show();
                break;
        }
    }
}
