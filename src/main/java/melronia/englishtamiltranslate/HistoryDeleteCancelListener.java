/*
 * Handles the NO button of the history-delete confirmation by cancelling the dialog, so no entry
 * is deleted.
 */
package melronia.englishtamiltranslate;

class HistoryDeleteCancelListener implements android.content.DialogInterface.OnClickListener {

    final HistoryDeleteClickListener parentListener;

    HistoryDeleteCancelListener(HistoryDeleteClickListener parentListener) {
        this.parentListener = parentListener;
    }

    @Override
    public void onClick(android.content.DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
