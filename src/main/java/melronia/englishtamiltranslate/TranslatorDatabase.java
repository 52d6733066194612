package melronia.englishtamiltranslate;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Saved translations in one SQLite table. History rows have fav "0", favourites fav "1". Callers
 * open the database before a call and close it after.
 */
public class TranslatorDatabase extends SQLiteOpenHelper {

    static final String DATABASE_NAME = "translator.db";
    private static final String TABLE = "translations";

    private SQLiteDatabase db;

    public TranslatorDatabase(Context context) {
        super(context, DATABASE_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + " strlang1 TEXT, strlang2 TEXT, taglang1 TEXT, taglang2 TEXT, fav TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    void open() {
        db = getWritableDatabase();
    }

    void openReadable() {
        db = getReadableDatabase();
    }

    void openWritable() {
        db = getWritableDatabase();
    }

    Cursor getAllTranslations() {
        return db.query(TABLE, null, null, null, null, null, null);
    }

    Cursor getFavorites(String fav) {
        return db.query(TABLE, null, "fav = ?", new String[]{fav}, null, null, null);
    }

    void insertTranslation(String source, String translation, String sourceTag, String targetTag) {
        addTranslation(source, translation, sourceTag, targetTag, "0");
    }

    void addTranslation(String source, String translation, String sourceTag, String targetTag,
                        String fav) {
        ContentValues values = new ContentValues();
        values.put("strlang1", source);
        values.put("strlang2", translation);
        values.put("taglang1", sourceTag);
        values.put("taglang2", targetTag);
        values.put("fav", fav);
        db.insert(TABLE, null, values);
    }

    void deleteTranslation(int id) {
        db.delete(TABLE, "_id = ?", new String[]{String.valueOf(id)});
    }
}
