package com.google.gson.internal;

/**
 * The app's page for a text the server sends (report, discussion, notice), shown in a WebView (the
 * shrinker moved this helper of the app's own into Gson's package). wrap puts the text in a UTF-8 page
 * that fits the screen's width; with keepBreaks the text's own line breaks and spaces are kept as
 * typed.
 */
public final class HtmlPage {
    private HtmlPage() {
    }

    public static String wrap(String content, boolean keepBreaks) {
        return "<html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">"
                + (keepBreaks ? "<style>body{white-space:pre-wrap;}</style>" : "")
                + "</head><body>" + (content == null ? "" : content) + "</body></html>";
    }
}
