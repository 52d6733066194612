package melronia.englishtamiltranslate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.speech.RecognizerIntent;
import android.speech.tts.TextToSpeech;
import android.view.View;

import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

import translation.TranslationServer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private TranslationServer server;
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        server = new TranslationServer();
        Global.translateServer = server.address();
        Global.lookupServer = server.address();
        Global.adCounter = 2;
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private MainActivity launch() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        return activity;
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
    }

    private void translate(String text) throws InterruptedException {
        activity.inputText.setText(text);
        click(R.id.btnTranslate);
        waitForResult();
    }

    private void waitForResult() throws InterruptedException {
        for (int i = 0; i < 400 && activity.progressBar.getVisibility() == View.VISIBLE; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void typedTextIsTranslatedShownAndSaved() throws Exception {
        launch();
        translate("வணக்கம் நண்பன்");
        assertEquals("hello friend\n\nhello", activity.outputText.getText().toString());
        TranslatorDatabase db = new TranslatorDatabase(activity);
        db.openReadable();
        Cursor cur = db.getAllTranslations();
        assertTrue(cur.moveToFirst());
        assertEquals("வணக்கம் நண்பன்", cur.getString(cur.getColumnIndex("strlang1")));
        assertEquals("hello friend\n\nhello", cur.getString(cur.getColumnIndex("strlang2")));
        assertEquals("ta", cur.getString(cur.getColumnIndex("taglang1")));
        assertEquals("0", cur.getString(cur.getColumnIndex("fav")));
    }

    @Test
    public void unknownWordFallsBackToTheSecondService() throws Exception {
        launch();
        translate("நன்றி computer");
        assertEquals("thanks", activity.outputText.getText().toString());
        assertEquals(1, SavedTranslationsTest.savedRows());
    }

    @Test
    public void textNeitherServiceKnowsIsNotSupported() throws Exception {
        launch();
        translate("computer");
        assertEquals("This Language is not supported We will update soon",
                activity.outputText.getText().toString());
        assertEquals(0, SavedTranslationsTest.savedRows());
    }

    @Test
    public void secondServiceErrorStatusIsNotSupported() throws Exception {
        launch();
        Global.lookupServer = server.address() + "/unknown";
        translate("computer");
        assertEquals("This Language is not supported We will update soon",
                activity.outputText.getText().toString());
        assertEquals(0, SavedTranslationsTest.savedRows());
    }

    @Test
    public void serverDownAsksToCheckTheConnection() throws Exception {
        launch();
        server.stop();
        translate("நன்றி");
        assertEquals("Check Internet Connection", ShadowToast.getTextOfLatestToast());
        assertEquals("", activity.outputText.getText().toString());
    }

    @Test
    public void translateChecksInputAndNetwork() throws Exception {
        launch();
        translate("  ");
        assertEquals("Enter Text", ShadowToast.getTextOfLatestToast());
        ConnectivityManager manager =
                (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(null);
        translate("நன்றி");
        assertEquals("Check Internet Connection", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, activity.progressBar.getVisibility());
    }

    @Test
    public void pasteTranslatesTheClipboardAndAsksForTextWhenEmpty() throws Exception {
        launch();
        click(R.id.btnPaste);
        assertEquals("PLease Copy Text First", ShadowToast.getTextOfLatestToast());
        ClipboardManager clipboard =
                (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("text", "மழை"));
        click(R.id.btnPaste);
        waitForResult();
        assertEquals("மழை", activity.inputText.getText().toString());
        assertEquals("rain", activity.outputText.getText().toString());
    }

    @Test
    public void clearEmptiesInputAndOutput() {
        launch();
        activity.inputText.setText("மழை");
        activity.outputText.setText("rain");
        click(R.id.btnClear);
        assertEquals("", activity.inputText.getText().toString());
        assertEquals("", activity.outputText.getText().toString());
    }

    @Test
    public void voiceInputFillsTheInput() {
        launch();
        activity.inputText.setText("old");
        click(R.id.btnVoice);
        assertEquals("", activity.inputText.getText().toString());
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, request.getAction());
        assertEquals("ta", request.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE));
        Intent result = new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS,
                new ArrayList<>(Arrays.asList("வணக்கம்", "வணக்")));
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, result);
        assertEquals("வணக்கம்", activity.inputText.getText().toString());
    }

    @Test
    public void copyPutsTheOutputOnTheClipboard() {
        launch();
        activity.outputText.setText("rain");
        click(R.id.btnCopy);
        ClipboardManager clipboard =
                (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("rain", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void favouriteSavesANonEmptyOutputOnly() {
        launch();
        click(R.id.btnFavorite);
        assertEquals(0, SavedTranslationsTest.savedRows());
        activity.inputText.setText("மழை");
        activity.outputText.setText("rain");
        click(R.id.btnFavorite);
        TranslatorDatabase db = new TranslatorDatabase(activity);
        db.openReadable();
        Cursor cur = db.getFavorites("1");
        assertTrue(cur.moveToFirst());
        assertEquals("rain", cur.getString(cur.getColumnIndex("strlang2")));
        assertEquals(1, SavedTranslationsTest.savedRows());
    }

    /** Clicks a speak button and answers for the device's speech engine that it is ready. */
    private void speak(int button) {
        click(button);
        shadowOf(activity.textToSpeech).getOnInitListener().onInit(TextToSpeech.SUCCESS);
    }

    @Test
    public void speaksInputAndOutputOrSaysTheLanguageIsMissing() {
        launch();
        activity.inputText.setText("மழை");
        activity.outputText.setText("rain");
        speak(R.id.btnSpeakInput);
        assertEquals("This Language is not supported", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity.textToSpeech).getLastSpokenText());

        ShadowTextToSpeech.addLanguageAvailability(Locale.forLanguageTag("ta-IN"));
        ShadowTextToSpeech.addLanguageAvailability(Locale.ENGLISH);
        speak(R.id.btnSpeakInput);
        assertEquals("மழை", shadowOf(activity.textToSpeech).getLastSpokenText());
        speak(R.id.btnSpeakOutput);
        assertEquals("rain", shadowOf(activity.textToSpeech).getLastSpokenText());
    }

    @Test
    public void backAsksBeforeExiting() {
        launch();
        activity.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.btnNo).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        SecurityManager previous = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            ShadowDialog.getLatestDialog().findViewById(R.id.btnYes).performClick();
            fail("the process should exit");
        } catch (SecurityException expected) {
            assertEquals("exit 0", expected.getMessage());
        } finally {
            System.setSecurityManager(previous);
        }
        assertTrue(activity.isFinishing());
    }

    @Test
    public void consentFormShowsOnlyWhileTheStatusIsUnknown() {
        assertNotNull(launch().consentForm);
        ConsentInformation.getInstance(RuntimeEnvironment.getApplication())
                .setConsentStatus(ConsentStatus.NON_PERSONALIZED);
        assertNull(launch().consentForm);
        assertEquals("1", activity.adExtras.getString("npa"));
    }

    @Test
    public void interstitialLoadsAtFourAndShowsAtFive() {
        launch();
        Global.adCounter = 4;
        click(R.id.btnClear);
        assertTrue(activity.interstitialAd.isLoaded());
        assertEquals(5, Global.adCounter);
        click(R.id.btnClear);
        assertFalse(activity.interstitialAd.isLoaded());
        assertEquals(2, Global.adCounter);
    }

    @Test
    public void menuOpensTheOtherScreensAndTheClearDataDialog() {
        launch();
        shadowOf(activity).clickMenuItem(R.id.menuHistory);
        assertEquals(HistoryActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        shadowOf(activity).clickMenuItem(R.id.menuFavorites);
        assertEquals(Favoritectivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        shadowOf(activity).clickMenuItem(R.id.menuSettings);
        assertEquals(SettingsActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        shadowOf(activity).clickMenuItem(R.id.menuClear);
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }
}
