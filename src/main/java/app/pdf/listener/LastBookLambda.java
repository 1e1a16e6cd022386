package app.pdf.listener;

import com.evdator.ebook.ui.viewer.pdf.PDFMainFragment;

import app.readingtime.LastReadBook;

/**
 * Callback that moves the fragment to the stored reading position.
 */
public final class LastBookLambda extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1/* <app.readingtime.LastReadBook, kotlin.Unit> */ {
    public final PDFMainFragment fragment;

    public LastBookLambda(PDFMainFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object obj) {
        LastReadBook lastReadBook = (LastReadBook) obj;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(lastReadBook, "lastBook");
        PDFMainFragment fragment = this.fragment;
        long j = lastReadBook.lastReadDate;
        float f = lastReadBook.lastReadPercent;
        String str = lastReadBook.lastReadFile;
        String str2 = lastReadBook.lastReadPos;
        // Date, percent, file and position are passed in this order. A null lastBook is rejected
        // before any field is read.
        fragment.moveToLastRead(j, f, str, str2);
        return kotlin.Unit.INSTANCE;
    }
}
