/*
 * On any button click, since which is ignored, closes the shared AppState database if it exists,
 * then resets the app's data and reloads state with the stored context.
 */
package melronia.englishtamiltranslate;

import android.content.Context;
import android.content.DialogInterface;

final class ConfirmResetListener implements
        DialogInterface.OnClickListener {

    final Context context;

    ConfirmResetListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (AppState.database != null) {
            AppState.database.close();
        }
        AppState.resetData(context);
        AppState.reloadState(context);
    }
}
