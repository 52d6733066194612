/*
 * Translates only Tamil to English, and only word by word from a glossary, whereas the real
 * services handle any text in the language pairs they support. A word missing from the glossary
 * leaves the first service's answer empty, with no sentences, and is dropped from the second
 * service's text.
 */
package translation;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the two online translation services the app calls, which can't be reached here: a
 * small HTTP server on 127.0.0.1 that translates Tamil to English word by word from glossary.txt.
 * /translate_a/t answers as the first service (sentences, and dict terms for words with several
 * meanings); /api/get answers as the second (responseData.translatedText).
 */
public class TranslationServer {

    private final Map<String, String[]> glossary = new HashMap<>();
    private final HttpServer server;

    public TranslationServer() throws IOException {
        try (BufferedReader in = new BufferedReader(new InputStreamReader(
                TranslationServer.class.getResourceAsStream("glossary.txt"), StandardCharsets.UTF_8))) {
            for (String line; (line = in.readLine()) != null; ) {
                if (!line.startsWith("#") && line.contains("\t")) {
                    String[] parts = line.split("\t");
                    glossary.put(parts[0], parts[1].split(","));
                }
            }
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/translate_a/t", exchange -> answer(exchange, "text", this::sentences));
        server.createContext("/api/get", exchange -> answer(exchange, "q", this::responseData));
        server.start();
    }

    /** The address to give the app in place of a service's host. */
    public String address() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private interface Responder {
        JSONObject respond(String[] words, Map<String, String> query) throws Exception;
    }

    private void answer(HttpExchange exchange, String textKey, Responder responder) throws IOException {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        int status = 400;
        byte[] body = new byte[0];
        String text = query.get(textKey);
        if (text != null && !text.trim().isEmpty()) {
            try {
                body = responder.respond(text.trim().split("\\s+"), query).toString()
                        .getBytes(StandardCharsets.UTF_8);
                status = 200;
            } catch (Exception e) {
                status = 500;
            }
        }
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private JSONObject sentences(String[] words, Map<String, String> query) throws Exception {
        JSONObject json = new JSONObject();
        if (!"ta".equals(query.get("sl")) || !"en".equals(query.get("tl"))) {
            return json;
        }
        List<String> firsts = new ArrayList<>();
        JSONArray dict = new JSONArray();
        for (String word : words) {
            String[] meanings = glossary.get(word);
            if (meanings == null) {
                return json;
            }
            firsts.add(meanings[0]);
            if (meanings.length > 1) {
                dict.put(new JSONObject().put("terms", new JSONArray(meanings)));
            }
        }
        json.put("sentences", new JSONArray().put(new JSONObject().put("trans", String.join(" ", firsts))));
        if (dict.length() > 0) {
            json.put("dict", dict);
        }
        return json;
    }

    private JSONObject responseData(String[] words, Map<String, String> query) throws Exception {
        List<String> known = new ArrayList<>();
        for (String word : "ta|en".equals(query.get("langpair")) ? words : new String[0]) {
            String[] meanings = glossary.get(word);
            if (meanings != null) {
                known.add(meanings[0]);
            }
        }
        return new JSONObject().put("responseData",
                new JSONObject().put("translatedText", String.join(" ", known)));
    }
}
