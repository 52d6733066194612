/*
 * On click, saves the trimmed input and output texts with the current language pair to the
 * activity's translation database as a favorite, then confirms with a toast and advances the ad
 * counter.
 */
package melronia.englishtamiltranslate;

import android.view.View;
import android.widget.Toast;

class FavoriteClickListener2 implements View.OnClickListener {
    final MainActivity activity;

    FavoriteClickListener2(MainActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View view) {
        activity.translatorDb.open();
        // The check uses the untrimmed output, and an empty output saves nothing and shows no
        // toast, though the database has already been opened.
        if(activity.outputText.getText().toString().length() > 0) {
            // last argument marks the entry as a favorite
            activity.translatorDb.addTranslation(activity.inputText.getText().toString().trim(),
                    activity.outputText.getText().toString().trim(),
                    Global.fromLanguage, Global.toLanguage,"1");
            Toast.makeText(activity, "Add favorite successfully",
                    Toast.LENGTH_SHORT).show();
            activity.updateAdCounter();
        }
    }
}
