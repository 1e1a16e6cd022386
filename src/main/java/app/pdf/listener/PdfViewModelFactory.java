package app.pdf.listener;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.evdator.ebook.ui.viewer.pdf.PDFActivity;

import app.pdfviewer.PdfViewModel;
import app.readingtime.BookInfo;

/**
 * Builds a PdfViewModel for a ViewModelProvider from the activity's current bookInfo value. The
 * requested class is not checked, so a PdfViewModel is returned whatever class is asked for.
 */
public final class PdfViewModelFactory implements ViewModelProvider.Factory {
    public final PDFActivity activity;

    public PdfViewModelFactory(PDFActivity activity) {
        this.activity = activity;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> aClass) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(aClass, "aClass");
        // The value is read at creation time. If bookInfo has no value yet, null is passed to the
        // constructor.
        BookInfo value = (BookInfo) this.activity.bookInfo.getValue();
        return (T) new PdfViewModel(value);
    }
}
