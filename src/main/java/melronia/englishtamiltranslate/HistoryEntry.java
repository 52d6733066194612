/*
 * Holds one saved translation as strings: the row id, source and translated text, the two language
 * codes and the favorite flag, as read from the database by the history and favorites screens.
 * Only entryId and its accessors are public; the other fields are reached through package-private
 * accessors.
 */
package melronia.englishtamiltranslate;

public class HistoryEntry {
    public String entryId;
    private String sourceText;
    private String translatedText;
    private String sourceLanguage;
    private String targetLanguage;
    private String favorite;

    String getFavorite() {
        return favorite;
    }

    void setFavorite(String favorite) {
        this.favorite = favorite;
    }

    public String getEntryId() {
        return entryId;
    }

    public void setEntryId(String id) {
        this.entryId = id;
    }

    String getSourceText() {
        return sourceText;
    }

    void setSourceText(String text) {
        this.sourceText = text;
    }

    String getTranslatedText() {
        return translatedText;
    }

    void setTranslatedText(String text) {
        this.translatedText = text;
    }

    String getSourceLanguage() {
        return sourceLanguage;
    }

    void setSourceLanguage(String languageCode) {
        this.sourceLanguage = languageCode;
    }

    String getTargetLanguage() {
        return targetLanguage;
    }

    void setTargetLanguage(String languageCode) {
        this.targetLanguage = languageCode;
    }
}
