/*
 * Copies the activity's translated output to the clipboard when the bound view is clicked,
 * confirms with a short toast, then advances the activity's ad counter.
 */
package melronia.englishtamiltranslate;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

class CopyClickListener2 implements View.OnClickListener {

    final MainActivity activity;

    CopyClickListener2(MainActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View view) {

        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip takes whatever the output field holds at click time, so an empty output is
        // copied as an empty string.
        ClipData clip1 = ClipData.newPlainText("Text Label",activity.outputText.getText().toString());
        clipboard.setPrimaryClip(clip1);
        Toast.makeText(activity.getApplicationContext(),
                "Copied to Clipboard!", Toast.LENGTH_SHORT).show();
        activity.updateAdCounter();

    }
}
