/*
 * On any button click, since which is ignored, opens the shared AppState database for reading if
 * it exists, then calls AppState.clearTranslations with the stored context and true.
 */
package melronia.englishtamiltranslate;

import android.content.Context;
import android.content.DialogInterface;

final class ConfirmKeepDataListener implements
        DialogInterface.OnClickListener {

    final Context context;

    ConfirmKeepDataListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (AppState.database != null) {
            AppState.database.openReadable();
        }
        AppState.clearTranslations(context, true);
    }
}
