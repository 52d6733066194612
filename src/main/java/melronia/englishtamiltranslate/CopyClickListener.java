package melronia.englishtamiltranslate;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

class CopyClickListener implements View.OnClickListener {

    final TranslateActivity activity;

    CopyClickListener(TranslateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("Text Label", activity.outputView.getText().toString());
        clipboard.setPrimaryClip(clip);
        Toast.makeText(activity.getApplicationContext(),
                "Copied to Clipboard!", Toast.LENGTH_SHORT).show();
        activity.updateAdCounter();
    }
}
