/*
 * Two static helpers: one posts a ViewActionRunnable built from the web view, string and int to
 * the given Handler, and the other appends four strings to a builder in argument order.
 */
package app.zallanor;

import android.os.Handler;

import app.epub.viewer.ViewActionRunnable;
import com.evdator.ebook.ui.purchase.bookreport.BookReportWebView;

public final class BookReportWebViewHelper {
    public static void postToWebView(BookReportWebView bookReportWebView, String s, int i, Handler handler) {
        // The action runs later on the handler's thread, not during this call.
        handler.post(new ViewActionRunnable(bookReportWebView, s, i));
    }

    public static void appendAll(StringBuilder sb, String first, String second, String third, String fourth) {
        sb.append(first);
        sb.append(second);
        sb.append(third);
        sb.append(fourth);
    }
}
