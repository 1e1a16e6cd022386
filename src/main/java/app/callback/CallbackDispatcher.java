/*
 * Routes Rx and Android callbacks to one of several screens, view models or helpers through a
 * single object built from a target and an integer kind. The apply and accept methods switch on
 * kind and cast target to whatever type that branch expects. The run, onScrollChange and test
 * methods ignore kind and always cast target to one fixed type each. Both fields are final, so
 * each instance serves one pairing for its whole life. The creator must match kind with the right
 * target and value types, because a mismatch fails only when the callback fires, as a
 * ClassCastException.
 */
package app.callback;


import kotlin.ranges.RangesKt;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.evdator.aladin.R;
import com.evdator.ebook.MainActivity;
import com.evdator.ebook.api.API;
import com.evdator.ebook.api.response.ResAppNoti;
import com.evdator.ebook.ui.EvdatorActivity;
import com.evdator.ebook.ui.home.api.HomeAPI;
import com.evdator.ebook.ui.purchase.bookreport.BookReportDetailActivity;
import com.evdator.ebook.ui.purchase.bookreport.BookReportWirteActivity;
import com.evdator.ebook.ui.purchase.search.PurchaseSearchActivity;
import com.evdator.ebook.ui.readinglounge.LoungeBookDiscussionListActivity;
import com.evdator.ebook.ui.readinglounge.LoungeBookReportListActivity;
import com.evdator.ebook.ui.viewer.epub.setting.EpubSettingFragment;

import app.bdb.model.BdbNote;
import app.challenge.ChallengeResult;
import app.home.CategorySelectViewModel;
import kotlin.collections.IntIterator;
import app.config.AppGlobals;
import app.config.AppSettings;
import app.data.OpenStoreListingAction;
import app.databinding.MainDetailBinding;
import kotlin.jvm.functions.Function1;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import app.image.LibrarySync;
import app.listeners.BaseViewerViewModel;
import app.listeners.PageTurnController;
import app.notes.AnnotationEvent;
import app.notes.AnnotationViewModelBase;
import app.readingtime.BookWithSource;
import app.report.ReadReportViewModel.OnReportData;
import java.util.Iterator;
import java.util.Objects;
import ui.readbook.MainReadBookFragment;
import app.bookreport.BookReportFragment;

/**
 * 여러 콜백 인터페이스(예: {@link Callback2}, {@link Transform}, {@link Callback}, {@link Acceptor},
 * {@link androidx.core.widget.NestedScrollView.OnScrollChangeListener} 등)를 하나의 클래스에서 구현하기 위한 어댑터 클래스입니다.
 * {@code kind} 필드에 따라 {@code target} 객체에 대해 서로 다른 처리를 수행합니다.
 */
public final class CallbackDispatcher implements Function, Consumer, Predicate,
        NestedScrollView.OnScrollChangeListener, Runnable, io.reactivex.functions.Action {

    /**
     * Cast to a different type in each branch, so its runtime type must fit the kind it was
     * created with.
     */
    public final Object target; // 콜백을 위임할 대상 객체
    /**
     * Read only by apply and accept; the other callback methods act the same for any value.
     */
    public final int kind;      // 어떤 콜백 메서드를 호출할지 결정하는 상수

    /**
     * {@link CallbackDispatcher}의 생성자.
     * @param target 콜백 이벤트가 발생했을 때 실제 로직을 처리할 대상 객체입니다.
     * @param kind 어떤 콜백 메서드를 호출할지 식별하는 정수 값입니다.
     */
    public CallbackDispatcher(Object target, int kind) {
        super();
        this.target = target;
        this.kind = kind;
    }

    /**
     * 값을 다른 값으로 변환할 때 호출됩니다.
     * @param t 변환할 원본 객체입니다.
     * @return 변환된 결과 객체입니다.
     */
    @Override
    public Object apply(Object t) {
        // Only kind 0 converts anything; every other kind returns null from apply.
        switch (kind) {
            case 0: {
                BookWithSource book = (BookWithSource) target;
                // Unboxing the Boolean throws NullPointerException if the upstream emits null.
                Boolean success = (Boolean) t;
                if (success) {
                    // A success moves the book to status 4. A failure moves it to status 5 and
                    // resets progress, so a failed download at progress 60 is emitted with
                    // progress 0.
                    book.setStatus(4);
                } else {
                    book.setStatus(5);
                    book.progress = 0;
                }
                // Throws NullPointerException if the singleton instance is null, before the static
                // subject is touched.
                Objects.requireNonNull(DownloadManager.INSTANCE);
                // Subscribers receive the same updated book object. The Boolean is then returned
                // unchanged, so the chain continues with the original outcome.
                DownloadManager.progressSubject.onNext(book);
                return success;
            }
            default:
                return null;
        }
    }

    /**
     * 이벤트 값을 처리합니다. {@code kind}에 따라 다른 로직을 수행합니다.
     * @param value 이벤트와 함께 전달된 값입니다.
     */
    @Override
    public void accept(Object value) {
        // Shared fallback for the null strings handled in cases 2 and 3.
        String emptyString = "";
        // Kinds not listed here, such as 7, reach the default branch and must carry an
        // EpubSettingFragment target.
        switch (kind) {
            case 2: {
                BdbNote note = (BdbNote) target;
                AppSettings listener = AppGlobals.bdbListener;
                String noteId = note.id;
                // A null id is passed on as an empty string, so removeNoteById never receives null.
                if (noteId == null) {
                    noteId = emptyString;
                }
                listener.removeNoteById(noteId);
                break;
            }
            case 3: {
                MainActivity activity = (MainActivity) target;
                Throwable error = (Throwable) value;
                // A Throwable may have no message, and it is replaced by an empty string so the
                // alert always gets text.
                String message = error.getMessage();
                if (message == null) {
                    message = emptyString;
                }

                // The alert's accept action is built from the same activity that shows the alert.
                EvdatorActivity.Companion.showAcceptAlertFor(activity, message, false, (kotlin.jvm.functions.Function0<kotlin.Unit>) new OpenStoreListingAction(activity));
                break;
            }
            case 4: {
                // A category page failed to load: the loading view comes down.
                ((CategorySelectViewModel) target).mutableLoading.postValue(Boolean.FALSE);
                break;
            }
            case 5: {
                EvdatorActivity activity = (EvdatorActivity) target;
                activity.recreate();
                break;
            }
            case 6: {
                BookReportDetailActivity activity = (BookReportDetailActivity) target;
                Throwable error = (Throwable) value;
                // 8 is View.GONE, which hides the area and takes it out of the layout.
                activity.findViewById(R.id.private_area).setVisibility(8);
                View decorView = activity.getWindow().getDecorView();
                ViewGroup contentView = (ViewGroup) decorView.findViewById(android.R.id.content);
                // Indices run from the last child down to 0, so removing a child never shifts an
                // index still to be visited. With three children the order is 2, 1, 0; with none
                // the range is empty and nothing is removed.
                Iterator iterator = RangesKt.downTo(contentView.getChildCount() - 1, 0).iterator();

                // 진행 표시용 태그가 붙은 뷰를 모두 제거합니다.
                while (iterator.hasNext()) {
                    // Casting to IntIterator gives the index as a primitive int.
                    View child = contentView.getChildAt(((IntIterator) iterator).nextInt());
                    if (child != null && Objects.equals("progress_2312731", child.getTag())) {
                        contentView.removeView(child);
                    }
                }

                // The error is reported only after the tagged overlay views are gone.
                LibrarySync.handleError(activity, error);
                break;
            }
            case 8: {
                BookReportWirteActivity activity = (BookReportWirteActivity) target;
                Throwable error = (Throwable) value;
                LibrarySync.handleError(activity, error);
                break;
            }
            case 9: {
                AnnotationViewModelBase viewModel = (AnnotationViewModelBase) target;
                viewModel.dataChangeSubject.onNext(AnnotationEvent.dataChanged);
                break;
            }
            case 10: {
                MainReadBookFragment fragment = (MainReadBookFragment) target;
                Throwable error = (Throwable) value;
                // The book info is observed again before any error handling, even when the
                // fragment has no context.
                fragment.observeBookInfo();
                // The error is shown only while the fragment still has a context; the overlay
                // cleanup needs an activity.
                if (fragment.getContext() != null) {
                    LibrarySync.handleError(fragment.getContext(), error);
                }
                if (fragment.getActivity() != null) {
                    // Same backward scan as in case 6, removing tagged children without skipping
                    // any.
                    Activity activity = fragment.getActivity();
                    View decorView = activity.getWindow().getDecorView();
                    ViewGroup contentView = (ViewGroup) decorView.findViewById(android.R.id.content);
                    Iterator iterator = RangesKt.downTo(contentView.getChildCount() - 1, 0).iterator();

                    while (iterator.hasNext()) {
                        View child = contentView.getChildAt(((IntIterator) iterator).nextInt());
                        if (child != null && Objects.equals("progress_2312731", child.getTag())) {
                            contentView.removeView(child);
                        }
                    }
                }
                break;
            }
            case 11: {
                Function1 callback = (Function1) target;
                Throwable error = (Throwable) value;
                // The error is wrapped as a report result, so the callback receives an
                // OnReportData rather than a bare Throwable.
                callback.invoke(new OnReportData.Error(error));
                break;
            }
            case 12: {
                PurchaseSearchActivity activity = (PurchaseSearchActivity) target;
                // There are three outcomes. A request with nothing pending shows the history. A
                // pending search updates the results and clears its flag, so the next event does
                // not repeat the update. With neither flag set, nothing happens.
                if (activity.searchRequested && !activity.pendingSearch) {
                    activity.showHistory();
                } else if (activity.pendingSearch) {
                    activity.updateResultViews();
                    activity.pendingSearch = false;
                }
                break;
            }
            case 13: {
                LoungeBookDiscussionListActivity activity = (LoungeBookDiscussionListActivity) target;
                // The emitted value must be the book-list response; its discussions replace the
                // activity's list.
                HomeAPI.ReadingNoteBookList list = (HomeAPI.ReadingNoteBookList) value;
                activity.reportList = list.getDiscussions();
                // The total is written only in mode "N"; a null mode fails Objects.equals and
                // skips the count.
                if (Objects.equals(activity.onlyUserMode, "N")) {
                    View countView = activity.findViewById(R.id.tv_book_discussion_cnt);
                    ((TextView) countView).setText(String.valueOf(list.getTotal()));
                }

                // Refresh runs in every mode, after the list has been replaced.
                activity.refreshDiscussionList(1);
                break;
            }
            case 14: {
                LoungeBookReportListActivity activity = (LoungeBookReportListActivity) target;
                Throwable error = (Throwable) value;
                // Same cleanup as case 6: hide the private area, remove tagged overlays from last
                // to first, then report the error.
                activity.findViewById(R.id.private_area).setVisibility(8);
                View decorView = activity.getWindow().getDecorView();
                ViewGroup contentView = (ViewGroup) decorView.findViewById(android.R.id.content);
                Iterator iterator = RangesKt.downTo(contentView.getChildCount() - 1, 0).iterator();

                while (iterator.hasNext()) {
                    View child = contentView.getChildAt(((IntIterator) iterator).nextInt());
                    if (child != null && Objects.equals("progress_2312731", child.getTag())) {
                        contentView.removeView(child);
                    }
                }

                LibrarySync.Companion.handleError(activity, error);
                break;
            }
            default: {
                // Kinds 0 and 1 also land here, so value must be a ReadingDirection whose code is
                // handed to the fragment.
                EpubSettingFragment fragment = (EpubSettingFragment) target;
                PageTurnController.ReadingDirection direction = (PageTurnController.ReadingDirection) value;
                fragment.applyTouchArea(direction.code);
                // EpubViewModel reads the touch area from its setting; it keeps no direction stream.
            }
        }
    }

    /**
     * 진행 중인 챌린지 작업을 취소하고 상태를 초기 상태로 되돌립니다.
     */
    @Override
    public void run() {
        // The kind field plays no part here; the target must always be a BaseViewerViewModel.
        BaseViewerViewModel viewModel = (BaseViewerViewModel) target;
        kotlinx.coroutines.Job challengeJob = viewModel.challengeJob;
        if (challengeJob != null) {
            // Cancels the job with no cause attached.
            challengeJob.cancel(null);
        }

        // The field is cleared after cancelling so later code sees no running job. The state
        // returns to idle even when no job existed.
        viewModel.challengeJob = null;
        viewModel.challengeState.setValue(ChallengeResult.ChallengeIdle.INSTANCE);
    }

    /**
     * {@link NestedScrollView.OnScrollChangeListener#onScrollChange(NestedScrollView, int, int, int, int)} 메서드를 구현합니다.
     * 스크롤 위치가 100을 넘으면 공유 아이콘을 표시하고, 그렇지 않으면 숨깁니다.
     */
    @Override
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // Every scroll event casts the target, whatever the kind.
        BookReportFragment fragment = (BookReportFragment) target;
        // The threshold is strict, so scrollY 101 shows the icon (0 is VISIBLE) and exactly 100
        // hides it (8 is GONE).
        if (scrollY > 100) {
            MainDetailBinding binding = fragment.binding;
            binding.shareIcon.setVisibility(0);
        } else {
            MainDetailBinding binding = fragment.binding;
            binding.shareIcon.setVisibility(8);
        }
    }

    /**
     * 앱 알림 응답을 {@link API}의 판정 로직으로 검사합니다.
     */
    @Override
    public boolean test(Object t) throws Exception {
        // The kind field is ignored. The emitted item must be a ResAppNoti, and the target's check
        // decides whether it passes the filter.
        return ((API) target).checkAppNoti((ResAppNoti) t);
    }
}
