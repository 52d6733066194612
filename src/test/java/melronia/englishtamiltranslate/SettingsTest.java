/*
 * Robolectric tests for settings and for clearing data. A text size saved in the default
 * preferences becomes Global.textSize when MainActivity starts, and the list rows then use it. The
 * clear dialog opened from the main menu loads AppState.pendingItems. Its positive button clears
 * only the history, its negative button and cancel delete everything and put the text size back to
 * 18, and dismissing it empties the pending items without deleting anything.
 */
package melronia.englishtamiltranslate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private static void storeTextSize(String size) {
        // commit() writes synchronously, so the activity launched next already reads the new
        // value.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString(AppState.TEXT_SIZE_KEY, size).commit();
    }

    /** Opens the clear-data dialog from the main screen's menu, as a user does. */
    private static AlertDialog openClearDialog() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(main).clickMenuItem(R.id.menuClear);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // Idling the main looper lets the button's listener and any posted work finish before the
        // asserts run.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void storedTextSizeReachesGlobalAndTheListRows() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        PreferenceFragment fragment =
                (PreferenceFragment) settings.getFragmentManager().findFragmentById(android.R.id.content);
        assertNotNull(fragment.findPreference(AppState.TEXT_SIZE_KEY));

        storeTextSize("26");
        SavedTranslationsTest.save("மழை", "rain", "0");
        // Launching MainActivity is the step that loads the stored size into Global.
        Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(26, Global.textSize);
        ListView list = Robolectric.buildActivity(HistoryActivity.class).setup().get()
                .findViewById(R.id.list);
        TextView row = list.getAdapter().getView(0, null, list).findViewById(R.id.tvHistoryName);
        float density = RuntimeEnvironment.getApplication().getResources().getDisplayMetrics().scaledDensity;
        // The size is in sp, so the pixel size is 26 × scaledDensity, for example 26 px at a
        // density of 1. The 0.01 tolerance allows for float rounding.
        assertEquals(26 * density, row.getTextSize(), 0.01);
    }

    @Test
    public void keepFavouritesClearsOnlyTheHistory() {
        SavedTranslationsTest.save("மழை", "rain", "0");
        SavedTranslationsTest.save("பூ", "flower", "1");
        AlertDialog dialog = openClearDialog();
        // Each saved row becomes one pending item once the dialog opens.
        assertEquals(2, AppState.pendingItems.size());
        press(dialog, DialogInterface.BUTTON_POSITIVE);
        assertTrue(AppState.pendingItems.isEmpty());
        // Only the row saved as a favourite ("1") is left.
        assertEquals(1, SavedTranslationsTest.savedRows());
    }

    @Test
    public void resetAndCancelDeleteEverythingAndRestoreTheTextSize() {
        // Round 0 presses the negative button and round 1 cancels the dialog. Each round stores 26
        // and saves a row again, so round 1 cannot pass simply because of what round 0 left
        // behind.
        for (int round = 0; round < 2; round++) {
            storeTextSize("26");
            SavedTranslationsTest.save("பூ", "flower", "1");
            AlertDialog dialog = openClearDialog();
            if (round == 0) {
                press(dialog, DialogInterface.BUTTON_NEGATIVE);
            } else {
                dialog.cancel();
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals(0, SavedTranslationsTest.savedRows());
            assertEquals(18, Global.textSize);
        }
    }

    @Test
    public void dismissingEmptiesThePendingItems() {
        SavedTranslationsTest.save("மழை", "rain", "0");
        AlertDialog dialog = openClearDialog();
        assertEquals(1, AppState.pendingItems.size());
        dialog.dismiss();
        // Dismissing presses no button, so only the dismiss handling runs.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AppState.pendingItems.isEmpty());
        assertEquals(1, SavedTranslationsTest.savedRows());
    }
}
