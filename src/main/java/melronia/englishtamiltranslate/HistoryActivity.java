/*
 * Lists every saved translation from the database, each row showing the source text, a blank line
 * and the translation in dark grey, with a delete icon. loadList rereads the rows in onCreate,
 * onRestart and onResume and publishes them as Global.historyEntries, the list object the adapter
 * also holds. onCreate sets dbHelper and emptyView before the first load and builds adExtras and
 * the interstitial after it. The banner ad loads immediately; the interstitial is loaded and shown
 * only as updateAdCounter steps the static Global.adCounter, which Favoritectivity steps too.
 */
package melronia.englishtamiltranslate;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

public class HistoryActivity extends AppCompatActivity {

    ListView listView;
    TextView emptyView;
    TranslatorDatabase dbHelper;
    Bundle adExtras;
    InterstitialAd interstitialAd;

    ConsentInformation consentInfo;

    // Preloads the interstitial at count 4 and shows it at count 5
    final void updateAdCounter() {

        // From the starting value 2, calls at 2 and 3 just increment; at 4 an interstitial load
        // starts and the counter becomes 5; at 5 it drops back to 2 and the ad is shown only if
        // already loaded, giving at most one interstitial per four calls.
        if (Global.adCounter == 5) {
            Global.adCounter = 2;

            if (interstitialAd
                    .isLoaded()) {

                interstitialAd.show();
            }
        } else if (Global.adCounter == 4) {
            requestAd();
            Global.adCounter++;

        } else
            Global.adCounter++;
        Log.d("Global.count", "....." + Global.adCounter);
    }

    /**
     * Rows are identified by position alone, since getItem returns null and getItemId returns 0
     * for every row; the entry is items.get(position).
     */
    public class HistoryAdapter extends BaseAdapter {
        final HistoryActivity activity = HistoryActivity.this;
        ArrayList<HistoryEntry> items;
        Context context;

        HistoryAdapter(Context context, ArrayList<HistoryEntry> data) {
            this.context = context;
            items = data;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @SuppressLint({"ViewHolder", "InflateParams"})
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Each call inflates a fresh row; convertView is not reused.
            @SuppressLint("ViewHolder") View v = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.history_item, null);
            TextView rowText = v.findViewById(R.id.tvHistoryName);
            ImageView deleteView = v.findViewById(R.id.delete);
            SpannableStringBuilder sb = new SpannableStringBuilder();
            String itemName = items.get(position)
                    .getSourceText() + "\n" + "\n";
            sb.append(itemName);

            SpannableString itemTranslatedText = new SpannableString(items.get(position)
                    .getTranslatedText());
            int color = Color.parseColor("#424242");
            // The span covers the translation from 0 to its length, leaving the source text in the
            // default color.
            itemTranslatedText.setSpan(new ForegroundColorSpan(color), 0, itemTranslatedText.length(), 0);

            sb.append(itemTranslatedText);
            rowText.setTextSize(TypedValue.COMPLEX_UNIT_SP,
                    Global.textSize);
            rowText.setText(sb,
                    TextView.BufferType.SPANNABLE);
            // The delete listener is given this adapter and the row's position in items, which is
            // Global.historyEntries as it stood when this adapter was built.
            deleteView.setOnClickListener(new HistoryDeleteClickListener(this, position));

            return v;
        }
    }

    final void loadList() {
        listView = findViewById(R.id.list);
        Global.historyEntries = new ArrayList<>();
        Global.historyEntries.clear();

        // This list object is also handed to the adapter, so the global list and the adapter's
        // items are the same list until the next load.
        Global.historyEntries = loadHistory();

        listView.setAdapter(new HistoryAdapter(HistoryActivity.this, Global.historyEntries));
    }

    /**
     * Copies each row of dbHelper.getAllTranslations into a new entry; emptyView is hidden when
     * rows exist and shown, with whatever text it already has, when there are none, in which case
     * the list returned is empty.
     */
    private ArrayList<HistoryEntry> loadHistory() {

        ArrayList<HistoryEntry> localEntries = new ArrayList<>();
        int i;
        // The cursor and the database are closed however the rows are read.
        dbHelper.openReadable();
        Cursor cur = dbHelper.getAllTranslations();
        try {
            cur.moveToFirst();

            if (cur.getCount() > 0) {
                emptyView.setVisibility(View.GONE);
                for (i = 0; i < cur.getCount(); i++) {
                    HistoryEntry entry = new HistoryEntry();

                    // Each value is trimmed, so every column must be non-null; a null throws here,
                    // the finally block still closes cursor and database, and loadList's callers
                    // catch the exception.
                    String _id = cur.getString(cur.getColumnIndex("_id")).trim();
                    String strlang1 = cur.getString(cur.getColumnIndex("strlang1")).trim();
                    String strlang2 = cur.getString(cur.getColumnIndex("strlang2")).trim();
                    String taglang1 = cur.getString(cur.getColumnIndex("taglang1")).trim();
                    String taglang2 = cur.getString(cur.getColumnIndex("taglang2")).trim();
                    String fav = cur.getString(cur.getColumnIndex("fav")).trim();
                    entry.setEntryId(_id);
                    entry.setSourceText(strlang1);
                    entry.setTranslatedText(strlang2);
                    entry.setSourceLanguage(taglang1);
                    entry.setTargetLanguage(taglang2);
                    entry.setFavorite(fav);

                    localEntries.add(entry);
                    cur.moveToNext();
                }
            } else {
                emptyView.setVisibility(View.VISIBLE);
            }
        } finally {
            cur.close();
            dbHelper.close();
        }

        return localEntries;
    }

    private void prepareData() {
    }

    /**
     * Starts loading the interstitial; non-personalized consent adds npa set to 1 in adExtras plus
     * a test device, other consent gets a plain request. adExtras and interstitialAd must already
     * exist from onCreate.
     */
    private void requestAd() {

        AdRequest adRequest;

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

        interstitialAd.loadAd(adRequest);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);
        dbHelper = new TranslatorDatabase(HistoryActivity.this);

        prepareData();

        consentInfo = ConsentInformation.getInstance(this);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(getResources().getString(R.string.historylist));
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        // Found before loadList, because loadHistory toggles this view.
        emptyView = findViewById(R.id.tvHistory);
        try {
            loadList();
        } catch (Exception e) {
        }

        // Created after the first list load; the banner request and every later requestAd share
        // this bundle.
        adExtras = new Bundle();

        AdView mAdView = findViewById(R.id.adViewLearn);
        AdRequest adRequest;

        if (consentInfo.getConsentStatus().equals(ConsentStatus.NON_PERSONALIZED)) {
            adExtras.putString("npa", "1");
            adRequest = new AdRequest.Builder()
                    .addNetworkExtrasBundle(AdMobAdapter.class, adExtras)
                    .addTestDevice("08A1BCCDF008D1B62106D3A61170C604")
                    .build();

        } else {
            // Unlike requestAd, this banner request adds the test device whatever the consent.
            adRequest = new AdRequest.Builder()
                    .addTestDevice("08A1BCCDF008D1B62106D3A61170C604")
                    .build();
        }
        mAdView.loadAd(adRequest);


        // Only configured here; the first interstitial load comes from requestAd once the counter
        // reaches 4.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.admob_inter));

        // listView is set inside loadList, so this relies on loadList having run its first
        // statement.
        listView.setOnItemClickListener(
                new HistoryItemClickListener(this));

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Home finishes the activity, and the item still goes on to the superclass, whose result
        // is returned.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        try {
            loadList();
        } catch (Exception e) {
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            loadList();
        } catch (Exception e) {
        }
    }
}
