package melronia.englishtamiltranslate;

import android.app.Application;

import java.util.ArrayList;

/**
 * Process-wide state held in static fields that are shared by every activity.
 */
public class Global extends Application {
    public static ArrayList<HistoryEntry> historyEntries;
    public static ArrayList<HistoryEntry> favoriteEntries;
    /**
     * Starts empty instead of null.
     */
    public static String translation="";
    /**
     * Shared by the history and favorites screens; updateAdCounter cycles it from 2 up to 5 and
     * back to 2.
     */
    public static int adCounter = 2;
    public static String fromLanguage="ta";
    public static String toLanguage="en";
    public static String defaultLanguage="en";
    public static String speechLanguage="ta";
    public static String packageName="com.example.languagetranslatoroffline";
    public static String localeTag="ta-IN";
    public static String defaultLocale="en";
    /**
     * Passed as an sp size to the text views; AppState.reloadState reads it from the settings.
     */
    public static int textSize=0;
    /**
     * Where TranslationTask and TranslateTask send their requests; a run may point them elsewhere.
     */
    public static String translateServer="https://translate.google.com";
    public static String lookupServer="http://mymemory.translated.net";

}
