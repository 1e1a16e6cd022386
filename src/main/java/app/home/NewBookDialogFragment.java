/*
 * Dialog that shows new books passed in the fragment arguments under "key_new_book_fragment". The
 * first book fills the header (cover, memo, title, subtitle) and the remaining books go to a list
 * adapter. Clicking a listed book reports its ucm code to the listener and closes the dialog. The
 * arguments are read lazily on first use, so they must be attached before onViewCreated or getBook
 * runs. The binding is set in onCreateView and must exist before onViewCreated touches it. Touches
 * outside the dialog do not cancel it.
 */
package app.home;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import app.click.ClickDispatcher2;
import app.click.ClickHandler2;
import app.click.ImageRequestManager;
import app.click.ResultListener;
import app.click.ScreenClickListener;
import app.click.TypedRequestBuilder;
import app.click.UiAction;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import app.databinding.BaseCardListBinding;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import app.image.LibrarySync;
import app.popup.PopupModel;
import app.util.ImageLoader;
import kotlin.jvm.internal.Lambda;

import com.evdator.aladin.R;
import com.evdator.ebook.api.response.ResGetAppBook;

import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;

public final class NewBookDialogFragment extends BaseDialogFragment {

    public static final int DEFAULT_VALUE = 0;

    public NewBookDialogFragment() {
        // Passes the code of the clicked book to the listener and closes the dialog
        final class BookClickHandler extends Lambda implements Function1 {
            BookClickHandler() {
                // Arity 1 matches Function1, whose invoke receives the clicked book.
                super(1);
            }

            @Override
            public Object invoke(Object o) {
                ResGetAppBook.AppBook book = (ResGetAppBook.AppBook) o;
                ResultListener listener = NewBookDialogFragment.this.listener;
                if (listener != null) {
                    // The book code travels as the first string of the pair; the second is left
                    // empty.
                    listener.onResult(new UiAction.StringPair(book.getUcmcode(), ""));
                }
                // The dialog closes even when no listener is set.
                NewBookDialogFragment.this.dismiss();
                return Unit.INSTANCE;
            }
        }
        adapter = new BookListAdapter(new BookClickHandler());

        final class ArgumentsLoader extends Lambda implements Function0 {
            ArgumentsLoader() {
                super(0);
            }

            @Override
            public Object invoke() {
                // requireArguments throws IllegalStateException if the fragment was created
                // without arguments.
                return (PopupModel.PopupNewBook) NewBookDialogFragment.this.requireArguments().getParcelable("key_new_book_fragment");
            }
        }
        // The loader runs once, on the first getValue, and its result is cached for later calls.
        newBookArgs = LazyKt.lazy(new ArgumentsLoader());
    }

    public final BookListAdapter adapter;

    public BaseCardListBinding binding;

    public final Lazy newBookArgs;

    @Override
    public boolean isCanceledOnTouchOutside() {
        return false;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);

        // Null when the arguments, their book list, or the list's contents are missing; the header
        // then keeps the layout's own values.
        ResGetAppBook.AppBook book = this.getBook();
        if (book != null) {
            ImageRequestManager requests = ImageLoader.with(this);
            // The cover field is a path appended to the shared image base URL.
            TypedRequestBuilder<Drawable> request = requests.loadPath(LibrarySync.imageBaseUrl + book.getUcmcover());
            request.placeholder(R.drawable.img_no_image);
            request.into(this.binding.ivCover);
            this.binding.tvMemo.setText(book.getTitle());
            this.binding.tvTitle.setText(book.getUcmtitle());
            this.binding.tvSubtitle.setText(book.getUcmwriter());
        }

        this.binding.rvList.setAdapter(this.adapter);
        BookListAdapter listAdapter = this.adapter;
        // The first book is shown on its own above the list, so the list gets the rest
        ArrayList<ResGetAppBook.AppBook> list = new ArrayList<>();
        PopupModel.PopupNewBook value = (PopupModel.PopupNewBook) this.newBookArgs.getValue();
        if (value != null) {
            List<ResGetAppBook.AppBook> books = value.newBooks;
            if (books != null) {
                // Position counter used to skip the first book; the negative check guards against
                // the int wrapping past its maximum.
                int index = 0;
                for (ResGetAppBook.AppBook item : books) {
                    int next = index + 1;
                    if (index < 0) {
                        CollectionsKt.throwIndexOverflow();
                    }
                    // Example: books A, B, C give a list of B and C; a single book gives an empty
                    // list, so the list area shows nothing.
                    if (index != 0) {
                        list.add(item);
                    }
                    index = next;
                }
            }
        }
        // The differ compares the new list with the previous one; no commit callback is passed.
        listAdapter.differ.submitList(list, null);

        this.binding.tvDate.setOnClickListener(new ClickHandler2(this, 4));
        this.binding.tvCount.setOnClickListener(new ClickDispatcher2(this, 3));
        this.binding.tvInfo.setOnClickListener(new ScreenClickListener(this, 4));
        this.binding.clContent.setOnClickListener(new ScreenClickListener(this, 4));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework attaches the returned view itself.
        BaseCardListBinding inflated = DataBindingUtil.inflate(inflater, R.layout.home_new_book_list_dialog_fragment,
                container, false, null);
        this.binding = inflated;
        return inflated.getRoot();
    }

    public final ResGetAppBook.AppBook getBook() {
        try {
            PopupModel.PopupNewBook newBookArgs = (PopupModel.PopupNewBook) this.newBookArgs.getValue();
            if (newBookArgs != null) {
                List<ResGetAppBook.AppBook> books = newBookArgs.newBooks;
                if (books != null) {
                    // first throws NoSuchElementException on an empty list, which the catch turns
                    // into null.
                    return CollectionsKt.first(books);
                }
            }
        } catch (NoSuchElementException e) {
            // An empty list means there is no book to show
        }
        return null;
    }
}
