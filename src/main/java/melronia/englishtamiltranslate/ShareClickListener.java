package melronia.englishtamiltranslate;

import android.content.Intent;
import android.view.View;

/**
 * Shares the translation as plain text through the system chooser.
 */
class ShareClickListener implements View.OnClickListener {

    final TranslateActivity activity;

    ShareClickListener(TranslateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_TEXT, activity.outputView.getText().toString());
        activity.startActivity(Intent.createChooser(share, "Share via"));
        activity.updateAdCounter();
    }
}
