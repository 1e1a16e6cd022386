/*
 * Opens the book edit screen for one series entry when clicked, passing the book code, the title
 * and the editable flag captured when the listener was built.
 */
package app.book.list;


import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.evdator.ebook.db.data.MyBook;
import com.evdator.ebook.ui.purchase.edit.BookEditActivity;

public final class BookEditClickListener implements View.OnClickListener {
    public final MyBook $book;
    public final boolean $editable;
    public final BookListItemViewHolder this$0;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        BookListItemViewHolder this$0 = this.this$0;
        MyBook $book = this.$book;
        boolean $editable = this.$editable;
        // These null checks run on every click, so a listener built with a null holder or book
        // fails here rather than in the constructor.
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter($book, "$book");
        Context context = this$0.rootView.getContext();
        // The book code is sent twice, as bookcode and as seriseCode, and the title goes as
        // seriseName. isDown is fixed to false, isSerise to true and viewMode to 1.
        context.startActivity(new Intent(this$0.rootView.getContext(), BookEditActivity.class).putExtra("bookcode", $book.getBookcode()).putExtra("isDown", false).putExtra("isSerise", true).putExtra("isEdit", $editable).putExtra("viewMode", 1).putExtra("seriseName", $book.getTitle()).putExtra("seriseCode", $book.getBookcode()).setFlags(603979776));
    }

    public BookEditClickListener(BookListItemViewHolder bookViewHolder2, MyBook myBook, boolean z) {
        this.this$0 = bookViewHolder2;
        this.$book = myBook;
        this.$editable = z;
    }
}
