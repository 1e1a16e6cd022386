package app.book.list;


import kotlin.jvm.internal.Intrinsics;
import android.view.View;

import click.AnnotationClickListener;
import app.click.UiAction;

import com.evdator.ebook.db.data.MyBook;

/**
 * Always returns true, so the long press is consumed and no ordinary click follows. Series meta
 * entries are never selectable.
 */
public final class BookLongClickListener implements View.OnLongClickListener {
    public final MyBook $book;
    public final AnnotationClickListener $listener;

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View v) {
        MyBook book = this.$book;
        AnnotationClickListener listener = this.$listener;
        Intrinsics.checkNotNullParameter(book, "$book");
        Intrinsics.checkNotNullParameter(listener, "$listener");
        if (!book.isSeriseMeta()) {
            listener.onResult(new UiAction.MyBookSelected(book));
        }
        return true;
    }

    public BookLongClickListener(MyBook myBook, AnnotationClickListener annotationClickListener) {
        this.$book = myBook;
        this.$listener = annotationClickListener;
    }
}
