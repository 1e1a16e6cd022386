/*
 * Callback that takes a Boolean and, when it is true, asks the server to delete the current book
 * from the user's downloads. The book code comes from myBook or readBook, depending on the
 * fragment's useFirstBook flag. With no user token, no request is made. Otherwise the response is
 * handled on the main thread, and its subscription is kept in the fragment's dispose bag. In every
 * case, views tagged with the progress tag are then removed from the activity's content view.
 */
package ui.download;





import io.reactivex.rxkotlin.DisposableKt;
import io.reactivex.internal.functions.Functions;
import io.reactivex.android.schedulers.AndroidSchedulers;
import kotlin.Unit;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import app.image.LibrarySync;
import app.viewer.BookActionHandler;
import app.viewer.CaseDispatcher;

import io.reactivex.Observable;
import kotlin.collections.IntIterator;
import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;

import java.util.Iterator;
import java.util.Objects;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

public final class DeleteBookCallback extends Lambda implements Function1 {
    public final MainDownloadBookFragment fragment;

    public DeleteBookCallback(final MainDownloadBookFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public Object invoke(Object p1) {
        // The argument is cast and unboxed, so null or a non-Boolean value throws here.
        if (((Boolean) p1).booleanValue()) {
            // The code is kept in a shared holder so BookActionHandler reads the same value after
            // the request completes.
            final Ref.ObjectRef bookcodeRef = new Ref.ObjectRef();
            String bookcode;
            if (this.fragment.useFirstBook) {
                bookcode = this.fragment.myBook.getBookcode();
            } else {
                bookcode = this.fragment.readBook.getBookcode();
            }
            // A null book code throws NullPointerException here, before the blank check.
            Objects.requireNonNull(bookcode);
            bookcodeRef.element = bookcode;
            // A blank code sends nothing, and only the overlay removal below runs.
            if (!StringsKt.isBlank(bookcode)) {
                final String userToken = LibrarySync.Companion.getUserToken();
                // A null or blank token means no request. Only the tagged overlays are removed.
                if (userToken == null || StringsKt.isBlank(userToken)) {
                    if (this.fragment.getActivity() != null) {
                        final Activity activity = this.fragment.getActivity();
                        Objects.requireNonNull(activity);
                        final View content = activity.getWindow().getDecorView().findViewById(android.R.id.content);
                        final ViewGroup viewGroup = (ViewGroup) content;
                        // The loop walks from the last child down to index 0, so removing a child
                        // never shifts a child not yet visited. For example, with tagged views at
                        // 3 and 1, index 3 goes first and index 1 is still in place when it is
                        // reached.
                        final Iterator it = RangesKt.downTo(viewGroup.getChildCount() - 1, 0).iterator();
                        while (it.hasNext()) {
                            final View view = viewGroup.getChildAt(((IntIterator) it).nextInt());
                            if (view != null && Objects.equals("progress_2312731", view.getTag())) {
                                viewGroup.removeView(view);
                            }
                        }
                    }
                } else {
                    // The request is observed on the main thread, so both handlers run where they
                    // can touch views.
                    final Observable request = this.fragment.getHomeApi().GetDelDownload(userToken, (String) bookcodeRef.element, 1).observeOn(AndroidSchedulers.mainThread());
                    final BookActionHandler deleteBookResponseHandler = new BookActionHandler(this.fragment, bookcodeRef, 4);
                    final CaseDispatcher deleteBookErrorHandler = new CaseDispatcher(this.fragment, 8);
                    // Clearing the fragment's dispose bag in onDestroyView ends this request's
                    // subscription.
                    DisposableKt.addTo(request.subscribe(deleteBookResponseHandler, deleteBookErrorHandler, Functions.EMPTY_ACTION, Functions.emptyConsumer()), this.fragment.getDisposeBag());
                }
            }
        }
        // Remove the progress overlays tagged on the activity's content view
        if (this.fragment.getActivity() != null) {
            // This step runs whether the argument was true or false.
            final Activity activity2 = this.fragment.getActivity();
            Objects.requireNonNull(activity2);
            final View content2 = activity2.getWindow().getDecorView().findViewById(android.R.id.content);
            final ViewGroup viewGroup2 = (ViewGroup) content2;
            final Iterator it2 = RangesKt.downTo(viewGroup2.getChildCount() - 1, 0).iterator();
            while (it2.hasNext()) {
                final View view2 = viewGroup2.getChildAt(((IntIterator) it2).nextInt());
                if (view2 != null && Objects.equals("progress_2312731", view2.getTag())) {
                    viewGroup2.removeView(view2);
                }
            }
        }
        return Unit.INSTANCE;
    }
}
