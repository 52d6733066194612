package melronia.englishtamiltranslate;

import android.content.DialogInterface;

/**
 * Clears the pending items when the dialog is dismissed.
 */
final class DismissClearListener
        implements
        DialogInterface.OnDismissListener {

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        // Runs on every dismissal, whichever button closed the dialog.
        AppState.pendingItems.clear();
    }
}
