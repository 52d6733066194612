/*
 * Fetches one translation on whatever thread runs it. The query and language pair are sent as a
 * GET request to the lookup server, and translatedText is read from the JSON reply. The result
 * goes into Global.translation before a message is posted to the activity's lookup handler.
 */
package melronia.englishtamiltranslate;

import java.net.URLEncoder;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

class TranslateTask implements Runnable {

    final String query;
    final MainActivity activity;
    TranslateTask(MainActivity activity, String query) {
        this.activity = activity;
        this.query = query;
    }


    @Override
    public void run() {
        HttpClient client = new DefaultHttpClient();
        try {
            // The pipe is encoded along with both codes, so a pair of "en" and "ta" is sent as
            // en%7Cta.
            String url = Global.lookupServer + "/api/get?q=" +
                    URLEncoder.encode(query,"UTF-8") + "&langpair=" +
                    URLEncoder.encode(Global.fromLanguage + "|" + Global.toLanguage,"UTF-8");
            HttpGet get = new HttpGet(url);
            HttpResponse responseGet = client.execute(get);
            HttpEntity resEntityGet = responseGet.getEntity();

            String translatedText = "";
            // Any non-200 status leaves translatedText empty, so message 0 shows the not-supported
            // notice.
            if (responseGet.getStatusLine().getStatusCode() == 200) {
                JSONObject jsonResponse = new JSONObject(EntityUtils.toString(resEntityGet));
                // A reply without responseData or translatedText throws, which sends message 1
                // instead of 0.
                translatedText = jsonResponse.getJSONObject("responseData").getString("translatedText");
            }
            Global.translation = translatedText;
            // The message is taken from translationHandler but sent through lookupHandler; 0
            // signals success, 1 failure.
            activity.lookupHandler.sendMessage(activity.translationHandler.obtainMessage(0));
            System.out.println(translatedText);
        } catch (Exception e) {
            // Network errors and malformed JSON also end here, and Global.translation keeps its
            // previous value.
            activity.lookupHandler.sendMessage(activity.translationHandler.obtainMessage(1));
            e.printStackTrace();
        } finally {
            // Closes the connection, whether or not the entity was read.
            client.getConnectionManager().shutdown();
        }
    }
}
