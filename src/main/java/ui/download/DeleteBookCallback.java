package ui.download;





import io.reactivex.rxkotlin.DisposableKt;
import io.reactivex.internal.functions.Functions;
import io.reactivex.android.schedulers.AndroidSchedulers;
import kotlin.Unit;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import app.home.bookinfo.ViewUtilsKt;
import app.image.LibrarySync;
import app.viewer.BookActionHandler;
import app.viewer.CaseDispatcher;

import dd.n;

import java.util.Iterator;
import java.util.Objects;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

/**
 * Takes the confirmation result. Only true can send a delete request. Tagged progress overlays are
 * removed whatever the answer is.
 */
public final class DeleteBookCallback extends Lambda implements Function1 {
    public final MainDownloadBookFragment fragment;

    public DeleteBookCallback(final MainDownloadBookFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public Object invoke(Object p1) {
        if (((Boolean) p1).booleanValue()) {
            // This holder carries the book code on to the response handler.
            final Ref bookcodeRef = new Ref();
            String bookcode;
            // useFirstBook picks the code from myBook. Otherwise it comes from readBook.
            if (this.fragment.useFirstBook) {
                bookcode = this.fragment.myBook.getBookcode();
            } else {
                bookcode = this.fragment.readBook.getBookcode();
            }
            // A null code throws here, before any request or overlay cleanup happens.
            Objects.requireNonNull(bookcode);
            bookcodeRef.f = bookcode;
            // When F reports true for the code, nothing is sent and only the cleanup below runs.
            if (!td.h_2.F(bookcode)) {
                final String userToken = LibrarySync.Companion.getUserToken();
                // Without a usable token, the overlays are removed here and then again below.
                if (userToken == null || td.h_2.F(userToken)) {
                    if (this.fragment.h() != null) {
                        final Activity activity = this.fragment.h();
                        Objects.requireNonNull(activity);
                        final View content = activity.getWindow().getDecorView().findViewById(android.R.id.content);
                        final ViewGroup viewGroup = (ViewGroup) content;
                        final Iterator it = ViewUtilsKt.childIterator(viewGroup, 0);
                        while (((qd.b_2) it).hasNext()) {
                            final View view = viewGroup.getChildAt(((n) it).a());
                            if (view != null && Objects.equals("progress_2312731", view.getTag())) {
                                viewGroup.removeView(view);
                            }
                        }
                    }
                } else {
                    // The request sends the token, the code and the flag 1. Its subscription joins
                    // the fragment's dispose bag.
                    final yb.i_2 request = this.fragment.homeApi.GetDelDownload(userToken, (String) bookcodeRef.f, 1).l(AndroidSchedulers.mainThread());
                    final BookActionHandler deleteBookResponseHandler = new BookActionHandler(this.fragment, bookcodeRef, 4);
                    final CaseDispatcher deleteBookErrorHandler = new CaseDispatcher(this.fragment, 8);
                    DisposableKt.addTo(request.o(deleteBookResponseHandler, deleteBookErrorHandler, Functions.EMPTY_ACTION, Functions.emptyConsumer()), this.fragment.getDisposeBag());
                }
            }
        }
        // Remove the progress overlays tagged on the activity's content view
        if (this.fragment.h() != null) {
            final Activity activity2 = this.fragment.h();
            Objects.requireNonNull(activity2);
            final View content2 = activity2.getWindow().getDecorView().findViewById(android.R.id.content);
            final ViewGroup viewGroup2 = (ViewGroup) content2;
            final Iterator it2 = ViewUtilsKt.childIterator(viewGroup2, 0);
            while (((qd.b_2) it2).hasNext()) {
                final View view2 = viewGroup2.getChildAt(((n) it2).a());
                if (view2 != null && Objects.equals("progress_2312731", view2.getTag())) {
                    viewGroup2.removeView(view2);
                }
            }
        }
        return Unit.INSTANCE;
    }
}
