/*
 * Posts the input text to Global.translateServer with the source and target codes from Global,
 * reads the first line of the reply as a JSON object and builds the result text from it. The
 * "trans" values of all sentences are joined, the first dictionary term, if any, goes two newlines
 * below, and when a second dictionary entry exists its terms follow one per line. The Global
 * values are read when the task runs, not when it is created.
 */
package melronia.englishtamiltranslate;

import android.util.Log;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URLEncoder;
import java.nio.charset.Charset;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.HTTP;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Runs off the main thread. It fills Global.translation and reports to translationHandler with 0
 * on success or 1 on failure.
 */
class TranslationTask implements Runnable {

    final MainActivity activity;
    /**
     * Raw input; it is trimmed and URL-encoded as UTF-8 only when the request URL is built.
     */
    final String text;

    TranslationTask(MainActivity activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public void run() {
        // Reset first so that an empty translation later means no translation was parsed.
        Global.translation = "";
        DefaultHttpClient httpClient = new DefaultHttpClient();
        try {
            HttpParams params = httpClient.getParams();
            // Connect and read timeouts are 10000 ms each; a timeout throws and is reported as
            // code 1.
            HttpConnectionParams.setConnectionTimeout(params, 10000);
            HttpConnectionParams.setSoTimeout(params, 10000);
            HttpProtocolParams.setContentCharset(params, HTTP.UTF_8);
            HttpProtocolParams.setUserAgent(params, "AndroidTranslate/2.5.3 2.5.3 (gzip)");

            // All parameters travel in the query string and the POST has no body; URLEncoder turns
            // spaces into "+", e.g. "good morning" becomes "good+morning".
            HttpPost post = new HttpPost(Global.translateServer + "/translate_a/t?client=at&sc=1&v=2.0&sl=" + Global.fromLanguage + "&tl=" + Global.toLanguage + "&ie=UTF-8&oe=UTF-8&text=" + URLEncoder.encode(text.trim(), "UTF-8"));
            HttpResponse response = httpClient.execute(post);

            // Only the first line is read, so the whole JSON reply has to arrive on one line; the
            // 8-char buffer size only limits how much each fill reads.
            BufferedReader in = new BufferedReader(new InputStreamReader(response.getEntity().getContent(), Charset.forName(HTTP.UTF_8)), 8);
            String result = in.readLine();

            System.out.println(result);
            JSONObject json = new JSONObject(result);
            String translation = "";
            String term = "";
            // json.length() counts keys, and only i == 0 and i == 1 do any work; with a single key
            // the second-entry pass never runs, and keys past the second do nothing.
            for (int i = 0; i < json.length(); i++) {

                if (i == 0) {
                    try {
                        // A missing "sentences" key or an entry without "trans" throws into the
                        // catch below.
                        JSONArray sentences = json.getJSONArray("sentences");
                        StringBuilder wordList = new StringBuilder();
                        Log.d("w.length()", "......" + sentences.length());
                        JSONObject jsonObj;

                        for (int j = 0; j < sentences.length(); j++) {

                            jsonObj = sentences.getJSONObject(j);
                            wordList.append(jsonObj.getString("trans"));
                        }

                        translation = wordList.toString();
                        // Only the first term of the first dictionary entry is used; e.g.
                        // sentences with trans "a" and "b" and terms ["x", "y"] give "ab\n\nx".
                        if (json.has("dict")) {
                            JSONArray dict = json.getJSONArray("dict");
                            JSONObject dictEntry = dict.getJSONObject(0);
                            JSONArray terms = dictEntry.getJSONArray("terms");

                            term = terms.getString(0);
                            Global.translation = translation + "\n\n" + term;
                        } else {
                            Global.translation = translation;
                        }
                        Log.d("i", "....." + i);
                        System.out.println(translation);
                    } catch (Exception e) {
                        // Retry without the last sentence entry
                        JSONArray sentences = json.getJSONArray("sentences");
                        StringBuilder wordList = new StringBuilder();
                        Log.d("w.length()", "......" + sentences.length());
                        JSONObject jsonObj;

                        for (int j = 0; j < sentences.length() - 1; j++) {

                            jsonObj = sentences.getJSONObject(j);
                            wordList.append(jsonObj.getString("trans"));
                        }

                        translation = wordList.toString();
                        if (json.has("dict")) {
                            JSONArray dict = json.getJSONArray("dict");
                            JSONObject dictEntry = dict.getJSONObject(0);
                            JSONArray terms = dictEntry.getJSONArray("terms");

                            term = terms.getString(0);
                            Global.translation = translation + "\n\n" + term;
                        } else {
                            Global.translation = translation;
                        }
                        Log.d("i", "....." + i);
                        System.out.println(translation);
                    }
                } else if (i == 1) {
                    // Errors here are swallowed, so without a second dictionary entry the result
                    // from the i == 0 pass stands.
                    try {
                        // Global.translation is rebuilt from the translation and term kept from
                        // the i == 0 pass, so the earlier value is replaced, not appended to.
                        JSONArray dict = json.getJSONArray("dict");
                        JSONObject dictEntry = dict.getJSONObject(1);
                        JSONArray terms = dictEntry.getJSONArray("terms");

                        StringBuilder wordList = new StringBuilder();

                        for (int j = 0; j < terms.length(); j++) {
                            // Every term gets a trailing newline, e.g. terms ["p", "q"] add
                            // "p\nq\n".
                            wordList.append(terms.getString(j)).append("\n");
                        }
                        Global.translation = translation + "\n\n" + term + "\n" + wordList.toString();
                        Log.d("i", "....." + i);
                    } catch (Exception e) {
                    }
                }
            }
            // Message 0 is sent even when Global.translation is empty, and the handler checks for
            // that.
            activity.translationHandler.sendMessage(activity.translationHandler.obtainMessage(0));
        } catch (Exception e) {
            // Any network, I/O or JSON error that escapes the parsing ends here as code 1; this
            // task does not retry the request.
            activity.translationHandler.sendMessage(activity.translationHandler.obtainMessage(1));
            e.printStackTrace();
        } finally {
            // Closes the connection and with it the response stream.
            httpClient.getConnectionManager().shutdown();
        }
    }
}
