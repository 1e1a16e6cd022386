/*
 * Routes several RxJava callbacks and one scroll listener through a single class, where each
 * instance pairs a captured target object with an integer kind fixed at construction. The
 * interface method that gets called picks a group of cases, and within `apply` and `accept` the
 * kind picks the case. Each case then casts `target`, and for `apply` and `accept` also the
 * incoming value, to the types that case expects. A kind paired with the wrong target type fails
 * with a ClassCastException when the callback fires. `test` and `onScrollChange` ignore kind and
 * always use their one fixed behaviour.
 */
package app.callback;


import kotlin.ranges.RangesKt;
import app.declaration.ui.ReadBookListAdapter;
import app.declaration.ui.ReadReportFragment;
import app.declaration.ui.ReportBookOpenLambda;
import app.book.list.BookViewHolder;
import app.bookreport.ReportViewModel;
import app.config.AppGlobals;
import app.config.AppSettings;
import app.data.AppPreferences;
import app.data.ReaderRepository;
import app.databinding.SearchDiscussionBinding;
import app.db.CommonUtil;
import app.dispatch.ComicViewModel;
import app.click.ImageRequestManager;
import app.home.bookinfo.UpdateBookInfoActivity2;
import app.image.LibrarySync;
import kotlin.jvm.functions.Function1;
import app.listeners.PageTurnController;
import app.model.DataType;
import app.notes.AnnotationViewModelBase;
import app.readingtime.BookEntry;
import app.reader.SortTypes;
import app.setting.PasswordChangeResult;
import app.util.ImageLoader;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import com.lanbevia.bdbComicEngine.BDBComicTouchAreaHelper;
import com.evdator.ebook.api.API;
import com.evdator.ebook.api.request.ReqAppLogout;
import com.evdator.ebook.api.response.ResChallengeStart;
import com.evdator.ebook.api.response.ResGetRecordReadBookList;
import com.evdator.ebook.api.response.ResPwdChange;
import com.evdator.ebook.db.data.ReadBook;
import com.evdator.ebook.db.data.Report;
import com.evdator.ebook.ui.home.api.HomeAPI;
import com.evdator.ebook.ui.purchase.bookreport.BookReportDetailActivity;
import com.evdator.ebook.ui.purchase.search.SearchListActivity;
import com.evdator.ebook.ui.readinglounge.LoungeBookDiscussionListActivity;
import com.evdator.ebook.ui.setting.DeviceManagerActivity;
import com.evdator.ebook.ui.viewer.comic.setting.TallaRenFragment;

import kotlin.collections.IntIterator;
import kotlin.collections.CollectionsKt;





import app.text.StringUtils;


import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * One class serves as Function, Consumer, Predicate and scroll listener, so a single instance can
 * be passed wherever any of these is expected. Only the kind and the method called decide what
 * actually runs.
 */
public final class CallbackDispatcher2
        implements
        Function,
        Consumer,
        Predicate,
        NestedScrollView.OnScrollChangeListener {

    /**
     * Object captured for the callback, such as an activity, fragment, view model, list, map or
     * callback function. Its concrete type must match what the branch for `kind` casts it to.
     */
    public final Object target;
    /**
     * Branch selector read by `apply` and `accept`. Values not named in a switch fall through to
     * that method's default branch rather than being rejected.
     */
    public final int kind;

    /**
     * Stores both values without checking them, so a mismatched kind and target is only discovered
     * when the callback fires.
     */
    public CallbackDispatcher2(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object apply(Object o) {
        // Kind 0 maps a string to a download observable, and kind 4 sends a logout request. Every
        // other kind, including 1 to 3 and 5 and above, treats target as a Map and `o` as the
        // request.
        switch (kind) {
            case 0:
                BookEntry job = (BookEntry) target;
                String it = (String) o;
                CommonUtil.checkParameterNotNull(job, "$job");
                CommonUtil.checkParameterNotNull(it, "it");
                
                // Fails with NullPointerException if the DownloadManager singleton is absent,
                // before any download is requested.
                Objects.requireNonNull(DownloadManager.INSTANCE);
                // The global listener must be set before this runs. When it is null the branch
                // ends in a lateinit error instead of returning an observable.
                AppSettings settings = AppGlobals.bdbListener;
                if (settings != null) {
                    // The incoming string `it` is only null-checked; the download request depends
                    // solely on the captured job.
                    Observable first = settings.requestDownload(job);
                    ApiDispatcher mapper = ApiDispatcher.NOTIFY_CHANGED;
                    Objects.requireNonNull(first);
                    // Each value the download observable emits is mapped through NOTIFY_CHANGED,
                    // and that mapped observable is what this branch returns.
                    return first.map(mapper);
                }
                CommonUtil.throwLateinitError("bdbListener");
                // Ends the branch for the compiler; if it were reached it would throw
                // NullPointerException.
                throw null;
            case 4:
                // Here target is the string passed first to the logout call and `o` is the logout
                // request.
                return API.requestLogoutOnlyServer((String) target, (ReqAppLogout) o);
            default:
                // Fallback for any kind not handled above. It passes the incoming object and the
                // captured map straight to the generic API request.
                return API.Companion.request(o, (Map) target);
        }
    }

    /**
     * Always acts on a BookReportDetailActivity, whatever the kind, and only the new vertical
     * offset matters.
     */
    @Override
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        BookReportDetailActivity helper = (BookReportDetailActivity) target;
        int i = BookReportDetailActivity.DEFAULT_VALUE;
        CommonUtil.checkParameterNotNull(helper, "this$0");
        
        // Looks the go-to-top image up on every scroll event rather than caching it, so the cast
        // below fails if the layout lacks that id.
        View v2 = helper.findViewById(com.evdator.aladin.R.id.iv_goto_top);
        ImageView iv = (ImageView) v2;
        // 0 and 8 are View.VISIBLE and View.GONE. For example, scrollY 150 shows the button, while
        // 100 or 0 hide it, because the test is strictly greater than 100.
        iv.setVisibility(scrollY > 100 ? 0 : 8);
    }

    /**
     * Consumer side: kinds 1, 2, 6, 7, 9, 10, 11, 12, 13, 14 and 15 have their own branches. Any
     * other kind dispatches a DataType to an annotation view model.
     */
    @Override
    public void accept(Object o) {
        int kind = this.kind;
        // Running position used only by the report-replacement loop in kind 9.
        int index = 0;
        // Tag that several error branches look for on children of the window content view; only
        // children carrying exactly this tag are removed.
        CharSequence tag = "progress_2312731";
        
        switch (kind) {
            case 1:
                // Kind 1 receives an error, but the error itself is not used. It deletes the notes
                // for the captured code list through the global listener.
                ArrayList list = (ArrayList) target;
                Throwable t = (Throwable) o;
                CommonUtil.checkParameterNotNull(list, "$deleteList");
                CommonUtil.checkParameterNotNull(t, "it");
                AppSettings settings = AppGlobals.bdbListener;
                if (settings != null) {
                    settings.deleteNotesByCode(list);
                    return;
                } else {
                    CommonUtil.throwLateinitError("bdbListener");
                    throw null;
                }
            case 2:
                // Kind 2 copies the challenge code from the start response onto the repository,
                // replacing any previous value.
                ReaderRepository repo = (ReaderRepository) target;
                ResChallengeStart res = (ResChallengeStart) o;
                CommonUtil.checkParameterNotNull(repo, "this$0");
                CommonUtil.checkParameterNotNull(res, "res");
                repo.challengeCode = res.getChallengeCode();
                return;
            case 6:
                // Kind 6 runs on an error: it strips tagged children from the activity's content
                // view, then hands the error to LibrarySync.
                Activity activity = (UpdateBookInfoActivity2) target;
                Throwable t2 = (Throwable) o;
                int i2 = UpdateBookInfoActivity2.DEFAULT_FLAG;
                CommonUtil.checkParameterNotNull(activity, "this$0");
                CommonUtil.checkParameterNotNull(t2, "it");
                
                // The content view is reached through the window's decor view, so this assumes the
                // activity already has a window and content.
                Window window = activity.getWindow();
                View decor = window.getDecorView();
                View content = decor.findViewById(android.R.id.content);
                ViewGroup vg = (ViewGroup) content;
                
                // Remove the progress overlay views added to the content view
                Iterator it = RangesKt.downTo(vg.getChildCount() - 1, 0).iterator();
                // Walks indices from the last child down to 0, so removing a child never shifts
                // the index of a child still to be visited. With 3 children the order is 2, 1, 0.
                while (it.hasNext()) {
                    int idx = ((IntIterator) it).nextInt();
                    View child = vg.getChildAt(idx);
                    // equalsNullable tolerates a child whose tag is null; such children never
                    // match and stay.
                    if (child != null && CommonUtil.equalsNullable(tag, child.getTag())) {
                        vg.removeView(child);
                    }
                }
                // Error reporting happens after cleanup, so the content view is already stripped
                // of tagged children when the handler runs.
                LibrarySync.Companion.handleError(activity, t2);
                return;
            case 7:
                // Kind 7 mirrors a Boolean stream onto the select icon. A holder without that icon
                // simply ignores the value.
                BookViewHolder viewHolder = (BookViewHolder) target;
                Boolean it2 = (Boolean) o;
                int i3 = BookViewHolder.NO_FLAGS;
                CommonUtil.checkParameterNotNull(viewHolder, "this$0");
                CommonUtil.checkParameterNotNull(it2, "it");
                ImageView iv2 = viewHolder.selectIcon;
                if (iv2 != null) {
                    // The Boolean is auto-unboxed here; it was null-checked just above.
                    iv2.setSelected(it2);
                }
                return;
            case 9:
                // Kind 9 applies a fetched report list to the view model. The loading flag is
                // cleared in every path, including when the list is empty.
                ReportViewModel reportViewModel = (ReportViewModel) target;
                HomeAPI.ReadingNoteBookList res2 = (HomeAPI.ReadingNoteBookList) o;
                CommonUtil.checkParameterNotNull(reportViewModel, "this$0");
                CommonUtil.checkParameterNotNull(res2, "it");
                
                Collection reports = res2.getReports();
                // A null list and an empty list are treated alike, and both only show the
                // deleted-report message.
                boolean isEmpty = reports == null || reports.isEmpty();
                
                if (isEmpty) {
                    ImageLoader.showMessage(reportViewModel.appContext, com.evdator.aladin.R.string.msg_is_delete_report);
                } else {
                    Integer mode = reportViewModel.mode;
                    // Mode 1 publishes just the first report as the single item. Mode 2 swaps it
                    // into the existing list. Any other mode, or a null mode, publishes nothing
                    // but still clears loading.
                    if (mode != null && mode == 1) {
                        Report report = CollectionsKt.first(res2.getReports());
                        reportViewModel.reportItem.postValue(report);
                    } else if (mode != null && mode == 2) {
                        Report newReport = CollectionsKt.first(res2.getReports());
                        List<Report> currentList = reportViewModel.reportList.getValue();
                        if (currentList != null) {
                            // Replaces every entry whose code equals the new report's code. For
                            // example, with codes [A, B, C] and a new report B, index 1 is
                            // overwritten and the scan still continues to the end.
                            for (Object r : currentList) {
                                int i4 = index + 1;
                                // The index can only go negative after an int overflow, which the
                                // Kotlin helper reports as an error.
                                if (index < 0) {
                                    CollectionsKt.throwIndexOverflow();
                                    throw null;
                                }
                                Report r2 = (Report) r;
                                if (CommonUtil.equalsNullable(r2.getCode(), newReport.getCode())) {
                                    // Setting an element of the list being iterated is allowed,
                                    // since it does not change the list's size.
                                    currentList.set(index, newReport);
                                }
                                index = i4;
                            }
                        }
                        // The same list object is posted back, so observers see it even when no
                        // code matched. If the list was null, null is posted.
                        reportViewModel.reportList.postValue(currentList);
                    }
                }
                reportViewModel.isLoading.postValue(Boolean.FALSE);
                return;
            case 10:
                // Kind 10 finishes the activity first, then removes tagged children from its
                // content view.
                Activity act = (SearchListActivity) target;
                Throwable t3 = (Throwable) o;
                int i5 = SearchListActivity.DEFAULT_VALUE;
                CommonUtil.checkParameterNotNull(act, "this$0");
                CommonUtil.checkParameterNotNull(t3, "it");
                act.finish();
                
                Window w = act.getWindow();
                View dec = w.getDecorView();
                ViewGroup vg1 = (ViewGroup) dec.findViewById(android.R.id.content);
                
                Iterator it3 = RangesKt.until(0, vg1.getChildCount()).iterator();
                while (it3.hasNext()) {
                    int idx = ((IntIterator) it3).nextInt();
                    View child = vg1.getChildAt(idx);
                    if (child != null && CommonUtil.equalsNullable(tag, child.getTag())) {
                        vg1.removeView(child);
                    }
                }
                return;
            case 11:
                // Kind 11 puts the discussion screen into its empty state on error: it clears the
                // input, hides the top arrow, strips tagged children and reports the error.
                LoungeBookDiscussionListActivity discussionActivity = (LoungeBookDiscussionListActivity) target;
                Throwable t4 = (Throwable) o;
                CommonUtil.checkParameterNotNull(discussionActivity, "this$0");
                CommonUtil.checkParameterNotNull(t4, "it");
                
                discussionActivity.showEmptyState();
                discussionActivity.resetEditText();
                
                ImageView arrow = (ImageView) discussionActivity.findViewById(com.evdator.aladin.R.id.iv_gotop);
                // 8 is View.GONE, so the go-to-top arrow is removed from layout and not merely
                // made invisible.
                arrow.setVisibility(8);
                
                Window w2 = discussionActivity.getWindow();
                View dec2 = w2.getDecorView();
                ViewGroup vg2 = (ViewGroup) dec2.findViewById(android.R.id.content);
                
                Iterator it4 = RangesKt.until(0, vg2.getChildCount()).iterator();
                while (it4.hasNext()) {
                    int idx = ((IntIterator) it4).nextInt();
                    View child = vg2.getChildAt(idx);
                    if (child != null && CommonUtil.equalsNullable(tag, child.getTag())) {
                        vg2.removeView(child);
                    }
                }
                // The error handler runs last, after the screen has already been reset.
                LibrarySync.Companion.handleError(discussionActivity, t4);
                return;
            case 12:
                // Kind 12 loads the read-book list into the fragment. It either builds the list UI
                // or falls back to updateReportView when there are no books.
                ReadReportFragment reportFragment = (ReadReportFragment) target;
                HomeAPI.ReadingNoteBookList it5 = (HomeAPI.ReadingNoteBookList) o;
                int i6 = ReadReportFragment.START_PAGE;
                CommonUtil.checkParameterNotNull(reportFragment, "this$0");
                CommonUtil.checkParameterNotNull(it5, "it");
                
                Integer resultTotal = it5.getTotal();
                CommonUtil.checkNotNull(resultTotal);
                // The response total is stored in `page`, and that same value is shown as the
                // count text further down.
                reportFragment.page = resultTotal;
                
                List<ReadBook> books = it5.getBooks();
                CommonUtil.checkParameterNotNull(books, "<set-?>");
                // The fragment's book list is replaced wholesale by the response's books; nothing
                // is merged.
                reportFragment.bookList = books;
                
                String imgUrl = it5.getImageBaseUrl();
                boolean isNullOrBlank = imgUrl == null || StringUtils.isBlank(imgUrl);
                
                // A non-blank image base URL is written to LibrarySync and then saved under
                // KEY_IMAGEBASE_URL. A null or blank one leaves the stored value unchanged.
                if (!isNullOrBlank) {
                    SortTypes.writeImageBaseUrl(it5, LibrarySync.Companion);
                    String key = "KEY_IMAGEBASE_URL";
                    String value = LibrarySync.imageBaseUrl;
                    AppPreferences.putString2(key, value);
                }

                Collection list2 = reportFragment.bookList;
                if (list2 == null) {
                    CommonUtil.throwLateinitError("bookList");
                    throw null;
                }
                
                // With books present, the empty state and search list are hidden (8), while the
                // discussion area, empty-list area and list are shown (0).
                if (!list2.isEmpty()) {
                    SearchDiscussionBinding binding = reportFragment.binding;
                    // Each use re-reads the binding and checks it, so a missing binding is
                    // reported as a lateinit error at the first use.
                    if (binding == null) CommonUtil.throwLateinitError("binding");
                    binding.emptyStateBinding.getRoot().setVisibility(8);
                    
                    binding = reportFragment.binding;
                    if (binding == null) CommonUtil.throwLateinitError("binding");
                    binding.bookDiscussionArea.setVisibility(0);
                    
                    binding = reportFragment.binding;
                    if (binding == null) CommonUtil.throwLateinitError("binding");
                    binding.emptyListArea.setVisibility(0);
                    
                    binding = reportFragment.binding;
                    if (binding == null) CommonUtil.throwLateinitError("binding");
                    binding.searchListArea.setVisibility(8);
                    
                    binding = reportFragment.binding;
                    if (binding == null) CommonUtil.throwLateinitError("binding");
                    binding.discussionList.setVisibility(0);
                    
                    // Image loading is bound to the fragment, and the adapter receives that
                    // manager together with the fragment's context.
                    ImageRequestManager glide = ImageLoader.with(reportFragment);
                    CommonUtil.checkNotNullWithMessage(glide, "with(this)");
                    
                    Context ctx = reportFragment.requireContext();
                    CommonUtil.checkNotNull(ctx);
                    
                    Collection b = reportFragment.bookList;
                    if (b == null) {
                        CommonUtil.throwLateinitError("bookList");
                        throw null;
                    }
                    
                    // Tapping a book goes through this lambda, which captures the fragment.
                    ReportBookOpenLambda lambda = new ReportBookOpenLambda(reportFragment);
                    ReadBookListAdapter adapter = new ReadBookListAdapter(
                            glide, 
                            ctx,
                            (List<ReadBook>) b,
                            lambda
                    );
                    
                    Integer total = reportFragment.page;
                    binding = reportFragment.binding;
                    if (binding == null) CommonUtil.throwLateinitError("binding");
                    // Shows the stored total as text, for example 42 becomes "42".
                    binding.countText.setText(String.valueOf(total));
                    
                    binding = reportFragment.binding;
                    if (binding == null) CommonUtil.throwLateinitError("binding");
                    binding.discussionList.setAdapter(adapter);
                    
                    Context listContext = reportFragment.requireContext();
                    // Orientation 1 is vertical and the list is not reversed.
                    LinearLayoutManager layoutManager = new LinearLayoutManager(listContext, 1, false);
                    
                    binding = reportFragment.binding;
                    if (binding == null) CommonUtil.throwLateinitError("binding");
                    binding.discussionList.setLayoutManager(layoutManager);
                    
                    binding = reportFragment.binding;
                    if (binding == null) CommonUtil.throwLateinitError("binding");
                    // Declares that item changes will not alter the list's own size, which lets
                    // RecyclerView skip relayout of the list itself.
                    binding.discussionList.setHasFixedSize(true);
                    
                    adapter.notifyDataSetChanged();
                    
                    // Tagged children are removed only while the fragment is attached to an
                    // activity; when it is detached this step is skipped.
                    if (reportFragment.getActivity() != null) {
                        Activity hostActivity = reportFragment.getActivity();
                        CommonUtil.checkNotNull(hostActivity);
                        
                        Window w3 = hostActivity.getWindow();
                        View dec3 = w3.getDecorView();
                        ViewGroup vg3 = (ViewGroup) dec3.findViewById(android.R.id.content);
                        
                        Iterator it6 = RangesKt.until(0, vg3.getChildCount()).iterator();
                        while (it6.hasNext()) {
                            int idx = ((IntIterator) it6).nextInt();
                            View child = vg3.getChildAt(idx);
                            if (child != null && CommonUtil.equalsNullable(tag, child.getTag())) {
                                vg3.removeView(child);
                            }
                        }
                    }
                } else {
                    // An empty book list goes to the fragment's report-view update instead of
                    // building the adapter.
                    reportFragment.updateReportView();
                }
                return;
            case 13:
                // Kind 13 turns a password-change response into a result object and passes it to
                // the captured callback.
                Function1 func = (Function1) target;
                ResPwdChange res3 = (ResPwdChange) o;
                CommonUtil.checkParameterNotNull(func, "$callback");
                CommonUtil.checkParameterNotNull(res3, "it");
                
                Integer result = res3.getResult();
                PasswordChangeResult changeResult;
                // Only a result of exactly 0 produces a Message. Any other code, or a null result,
                // produces an Error. Both carry the response message converted to a string.
                if (result != null && result == 0) {
                    changeResult = new PasswordChangeResult.Message(String.valueOf(res3.getMessage()));
                } else {
                    changeResult = new PasswordChangeResult.Error(String.valueOf(res3.getMessage()));
                }
                // The callback is invoked exactly once per response.
                func.invoke(changeResult);
                return;
            case 14:
                // Kind 14 only removes tagged children from the device manager screen; the error
                // itself is otherwise ignored.
                Activity devActivity = (DeviceManagerActivity) target;
                Throwable t6 = (Throwable) o;
                CommonUtil.checkParameterNotNull(devActivity, "this$0");
                CommonUtil.checkParameterNotNull(t6, "it");
                
                Window w4 = devActivity.getWindow();
                View dec4 = w4.getDecorView();
                ViewGroup vg4 = (ViewGroup) dec4.findViewById(android.R.id.content);
                
                Iterator it7 = RangesKt.until(0, vg4.getChildCount()).iterator();
                while (it7.hasNext()) {
                    int idx = ((IntIterator) it7).nextInt();
                    View child = vg4.getChildAt(idx);
                    if (child != null && CommonUtil.equalsNullable(tag, child.getTag())) {
                        vg4.removeView(child);
                    }
                }
                return;
            case 15:
                // Kind 15 reacts to a new reading direction by refreshing the touch-area label and
                // publishing the matching touch area.
                TallaRenFragment csf = (TallaRenFragment) target;
                PageTurnController.ReadingDirection dir = (PageTurnController.ReadingDirection) o;
                int i7 = TallaRenFragment.DEFAULT_VALUE;
                CommonUtil.checkParameterNotNull(csf, "this$0");
                CommonUtil.checkParameterNotNull(dir, "it");
                
                csf.updateTouchAreaLabel();
                
                BDBComicTouchAreaHelper.TOUCH_AREA area;
                // The mapping relies on the enum's declared order: ordinals 0 to 4 become LTOR,
                // RTOL, NEXT_ONLY, TTOB and BTOT in that order.
                switch (dir.ordinal()) {
                    case 0:
                        area = BDBComicTouchAreaHelper.TOUCH_AREA.LTOR;
                        break;
                    case 1:
                        area = BDBComicTouchAreaHelper.TOUCH_AREA.RTOL;
                        break;
                    case 2:
                        area = BDBComicTouchAreaHelper.TOUCH_AREA.NEXT_ONLY;
                        break;
                    case 3:
                        area = BDBComicTouchAreaHelper.TOUCH_AREA.TTOB;
                        break;
                    case 4:
                        area = BDBComicTouchAreaHelper.TOUCH_AREA.BTOT;
                        break;
                    default:
                        // An ordinal above 4 has no mapping and throws instead of publishing a
                        // touch area.
                        throw new kotlin.NoWhenBranchMatchedException();
                }
                
                // postValue hands the area to observers asynchronously. A missing view model is
                // reported as a lateinit error instead.
                ComicViewModel cvm = csf.viewModel;
                if (cvm != null) {
                    cvm.touchAreaLive.postValue(area);
                } else {
                    CommonUtil.throwLateinitError("viewModel");
                    throw null;
                }
                return;
            default:
                // Every kind without its own branch lands here, so target must be an annotation
                // view model and `o` a DataType.
                AnnotationViewModelBase abv = (AnnotationViewModelBase) target;
                DataType type = (DataType) o;
                CommonUtil.checkParameterNotNull(abv, "this$0");
                CommonUtil.checkParameterNotNull(type, "it");
                abv.onEvent(type);
                return;
        }
    }

    /**
     * Kind is ignored: target is always used as the API instance. The boolean, or any exception,
     * comes directly from checkRecordReadBookResult.
     */
    @Override
    public boolean test(Object o) throws Exception {
        return API.checkRecordReadBookResult((API) target, (ResGetRecordReadBookList) o);
    }
}
