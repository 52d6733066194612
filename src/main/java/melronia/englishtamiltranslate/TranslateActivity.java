/*
 * Shows one saved translation opened from a history or favorites list: it reads both texts, both
 * language tags and the favorite flag from intent extras, fills the views, labels each side with
 * its language's own name and wires the copy, share, favorite and two speak buttons. It also loads
 * a banner ad and manages an interstitial through the counter in Global.adCounter. initSourceTts
 * and initTargetTts create the speech engines on demand, and onDestroy stops and shuts down
 * whichever exist.
 */
package melronia.englishtamiltranslate;

import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.util.TypedValue;
import android.view.MenuItem;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Locale;

public class TranslateActivity extends AppCompatActivity {

    /**
     * Both engines stay null until their init method runs; onDestroy checks for null before
     * shutting them down.
     */
    TextToSpeech targetTts;
    TextToSpeech sourceTts;
    String sourceText;
    String targetText;
    /**
     * Language codes from the intent extras, turned into Locale objects to label each side.
     */
    String sourceTag;
    String targetTag;
    String favoriteFlag;
    TextView sourceLangLabel;
    TextView targetLangLabel;
    TextView inputView;
    TextView outputView;
    ImageButton speakSourceButton;
    ImageButton copyButton;
    ImageButton shareButton;
    ImageButton addToFavoritesButton;
    ImageButton speakOutputButton;
    ProgressBar progressBar;
    TranslatorDatabase historyStore;
    ConsentInformation consentInfo;
    InterstitialAd interstitialAd;
    /**
     * Extras bundle that gets "npa" set to "1" for non-personalized requests; the banner and the
     * interstitial requests share it, so once set the key stays for later requests.
     */
    Bundle adExtras;

    /**
     * Update ad counter and show interstitial ad if appropriate.
     */
    final void updateAdCounter() {
        // Worked cycle: from 2, four calls form one round; 2 goes to 3, 3 goes to 4, at 4 an
        // interstitial is loaded and the counter becomes 5, and at 5 it is shown if loaded and the
        // counter resets to 2. Global.adCounter is static, so the count survives across instances
        // of this screen.
        if (Global.adCounter == 5) {
            Global.adCounter = 2;
            // If loading has not finished by the time the counter reaches 5, showing is skipped
            // and the round restarts anyway.
            if (interstitialAd.isLoaded()) {
                interstitialAd.show();
            }
            Log.d("Global.count", "....." + Global.adCounter);
        } else if (Global.adCounter == 4) {
            loadInterstitialAd();
            Global.adCounter = Global.adCounter + 1;
            Log.d("Global.count", "....." + Global.adCounter);
        } else {
            Global.adCounter = Global.adCounter + 1;
            Log.d("Global.count", "....." + Global.adCounter);
        }
    }

    /**
     * Loads the interstitial ad.
     */
    private void loadInterstitialAd() {

        AdRequest adRequest;

        // Only the non-personalized status adds the "npa" extra; any other status, including
        // unknown, builds a plain request.
        if (consentInfo.getConsentStatus().equals(ConsentStatus.NON_PERSONALIZED)) {
            adExtras.putString("npa", "1");

            adRequest = new AdRequest.Builder()
                    .addNetworkExtrasBundle(AdMobAdapter.class, adExtras)
                    .addTestDevice("08A1BCCDF008D1B62106D3A61170C604")
                    .build();
        } else {
            adRequest = new AdRequest.Builder()
                    .build();
        }

        // Loading is asynchronous; the ad is shown later by updateAdCounter, and only once
        // isLoaded reports true.
        interstitialAd.loadAd(adRequest);
    }

    /**
     * Requires sourceTts to exist; QUEUE_FLUSH drops anything still being spoken and starts this
     * text at once.
     */
    final void speakInput() {

        sourceTts.speak(inputView.getText().toString(), TextToSpeech.QUEUE_FLUSH, null);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_translate);

        Toolbar myToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(myToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        historyStore = new TranslatorDatabase(this);

        // The consent status read here decides below whether the banner request is
        // non-personalized.
        consentInfo = ConsentInformation.getInstance(this);

        adExtras = new Bundle();

        // These keys match the extras put by the list item listeners; a missing key yields null.
        sourceText = getIntent().getStringExtra("strLang1");
        targetText = getIntent().getStringExtra("strLang2");
        sourceTag = getIntent().getStringExtra("tagLang1");
        targetTag = getIntent().getStringExtra("tagLang2");
        sourceLangLabel = findViewById(R.id.tvlang1);
        targetLangLabel = findViewById(R.id.tvlang2);
        favoriteFlag = getIntent().getStringExtra("Fav");

        // Assign views.
        AdView adView = findViewById(R.id.adViewLearn);
        AdRequest adRequest;

        if (consentInfo.getConsentStatus().equals(ConsentStatus.NON_PERSONALIZED)) {
            adExtras.putString("npa", "1");
            adRequest = new AdRequest.Builder()
                    .addNetworkExtrasBundle(AdMobAdapter.class, adExtras)
                    .addTestDevice("08A1BCCDF008D1B62106D3A61170C604")
                    .build();
        } else {
            adRequest = new AdRequest.Builder()
                    .addTestDevice("08A1BCCDF008D1B62106D3A61170C604")
                    .build();
        }

        // Request an ad.

        adView.loadAd(adRequest);

        // The ad unit id has to be set before any loadAd, and updateAdCounter comes after it
        // because at count 4 it loads the interstitial; opening this screen counts as one step of
        // the ad cycle.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.admob_inter));

        updateAdCounter();

        speakSourceButton = findViewById(R.id.btnToSpeach1);
        copyButton = findViewById(R.id.btnCopy);
        shareButton = findViewById(R.id.btnShare);
        addToFavoritesButton = findViewById(R.id.btnAddToFavorites);
        speakOutputButton = findViewById(R.id.btnToSpeach2);

        inputView = findViewById(R.id.etInput);
        // Both text views use the app-wide Global.textSize, in scaled pixels.
        inputView.setTextSize(TypedValue.COMPLEX_UNIT_SP, Global.textSize);
        inputView.setText(sourceText);
        outputView = findViewById(R.id.tvOutput);
        outputView.setTextSize(TypedValue.COMPLEX_UNIT_SP, Global.textSize);
        outputView.setText(targetText);
        progressBar = findViewById(R.id.progressBar1);

        addToFavoritesButton.setOnClickListener(new FavoriteClickListener(this));

        // Displaying a locale in its own language gives the language's native name, e.g. "en"
        // gives "English"; a null tag from a missing extra makes the Locale constructor throw.
        Locale locale1 = new Locale(sourceTag);
        String name1 = locale1.getDisplayLanguage(locale1);
        Log.d("name1", name1);
        sourceLangLabel.setText(name1);

        Locale locale2 = new Locale(targetTag);
        String name2 = locale2.getDisplayLanguage(locale2);
        Log.d("name2", name2);
        targetLangLabel.setText(name2);

        copyButton.setOnClickListener(new CopyClickListener(this));
        shareButton.setOnClickListener(new ShareClickListener(this));
        speakOutputButton.setOnClickListener(new TargetTtsClickListener(this));
        speakSourceButton.setOnClickListener(new SourceTtsClickListener(this));
    }

    @Override
    public void onDestroy() {
        // stop halts speech in progress before shutdown releases the engine, and only engines that
        // were actually created are touched.
        if (sourceTts != null) {
            sourceTts.stop();
            sourceTts.shutdown();
        }
        if (targetTts != null) {
            targetTts.stop();
            targetTts.shutdown();
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow just finishes this screen, returning to whatever launched it.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

    protected void initSourceTts() {
        // The init listener sets the language and speaks once init succeeds.
        sourceTts = new TextToSpeech(this, new SourceTtsInitListener(this));
    }

    /**
     * Each call creates a new target engine and replaces the previous reference in targetTts.
     */
    protected void initTargetTts() {
        targetTts = new TextToSpeech(this, new TargetTtsInitListener(this));
    }

    /**
     * Requires targetTts to exist; QUEUE_FLUSH interrupts current speech with the output text.
     */
    protected void speakOutput() {
        targetTts.speak(outputView.getText().toString(), TextToSpeech.QUEUE_FLUSH, null);
    }
}
