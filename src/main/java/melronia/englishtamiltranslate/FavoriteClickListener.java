package melronia.englishtamiltranslate;

import android.view.View;
import android.widget.Toast;

class FavoriteClickListener implements View.OnClickListener {
    final TranslateActivity activity;

    FavoriteClickListener(TranslateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.historyStore.open();
        // An empty translation adds nothing.
        if (activity.outputView.getText().toString().length() > 0) {
            activity.historyStore.addTranslation(activity.inputView.getText().toString().trim(),
                    activity.outputView.getText().toString().trim(),
                    activity.sourceTag, activity.targetTag, "1");
            Toast.makeText(activity, "Add favorite successfully",
                    Toast.LENGTH_SHORT).show();
            activity.updateAdCounter();
        }
    }
}
