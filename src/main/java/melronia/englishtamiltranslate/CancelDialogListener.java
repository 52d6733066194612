/*
 * When the dialog is cancelled, closes the shared AppState database if one exists, then resets the
 * app's data and reloads state with the stored context, in that order.
 */
package melronia.englishtamiltranslate;

import android.content.Context;
import android.content.DialogInterface;

final class CancelDialogListener implements
        DialogInterface.OnCancelListener {

    final Context context;

    CancelDialogListener(Context context) {
        this.context = context;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if (AppState.database != null) {
            AppState.database.close();
        }
        AppState.resetData(context);
        AppState.reloadState(context);
    }
}
