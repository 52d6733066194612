/*
 * Handles the NO button of the favorite-delete confirmation by cancelling the dialog, so no entry
 * is deleted.
 */
package melronia.englishtamiltranslate;

class FavoriteDeleteCancelListener implements android.content.DialogInterface.OnClickListener {

    final FavoriteDeleteClickListener parentListener;

    FavoriteDeleteCancelListener(FavoriteDeleteClickListener parentListener) {
        this.parentListener = parentListener;
    }

    @Override
    public void onClick(android.content.DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
