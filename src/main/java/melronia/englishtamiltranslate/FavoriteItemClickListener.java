/*
 * Opens a tapped favorite in the translate screen, passing its id, both texts, both language tags
 * and its favorite flag as intent extras, then advances the ad counter.
 */
package melronia.englishtamiltranslate;

import android.content.Intent;

class FavoriteItemClickListener implements android.widget.AdapterView.OnItemClickListener {

    final Favoritectivity activity;

    FavoriteItemClickListener(Favoritectivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(android.widget.AdapterView<?> parent, android.view.View view,
                            int position, long id) {

        Intent i = new Intent(activity, TranslateActivity.class);

        // The clicked position indexes the shared Global.favoriteEntries list, so that list has to
        // be in the same order as the rows shown; the extra keys are the ones the translate screen
        // reads.
        i.putExtra("ID", Global.favoriteEntries.get(position).getEntryId());
        i.putExtra("strLang1", Global.favoriteEntries.get(position).getSourceText());
        i.putExtra("strLang2", Global.favoriteEntries.get(position).getTranslatedText());
        i.putExtra("tagLang1", Global.favoriteEntries.get(position).getSourceLanguage());
        i.putExtra("tagLang2", Global.favoriteEntries.get(position).getTargetLanguage());
        i.putExtra("Fav", Global.favoriteEntries.get(position).getFavorite());
        // clear back stack
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        activity.startActivity(i);
        activity.updateAdCounter();
    }
}
