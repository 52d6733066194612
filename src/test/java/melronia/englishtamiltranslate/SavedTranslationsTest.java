/*
 * Robolectric tests for the history and favourites screens. Rows are written straight through
 * TranslatorDatabase by save, and each screen is launched with launch. The tests then read its
 * ListView adapter, building row views on demand to check the texts, the empty text, taps that
 * open TranslateActivity and the delete dialog. Saved rows stay in the database across launches
 * within one test, which is why the last delete check holds. SettingsTest reuses save and
 * savedRows.
 */
package melronia.englishtamiltranslate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class SavedTranslationsTest {

    @Before
    public void setUp() {
        // Reset before every test because a static field outlives the activities and would
        // otherwise carry its value from one test into the next.
        Global.adCounter = 2;
    }

    /**
     * Every row is stored as Tamil source "ta" to English target "en". fav is the flag string, "1"
     * for a favourite and "0" for a plain history row.
     */
    static void save(String source, String translation, String fav) {
        TranslatorDatabase db = new TranslatorDatabase(RuntimeEnvironment.getApplication());
        db.open();
        db.addTranslation(source, translation, "ta", "en", fav);
        db.close();
    }

    /**
     * Counts rows through getAllTranslations, so favourite rows are counted along with plain ones.
     */
    static int savedRows() {
        TranslatorDatabase db = new TranslatorDatabase(RuntimeEnvironment.getApplication());
        db.openReadable();
        Cursor cur = db.getAllTranslations();
        int count = cur.getCount();
        db.close();
        return count;
    }

    private static Activity launch(Class<? extends Activity> screen) {
        // setup() runs the activity through create, start and resume, so the list is already
        // filled when the activity is returned.
        return Robolectric.buildActivity(screen).setup().get();
    }

    private static ListView list(Activity activity) {
        return activity.findViewById(R.id.list);
    }

    private static String row(Activity activity, int position) {
        ListView list = list(activity);
        // Passing no recycled view makes the adapter inflate and bind a fresh row, so its text can
        // be read without any layout pass.
        View row = list.getAdapter().getView(position, null, list);
        return ((TextView) row.findViewById(R.id.tvHistoryName)).getText().toString();
    }

    @Test
    public void historyListsEveryRowAndFavouritesOnlyFavourites() {
        save("மழை", "rain", "0");
        save("பூ", "flower", "1");
        Activity history = launch(HistoryActivity.class);
        assertEquals(2, list(history).getAdapter().getCount());
        // A row shows the source, a blank line, then the translation. Position 0 holds the first
        // saved row.
        assertEquals("மழை\n\nrain", row(history, 0));
        assertEquals(View.GONE, history.findViewById(R.id.tvHistory).getVisibility());
        Activity favorites = launch(Favoritectivity.class);
        // Only the row saved with "1" appears here.
        assertEquals(1, list(favorites).getAdapter().getCount());
        assertEquals("பூ\n\nflower", row(favorites, 0));
    }

    private static boolean databaseOpen(TranslatorDatabase helper) throws Exception {
        // Reads the helper's private db field by reflection, because that is the only way to see
        // whether the screen closed its database after loading.
        Field db = TranslatorDatabase.class.getDeclaredField("db");
        db.setAccessible(true);
        return ((SQLiteDatabase) db.get(helper)).isOpen();
    }

    @Test
    public void emptyListsShowTheirEmptyTextAndCloseTheDatabase() throws Exception {
        HistoryActivity history = (HistoryActivity) launch(HistoryActivity.class);
        assertEquals(View.VISIBLE, history.findViewById(R.id.tvHistory).getVisibility());
        assertFalse(databaseOpen(history.dbHelper));
        save("மழை", "rain", "0");
        Favoritectivity favorites = (Favoritectivity) launch(Favoritectivity.class);
        TextView empty = favorites.findViewById(R.id.tvHistory);
        assertEquals(View.VISIBLE, empty.getVisibility());
        // The favourites screen shows its empty text even though the history has a row, because
        // that row was saved with "0".
        assertEquals(favorites.getString(R.string.nodatafavorites), empty.getText().toString());
        assertFalse(databaseOpen(favorites.dbHelper));
    }

    @Test
    public void tappingARowOpensItInTheDetailScreen() {
        save("பூ", "flower", "1");
        // Both screens get the same single favourite row, so position 0 is that row in each.
        for (Class<? extends Activity> screen : new Class[]{HistoryActivity.class, Favoritectivity.class}) {
            Activity activity = launch(screen);
            shadowOf(list(activity)).performItemClick(0);
            Intent detail = shadowOf(activity).getNextStartedActivity();
            assertEquals(TranslateActivity.class.getName(), detail.getComponent().getClassName());
            assertEquals("பூ", detail.getStringExtra("strLang1"));
            assertEquals("flower", detail.getStringExtra("strLang2"));
            assertEquals("ta", detail.getStringExtra("tagLang1"));
            assertEquals("en", detail.getStringExtra("tagLang2"));
            // The detail screen receives the stored flag "1" unchanged.
            assertEquals("1", detail.getStringExtra("Fav"));
        }
    }

    private static void deleteRow(Activity activity, int button) {
        ListView list = list(activity);
        // Clicking the delete button on a freshly bound row still goes through the adapter's click
        // handling for that position.
        list.getAdapter().getView(0, null, list).findViewById(R.id.delete).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(button).performClick();
        // Runs the work the dialog posted, so the list has refreshed before its count is read.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void deleteRemovesTheRowOnYesAndKeepsItOnNo() {
        save("மழை", "rain", "1");
        save("பூ", "flower", "1");
        // History runs first with both rows, so the count goes from 2 to 1. Favourites then finds
        // only 1 row left, because the history delete removed it from the database, and goes from
        // 1 to 0.
        for (Class<? extends Activity> screen : new Class[]{HistoryActivity.class, Favoritectivity.class}) {
            Activity activity = launch(screen);
            int before = list(activity).getAdapter().getCount();
            deleteRow(activity, DialogInterface.BUTTON_NEGATIVE);
            assertEquals(before, list(activity).getAdapter().getCount());
            deleteRow(activity, DialogInterface.BUTTON_POSITIVE);
            assertEquals(before - 1, list(activity).getAdapter().getCount());
        }
        // A fresh launch shows 0 rows, proving the deletes reached the database and did not only
        // change the adapters.
        assertEquals(0, list(launch(HistoryActivity.class)).getAdapter().getCount());
    }
}
