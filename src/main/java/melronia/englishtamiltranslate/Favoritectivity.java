/*
 * Lists saved favorite translations from the database, each row showing the source text, a blank
 * line and the translation in dark grey, with a delete icon. loadList rebuilds the list in
 * onCreate, onRestart and onResume and publishes it as Global.favoriteEntries, the same list
 * object the adapter reads. onCreate must set dbHelper and emptyView before the first load, and
 * creates adExtras and the interstitial after it. A banner ad loads at once, while the
 * interstitial is loaded and shown only through updateAdCounter, which steps the static
 * Global.adCounter that HistoryActivity also steps.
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

public class Favoritectivity extends AppCompatActivity {

    ListView listView;
    TextView emptyView;
    TranslatorDatabase dbHelper;
    Bundle adExtras;
    InterstitialAd interstitialAd;

    ConsentInformation consentInfo;

    // Preloads the interstitial at count 4 and shows it at count 5
    final void updateAdCounter() {

        // Counting from Global's starting value 2: calls at 2 and 3 only increment; the call at 4
        // starts loading an interstitial and moves to 5; the call at 5 resets to 2 and shows the
        // ad only if loading has finished, so at most one interstitial appears per four calls.
        if (Global.adCounter == 5) {
            Global.adCounter = 2;

            if (interstitialAd.isLoaded()) {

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
     * Serves rows by position only: getItem returns null and getItemId returns 0 for every row, so
     * the entry for a row is items.get(position).
     */
    public class FavoritesAdapter extends BaseAdapter {
        final Favoritectivity activity = Favoritectivity.this;
        ArrayList<HistoryEntry> items;
        Context context;

        FavoritesAdapter(Context context, ArrayList<HistoryEntry> data) {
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
            // A new row is inflated on every call and convertView is not reused.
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
            // The grey span runs from 0 to the translation's length, so only the translation is
            // recolored and the source text keeps the view's default color.
            itemTranslatedText.setSpan(new ForegroundColorSpan(color), 0, itemTranslatedText.length(), 0);

            sb.append(itemTranslatedText);
            rowText.setTextSize(TypedValue.COMPLEX_UNIT_SP,
                    Global.textSize);
            rowText.setText(sb,
                    TextView.BufferType.SPANNABLE);
            // The listener gets this adapter and the row's position, which indexes items, the same
            // list as Global.favoriteEntries when this adapter was built.
            deleteView.setOnClickListener(new FavoriteDeleteClickListener(this, position));

            return v;
        }
    }

    final void loadList() {
        listView = findViewById(R.id.list);
        Global.favoriteEntries = new ArrayList<>();
        Global.favoriteEntries.clear();

        // The adapter below receives this same list object, so Global.favoriteEntries and the
        // adapter's items stay one list until the next load replaces both.
        Global.favoriteEntries = loadFavorites();
        listView.setAdapter(new FavoritesAdapter(Favoritectivity.this, Global.favoriteEntries));
    }

    /**
     * Reads every row of dbHelper.getFavorites("1") into new entries and toggles emptyView: hidden
     * when rows exist, otherwise shown with the no-favorites message. With no rows it returns an
     * empty list.
     */
    private ArrayList<HistoryEntry> loadFavorites() {

        ArrayList<HistoryEntry> localEntries = new ArrayList<>();
        int i;
        // The cursor and the database are closed whether or not rows were found.
        dbHelper.openReadable();
        Cursor cur = dbHelper.getFavorites("1");
        try {
            cur.moveToFirst();

            if (cur.getCount() > 0) {
                emptyView.setVisibility(View.GONE);
                Log.d("getfavcount", "....." + cur.getCount());
                for (i = 0; i < cur.getCount(); i++) {
                    HistoryEntry entry = new HistoryEntry();

                    // Every column value is trimmed, so each must be non-null; a null value throws
                    // here, the finally block still closes cursor and database, and loadList's
                    // callers catch the exception.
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
                emptyView.setText(getResources().getString(R.string.nodatafavorites));
                emptyView.setVisibility(View.VISIBLE);
            }
        } finally {
            cur.close();
            dbHelper.close();
        }

        return localEntries;
    }

    /**
     * Loads the interstitial with a new request; with non-personalized consent it puts npa set to
     * 1 into adExtras and adds a test device, otherwise it sends a plain request. It relies on
     * onCreate having created adExtras and interstitialAd.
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
        dbHelper = new TranslatorDatabase(Favoritectivity.this);

        consentInfo = ConsentInformation.getInstance(this);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(getResources().getString(R.string.favoriteslist));
        setSupportActionBar(toolbar);

        // getSupportActionBar() is called three times; both display options are given true.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        // emptyView must be found before loadList, because loadFavorites shows or hides it.
        emptyView = findViewById(R.id.tvHistory);
        try {
            loadList();
        } catch (Exception e) {
        }

        // adExtras is created after the first list load and is shared by this banner request and
        // every later requestAd call.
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
            // Unlike requestAd, the banner request adds the test device in both branches.
            adRequest = new AdRequest.Builder()
                    .addTestDevice("08A1BCCDF008D1B62106D3A61170C604")
                    .build();
        }
        mAdView.loadAd(adRequest);


        // The interstitial is only configured here; its first load happens in requestAd when the
        // counter reaches 4.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.admob_inter));

        // listView is assigned inside loadList, so this line depends on loadList having run its
        // first statement above.
        listView.setOnItemClickListener(
                new FavoriteItemClickListener(this));

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Home finishes the activity, yet the item is still passed to the superclass and its
        // result returned.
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
