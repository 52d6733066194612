package melronia.englishtamiltranslate;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.preference.PreferenceManager;

import java.util.ArrayList;

/**
 * The saved data behind the clear-data dialog, and the settings that Global reads.
 */
final class AppState {

    static final String TEXT_SIZE_KEY = "textsize";
    static final String DEFAULT_TEXT_SIZE = "18";

    static TranslatorDatabase database;
    /**
     * The saved translations the open dialog is about to clear.
     */
    static final ArrayList<HistoryEntry> pendingItems = new ArrayList<>();

    private AppState() {
    }

    static void showClearDialog(Context context) {
        database = new TranslatorDatabase(context);
        database.openReadable();
        pendingItems.clear();
        Cursor cur = database.getAllTranslations();
        while (cur.moveToNext()) {
            HistoryEntry entry = new HistoryEntry();
            entry.setEntryId(cur.getString(cur.getColumnIndex("_id")));
            entry.setFavorite(cur.getString(cur.getColumnIndex("fav")));
            pendingItems.add(entry);
        }
        cur.close();
        new AlertDialog.Builder(context)
                .setTitle(R.string.clear_data)
                .setMessage(context.getString(R.string.saved_count, pendingItems.size()))
                .setPositiveButton(R.string.keep_favorites, new ConfirmKeepDataListener(context))
                .setNegativeButton(R.string.reset_all, new ConfirmResetListener(context))
                .setOnCancelListener(new CancelDialogListener(context))
                .setOnDismissListener(new DismissClearListener())
                .show();
    }

    /**
     * Deletes the pending items from the open database; favourites stay when keepFavorites is
     * true.
     */
    static void clearTranslations(Context context, boolean keepFavorites) {
        for (HistoryEntry entry : pendingItems) {
            if (!(keepFavorites && "1".equals(entry.getFavorite()))) {
                database.deleteTranslation(Integer.parseInt(entry.getEntryId()));
            }
        }
        database.close();
    }

    /**
     * Deletes the history, the favourites and the settings.
     */
    static void resetData(Context context) {
        context.deleteDatabase(TranslatorDatabase.DATABASE_NAME);
        PreferenceManager.getDefaultSharedPreferences(context).edit().clear().commit();
    }

    /**
     * Reads the settings into Global.
     */
    static void reloadState(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        Global.textSize = Integer.parseInt(prefs.getString(TEXT_SIZE_KEY, DEFAULT_TEXT_SIZE));
    }
}
