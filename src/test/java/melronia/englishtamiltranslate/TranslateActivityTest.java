/*
 * Robolectric tests for the detail screen, opened with the same extras the history and favourites
 * lists send: a Tamil source, an English target and flag "0". A new activity is built before each
 * test. The tests check the shown texts and language labels, copying to the clipboard, the share
 * chooser, saving a favourite into historyStore, speaking through sourceTts and targetTts with
 * Robolectric's text-to-speech shadow, and the up button.
 */
package melronia.englishtamiltranslate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.speech.tts.TextToSpeech;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class TranslateActivityTest {

    private TranslateActivity activity;

    @Before
    public void setUp() {
        Global.adCounter = 2;
        // The extras the history and favourites lists send.
        Intent intent = new Intent().putExtra("strLang1", "மழை").putExtra("strLang2", "rain")
                .putExtra("tagLang1", "ta").putExtra("tagLang2", "en").putExtra("Fav", "0");
        activity = Robolectric.buildActivity(TranslateActivity.class, intent).setup().get();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsThePairWithEachLanguageInItsOwnName() {
        assertEquals("மழை", text(R.id.etInput));
        assertEquals("rain", text(R.id.tvOutput));
        // Each label is written in its own language's script.
        assertEquals("தமிழ்", text(R.id.tvlang1));
        assertEquals("English", text(R.id.tvlang2));
    }

    @Test
    public void copyPutsTheTranslationOnTheClipboard() {
        activity.findViewById(R.id.btnCopy).performClick();
        ClipboardManager clipboard =
                (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("rain", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void shareOffersTheTranslationInAChooser() {
        activity.findViewById(R.id.btnShare).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the ACTION_SEND intent as its EXTRA_INTENT extra.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("rain", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void favouriteSavesThePairAsAFavourite() {
        activity.findViewById(R.id.btnAddToFavorites).performClick();
        // The store has to be opened for reading before it can be queried.
        activity.historyStore.openReadable();
        // The screen was opened with flag "0", so finding the pair under "1" shows that the button
        // saved it as a favourite.
        Cursor cur = activity.historyStore.getFavorites("1");
        assertTrue(cur.moveToFirst());
        assertEquals("மழை", cur.getString(cur.getColumnIndex("strlang1")));
        assertEquals("en", cur.getString(cur.getColumnIndex("taglang2")));
    }

    @Test
    public void speaksSourceAndTranslationOrSaysTheLanguageIsMissing() {
        activity.findViewById(R.id.btnToSpeach1).performClick();
        // The shadow does not call the init listener by itself, so the test calls onInit with
        // SUCCESS by hand.
        shadowOf(activity.sourceTts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        // No language is registered as available yet, so speaking gives this toast.
        assertEquals("This Language is not supported", ShadowToast.getTextOfLatestToast());

        // Registering both locales makes the shadow report them available, so the same click now
        // speaks.
        ShadowTextToSpeech.addLanguageAvailability(new Locale("ta"));
        ShadowTextToSpeech.addLanguageAvailability(new Locale("en"));
        activity.findViewById(R.id.btnToSpeach1).performClick();
        shadowOf(activity.sourceTts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertEquals("மழை", shadowOf(activity.sourceTts).getLastSpokenText());
        activity.findViewById(R.id.btnToSpeach2).performClick();
        shadowOf(activity.targetTts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertEquals("rain", shadowOf(activity.targetTts).getLastSpokenText());
    }

    @Test
    public void upClosesTheScreen() {
        // android.R.id.home is the action bar's up item.
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());
    }
}
