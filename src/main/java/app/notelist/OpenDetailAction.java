/*
 * A one-argument Kotlin function that takes a ReadBook and opens its note detail screen from the
 * owning fragment. It passes the book's code, title, writer and cover URL as intent extras, with
 * isAdd set to false.
 */
package app.notelist;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.evdator.ebook.db.data.ReadBook;
import com.evdator.ebook.ui.purchase.readnote.ReadNoteDetailActivityV2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class OpenDetailAction extends Lambda implements Function1 {
    public final ReadNoteListFragment fragment;

    @Override
    public Object invoke(Object o) {
        final ReadBook readBook = (ReadBook) o;
        Fragment host = this.fragment;
        Intent intent = new Intent(host.getContext(), ReadNoteDetailActivityV2.class);
        intent.putExtra("bookcode", readBook.getBookcode());
        intent.putExtra("title", readBook.getTitle());
        intent.putExtra("writer", readBook.getWriter());
        intent.putExtra("imageUrl", readBook.getCoverurl());
        intent.putExtra("isAdd", false);
        host.startActivity(intent);
        return Unit.INSTANCE;
    }

    public OpenDetailAction(ReadNoteListFragment fragment) {
        // The 1 is the function's arity, as Kotlin's Lambda base class requires.
        super(1);
        this.fragment = fragment;
    }
}
