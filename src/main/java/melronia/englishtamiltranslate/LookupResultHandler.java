/*
 * Applies the result of a background lookup on the main thread, switching on the message code: 0
 * shows Global.translation and stores the pair in the translation database, while 1 and 99 hide
 * the progress bar and ask the user to check the connection. Any other code is ignored.
 */
package melronia.englishtamiltranslate;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

class LookupResultHandler extends Handler {

    final MainActivity activity;

    LookupResultHandler(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void handleMessage(Message msg) {
        switch (msg.what) {

            case 0:
                activity.progressBar.setVisibility(View.GONE);
                // This is the last stage, so an empty translation only shows a message.
                if (Global.translation.length() == 0) {
                    activity.outputText
                            .setText("This Language is not supported We will update soon");

                } else {
                    activity.outputText.setText(Global.translation);
                    // The database is opened for writing only around the insert and closed right
                    // after; the input is trimmed the same way as the translation and saved with
                    // the current from and to languages.
                    activity.translatorDb
                            .openWritable();
                    activity.translatorDb.insertTranslation(
                            activity.inputText.getText()
                                    .toString().trim(),
                            Global.translation.trim(), Global.fromLanguage,
                            Global.toLanguage);
                    activity.translatorDb.close();

                }
                break;
            case 1:
            case 99:
                activity.progressBar.setVisibility(View.GONE);
                Toast.makeText(activity.getApplicationContext(),
                        "Check Internet Connection", Toast.LENGTH_SHORT)
                        .show();
                break;
        }
    }
}
