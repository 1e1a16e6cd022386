/*
 * A coroutine body that removes the current book from the local reading list and refreshes the
 * book-info screen. It deletes the stored record by book code, tells the reading view model its
 * data changed, clears the activity's readBook, relabels the library button and removes the
 * progress views. invoke builds a fresh instance on each call and runs the body directly, and
 * because invokeSuspend never suspends, all of this finishes within that one call.
 */
package app.home.bookinfo;

import android.view.View;
import android.view.ViewGroup;

import kotlin.collections.IntIterator;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;
import app.db.CommonUtil;
import app.db.ReadBookModel;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import app.model.AppSingletons;
import kotlinx.coroutines.CoroutineScope;

import com.evdator.ebook.db.data.ReadBook;

import java.util.Iterator;

import ui.readbook.BaseReadBookViewModel;

@DebugMetadata(c = "com.evdator.ebook.ui.home.MainUpdateBookInfoActivity$bindUi$4$1$1$2", f = "MainUpdateBookInfoActivity.kt", l = {}, m = "invokeSuspend")
public final class RemoveReadBookSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
    public final UpdateBookInfoActivity2 activity;

    public RemoveReadBookSuspend(UpdateBookInfoActivity2 activity2, Continuation<? super RemoveReadBookSuspend> continuation) {
        super(2, (Continuation) continuation);
        this.activity = activity2;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // Returns a new instance bound to the same activity and the given continuation.
        return (Continuation<Unit>) (Continuation) new RemoveReadBookSuspend(this.activity, (Continuation) continuation);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        CoroutineScope scope = (CoroutineScope) obj;
        Continuation continuation = (Continuation) obj2;
        RemoveReadBookSuspend suspend = new RemoveReadBookSuspend(this.activity, continuation);
        Unit unit = Unit.INSTANCE;
        // The result of invokeSuspend is dropped and Unit is returned, which matches because the
        // body always returns Unit.
        suspend.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // If the coroutine was resumed with a failure, this rethrows it before any data is
        // touched.
        ResultKt.throwOnFailure(obj);
        BaseReadBookViewModel viewModel = this.activity.getReadBookModel();
        ReadBook book = this.activity.readBook;
        // readBook must still be set when the body runs; a null record throws here, before
        // anything is deleted.
        Intrinsics.checkNotNull(book);
        AppSingletons singletons = AppSingletons.INSTANCE;
        ReadBookModel readBooks = AppSingletons.userHelper;
        String bookcode = book.getBookcode();
        Intrinsics.checkNotNull(bookcode);
        readBooks.deleteReadBook(bookcode);
        viewModel.notifyDataChanged();
        UpdateBookInfoActivity2 updateActivity = this.activity;
        updateActivity.readBook = null;
        // Passing null keeps readBook null and switches the button to the not-in-library labels.
        updateActivity.updateActionButton(null);
        ViewGroup viewGroup = (ViewGroup) this.activity.getInstance().getWindow().getDecorView().findViewById(android.R.id.content);
        Iterator iterator = ViewUtilsKt.childIterator(viewGroup, 0);
        while (iterator.hasNext()) {
            View childAt = viewGroup.getChildAt(((IntIterator) iterator).nextInt());
            if (childAt != null && CommonUtil.equalsNullable("progress_2312731", childAt.getTag())) {
                viewGroup.removeView(childAt);
            }
        }
        return Unit.INSTANCE;
    }
}
