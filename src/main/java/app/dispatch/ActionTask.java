/*
 * Bundles small RxJava callbacks that other classes build from a target, a payload and a case
 * number. As a Function, it turns a device status code and a Device into a device-check request.
 * As a Predicate, it hands a policy response to API.checkPolicyResult. As a Consumer, it runs one
 * of six branches picked by caseId: the error branches fall back to local work, while the two
 * success branches finish the login flow and the book-deletion screen. All three fields are final,
 * so one instance always runs the same branch.
 */
package app.dispatch;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import app.bookedit.listeners.SelectedBookPredicate;
import kotlin.collections.CollectionsKt;
import kotlinx.coroutines.GlobalScope;
import app.data.AppPreferences;
import app.data.MoveHomeCoroutine;
import app.data.ReaderRepository;
import app.databinding.BaseMainBinding;
import kotlin.jvm.functions.Function1;
import app.image.LibrarySync;
import app.listeners.BaseFontViewModel;
import app.listeners.BaseViewerViewModel;
import app.model.AppSingletons;
import kotlin.jvm.internal.Ref;
import io.reactivex.functions.Predicate;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import app.text.StringUtils;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import app.challenge.ChallengeResult;

import com.evdator.ebook.MainActivity;
import com.evdator.ebook.api.API;
import com.evdator.ebook.api.request.ReqSetReadBookUpdate;
import com.evdator.ebook.api.request.ReqUserDeviceCheck;
import com.evdator.ebook.api.response.ResAppPolicy;
import com.evdator.ebook.db.data.Device;
import com.evdator.ebook.ui.home.api.HomeAPI;
import com.evdator.ebook.ui.purchase.edit.BookEditActivity;

import java.util.Iterator;
import java.util.List;

/**
 * Lambda bodies shared by several callers; {@code caseId} selects the one that runs.
 */
public final class ActionTask implements Consumer, Predicate, Function {
    /**
     * Selects the accept branch: 0 to 4 each have their own case and any other value runs the
     * book-deletion branch; apply and test ignore it.
     */
    public final int caseId;
    /**
     * The object the branch acts on, such as a view model, repository or screen; its cast type
     * depends on caseId, so a mismatched pair throws ClassCastException only when the callback
     * fires.
     */
    public final Object target;
    /**
     * The captured value the branch needs, such as an annotation id, a token or sync data; it is
     * cast per caseId in the same way as target.
     */
    public final Object payload;

    public ActionTask(Object target, Object payload, int i) {
        this.caseId = i;
        this.target = target;
        this.payload = payload;
    }

    /**
     * Same fields with the arguments in the opposite order: the String argument goes to payload
     * and the second argument to target.
     */
    public ActionTask(String str, Object target, int i) {
        this.caseId = i;
        this.payload = str;
        this.target = target;
    }

    @Override
    public Object apply(Object obj) {
        String str = (String) this.payload;
        Device device = (Device) this.target;
        String str2 = (String) obj;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(str, "$statusCd");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(str2, "it");
        ReqUserDeviceCheck reqUserDeviceCheck = new ReqUserDeviceCheck();
        kotlin.jvm.internal.Intrinsics.checkNotNull(device);
        reqUserDeviceCheck.setData(str, device.getDeviceName(), device.getDeviceId(), device.getDeviceOS());
        return reqUserDeviceCheck;
    }

    @Override
    public boolean test(Object obj) throws Exception {
        return API.checkPolicyResult((String) this.payload, (API) this.target, (ResAppPolicy) obj);
    }

    @Override
    public void accept(Object obj) {
        switch (caseId) {
            // Error handler: whatever the error was, the annotation with the captured id is
            // removed from the view model.
            case 0: {
                ComicViewModel viewModel = (ComicViewModel) this.target;
                String str2 = (String) this.payload;
                Throwable th = (Throwable) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(viewModel, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(th, "it");
                viewModel.removeAnnotation(str2);
                return;
            }
            // Error handler: reports false through the callback, then clears the view model's
            // downloading flag.
            case 1: {
                Function1 callback = (Function1) this.target;
                BaseFontViewModel baseFontViewModel = (BaseFontViewModel) this.payload;
                Throwable th2 = (Throwable) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(callback, "$callback");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(baseFontViewModel, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(th2, "it");
                callback.invoke(Boolean.FALSE);
                baseFontViewModel.downloading = false;
                return;
            }
            // Error handler that still starts the captured challenge, so a failure of the
            // preceding call does not stop it.
            case 2: {
                BaseViewerViewModel baseViewerViewModel = (BaseViewerViewModel) this.target;
                ChallengeResult challengeResult = (ChallengeResult) this.payload;
                Throwable th3 = (Throwable) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(baseViewerViewModel, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(challengeResult, "$item");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(th3, "it");
                baseViewerViewModel.startChallenge(challengeResult);
                return;
            }
            // Error handler that falls back to storing the captured sync data through
            // saveReadingPosition.
            case 3: {
                ReaderRepository readerRepository = (ReaderRepository) this.target;
                ReqSetReadBookUpdate.Book book = (ReqSetReadBookUpdate.Book) this.payload;
                Throwable th4 = (Throwable) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(readerRepository, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(book, "$syncData");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(th4, "it");
                readerRepository.saveReadingPosition(book);
                return;
            }
            // Success handler for the read-book list: stores the image base URL, sets the
            // file-size update flag, then goes either to login or to home depending on the token.
            case 4: {
                String str3 = (String) this.payload;
                MainActivity mainActivity2 = (MainActivity) this.target;
                HomeAPI.ReadBookList readBookList = (HomeAPI.ReadBookList) obj;
                int i2 = MainActivity.DEFAULT_RESULT;
                int i3;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(str3, "$token");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(mainActivity2, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(readBookList, "it");
                String imageBaseUrl = readBookList.getImageBaseUrl();
                // i3 is 1 when the URL is null or blank and 0 otherwise; for example "   " gives
                // 1, so a blank value never replaces the stored URL.
                if (imageBaseUrl == null || StringUtils.isBlank(imageBaseUrl)) {
                    i3 = 1;
                } else {
                    i3 = 0;
                }
                if (i3 == 0) {
                    // LibrarySync is set first and LibrarySync.imageBaseUrl is then saved, so the
                    // preference receives the value just set.
                    LibrarySync.setImageBaseUrl(String.valueOf(readBookList.getImageBaseUrl()));
                    AppPreferences.putString2("KEY_IMAGEBASE_URL", LibrarySync.imageBaseUrl);
                }
                // Written on every success, whether or not a URL came back.
                AppPreferences.putBoolean2("KEY_READ_BOOK_UPDATE_FILE_SIZE", true);
                // A blank token sends the user to login. Otherwise the push token is registered
                // and MoveHomeCoroutine is launched on GlobalScope, which does not tie it to the
                // activity's lifecycle.
                if (StringUtils.isBlank(str3)) {
                    mainActivity2.moveLogin();
                } else {
                    mainActivity2.registerPushToken();
                    BuildersKt.launch(GlobalScope.INSTANCE, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new MoveHomeCoroutine(mainActivity2, null));
                }
                return;
            }
            // Success handler after a read-book deletion: removes the same codes locally, drops
            // the matching entries from bookList and updates the edit screen.
            default: {
                Ref.ObjectRef bookCodeParam = (Ref.ObjectRef) this.target;
                BookEditActivity bookEditActivity = (BookEditActivity) this.payload;
                HomeAPI.ReadBookList readBookList2 = (HomeAPI.ReadBookList) obj;
                int i4 = BookEditActivity.NO_VALUE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(bookCodeParam, "$bookcode");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(bookEditActivity, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(readBookList2, "it");
                // bookcode holds one code or a comma-separated list. For example, "A12,B7" calls
                // deleteReadBook("A12") and then deleteReadBook("B7"), while "A12" skips the split
                // and is deleted directly.
                if (StringsKt.indexOf((CharSequence) bookCodeParam.element, ",", 0, false) != -1) {
                    for (String code : StringsKt.split((CharSequence) bookCodeParam.element, new String[]{","}, false, 0)) {
                        AppSingletons app = AppSingletons.INSTANCE;
                        AppSingletons.userHelper.deleteReadBook(code);
                    }
                } else {
                    AppSingletons app = AppSingletons.INSTANCE;
                    AppSingletons.userHelper.deleteReadBook((String) bookCodeParam.element);
                }
                // Removes every entry of bookList that SelectedBookPredicate matches.
                CollectionsKt.removeAll(bookEditActivity.bookList, SelectedBookPredicate.INSTANCE);
                BaseMainBinding binding = bookEditActivity.binding;
                // Reaching this point before binding is assigned throws
                // UninitializedPropertyAccessException, so nothing below runs.
                if (binding == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding.tvDate.setText("0");
                // If books remain, the list is redrawn in the current view mode, result 2000 is
                // set, the overlay is removed and a short toast is shown. If none remain, result
                // 1000 is set, the overlay is removed and the screen finishes.
                if (bookEditActivity.bookList.size() > 0) {
                    bookEditActivity.applyViewMode(bookEditActivity.viewMode);
                    bookEditActivity.setResult(2000);
                    Activity activity = bookEditActivity.editActivity;
                    if (activity == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("instance");
                        throw null;
                    }
                    ViewGroup group = (ViewGroup) activity.getWindow().getDecorView().findViewById(android.R.id.content);
                    // Walks child indexes from last to first so that removing a child does not
                    // shift the indexes still to be visited; with 3 children it checks 2, 1, then
                    // 0.
                    Iterator iterator = kotlin.ranges.RangesKt.downTo(group.getChildCount() - 1, 0).iterator();
                    // Remove the progress overlay views from the content view.
                    while (iterator.hasNext()) {
                        View childAt = group.getChildAt(((kotlin.collections.IntIterator) iterator).nextInt());
                        // Only children whose tag equals this exact string are removed; all other
                        // content stays.
                        if (childAt != null && kotlin.jvm.internal.Intrinsics.areEqual("progress_2312731", childAt.getTag())) {
                            group.removeView(childAt);
                        }
                    }
                    // A length of 0 is Toast.LENGTH_SHORT.
                    Toast.makeText(bookEditActivity, "도서가 삭제 되었습니다.", 0).show();
                } else {
                    bookEditActivity.setResult(1000);
                    Activity activity = bookEditActivity.editActivity;
                    if (activity == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("instance");
                        throw null;
                    }
                    // Same overlay removal as in the branch above, done here before finish().
                    ViewGroup group = (ViewGroup) activity.getWindow().getDecorView().findViewById(android.R.id.content);
                    Iterator iterator = kotlin.ranges.RangesKt.downTo(group.getChildCount() - 1, 0).iterator();
                    while (iterator.hasNext()) {
                        View childAt = group.getChildAt(((kotlin.collections.IntIterator) iterator).nextInt());
                        if (childAt != null && kotlin.jvm.internal.Intrinsics.areEqual("progress_2312731", childAt.getTag())) {
                            group.removeView(childAt);
                        }
                    }
                    bookEditActivity.finish();
                }
                return;
            }
        }
    }
}
