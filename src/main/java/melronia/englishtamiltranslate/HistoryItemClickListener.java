/*
 * Opens a tapped history entry in the translate screen, passing its id, both texts, both language
 * tags and its favorite flag as intent extras, then advances the ad counter.
 */
package melronia.englishtamiltranslate;

import android.content.Intent;

class HistoryItemClickListener implements android.widget.AdapterView.OnItemClickListener {

    final HistoryActivity activity;

    HistoryItemClickListener(HistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(android.widget.AdapterView<?> parent, android.view.View view,
                            int position, long id) {

        Intent i = new Intent(activity, TranslateActivity.class);

        // The clicked position indexes the shared Global.historyEntries list, so that list has to
        // be in the same order as the rows shown; the extra keys are the ones the translate screen
        // reads.
        i.putExtra("ID", Global.historyEntries.get(position).getEntryId());
        i.putExtra("strLang1", Global.historyEntries.get(position).getSourceText());
        i.putExtra("strLang2", Global.historyEntries.get(position).getTranslatedText());
        i.putExtra("tagLang1", Global.historyEntries.get(position).getSourceLanguage());
        i.putExtra("tagLang2", Global.historyEntries.get(position).getTargetLanguage());
        i.putExtra("Fav", Global.historyEntries.get(position).getFavorite());

        // clear back stack
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        activity.startActivity(i);
        activity.updateAdCounter();
    }
}
