/*
 * Deletes a history entry after the user confirms: it reaches the adapter's activity through the
 * parent listener, deletes the row by its numeric entry id and reloads the list.
 */
package melronia.englishtamiltranslate;

class HistoryDeleteConfirmListener implements android.content.DialogInterface.OnClickListener {

    final HistoryDeleteClickListener parentListener;

    HistoryDeleteConfirmListener(HistoryDeleteClickListener parentListener) {
        this.parentListener = parentListener;
    }

    @Override
    public void onClick(android.content.DialogInterface dialog, int which) {

        parentListener.adapter.activity.dbHelper.openWritable();
        // Delete from database
        try {
            // The entry id is held as a string; if it is not an integer, the delete and reload are
            // skipped, but the ad check below still runs.
            int tid = Integer.parseInt(parentListener.adapter.items.get(parentListener.position).getEntryId());
            parentListener.adapter.activity.dbHelper.deleteTranslation(tid);
            parentListener.adapter.activity.loadList();
        } catch (NumberFormatException nfe) {
            System.out.println("Could not parse " + nfe);
        }
        // The interstitial is shown only if it has already loaded; otherwise nothing is displayed.
        if (parentListener.adapter.activity.interstitialAd.isLoaded()) {
            parentListener.adapter.activity.interstitialAd.show();
        }
    }
}
