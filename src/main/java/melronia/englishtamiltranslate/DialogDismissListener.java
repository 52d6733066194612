/*
 * Dismisses the dialog passed in at construction whenever the view this listener is attached to is
 * clicked.
 */
package melronia.englishtamiltranslate;

class DialogDismissListener implements android.view.View.OnClickListener {

    final MainActivity activity;
    final android.app.Dialog dialog;

    DialogDismissListener(MainActivity activity, android.app.Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(android.view.View view) {
        dialog.dismiss();
    }
}
