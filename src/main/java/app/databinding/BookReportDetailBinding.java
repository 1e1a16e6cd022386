/*
 * Binds a book report's detail screen to a ReportViewModel: it observes three LiveData values of
 * the view model and pushes them into the views' text, image, web content and visibility. These
 * values are the report, a processing flag and a page index. A change to an observed value, or a
 * call to a setter, raises a bit in dirtyFlags and requests a rebind. executeBindings then takes
 * and clears those bits and refreshes only the view groups whose masks they hit. Clicks from four
 * views come back through onIndexedClick, which forwards them to the view model or to the
 * navigator activity, and the included status layout is bound in the same pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import app.ui.binding.ViewBindingAdapters;
import app.binding.TextViewBindings;
import app.bookreport.ReportActivity;
import app.bookreport.ReportViewModel;
import app.bookreport.SubmitReportCommentAction;
import app.view.listener.IndexedClickListener;
import app.db.CommonUtil;

import com.evdator.aladin.R;
import com.evdator.ebook.db.data.ReadBook;
import com.evdator.ebook.db.data.Report;
import com.evdator.ebook.ui.EvdatorActivity;
import com.evdator.ebook.ui.purchase.bookreport.BookReportWebView;

import java.util.Objects;

public class BookReportDetailBinding extends BookReportBaseBinding implements IndexedClickListener.IndexedClickCallback {
  /**
   * Describes the one included layout: under the root view (slot 0), the private status layout's
   * binding is placed in slot 16 of the mapped array.
   */
  public static final ViewDataBinding.IncludedLayouts INCLUDES;
  
  /**
   * Gives views with no binding expressions their slots (17 to 19) in the array that mapBindings
   * fills, so the base class constructor receives them.
   */
  public static final SparseIntArray VIEW_ID_MAP;
  
  /**
   * Reports clicks with source 2 to onIndexedClick; executeBindings attaches it to the menu
   * button, whose click opens the report menu.
   */
  public final View.OnClickListener infoClickListener;
  
  /**
   * Source 4; executeBindings attaches it to the top button, whose click resets the view model's
   * page index.
   */
  public final View.OnClickListener likeClickListener;
  
  /**
   * Source 3; executeBindings attaches it to the like layout, whose click runs a
   * SubmitReportCommentAction through the navigator's checkNetworkThen.
   */
  public final View.OnClickListener reportClickListener;
  
  /**
   * Source 1; executeBindings attaches it to the back button, whose click calls the view model's
   * showRefreshing.
   */
  public final View.OnClickListener shareClickListener;
  
  // Dirty bits: 0x1 report, 0x2 processing state, 0x4 included status binding,
  // 0x8 page index, 0x10 navigator, 0x20 view model, 0x40 listeners.
  public long dirtyFlags = -1L;
  
  static {
    // Twenty slots: 0 is the root layout, 1 to 15 are views cast in the private constructor, 16 is
    // the included binding and 17 to 19 come from VIEW_ID_MAP.
    INCLUDES = new ViewDataBinding.IncludedLayouts(20);
    INCLUDES.setIncludes(0, new String[] { "bookreport_private_status_v2" }, new int[] { 16 }, new int[] { R.layout.bookreport_private_status_v2 });
    VIEW_ID_MAP = new SparseIntArray();
    VIEW_ID_MAP.put(R.id.toolbar, 17);
    VIEW_ID_MAP.put(R.id.tv_title, 18);
    VIEW_ID_MAP.put(R.id.book_wrapper, 19);
  }
  
  public BookReportDetailBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 20, INCLUDES, VIEW_ID_MAP));
  }
  
  private BookReportDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Four local observable fields, matching the ids handled in onFieldChange: 0 the report
    // LiveData, 1 the processing LiveData, 2 the included binding, 3 the page index LiveData.
    super(bindingComponent, root, 4, (ConstraintLayout)bindings[19], (ImageView)bindings[2], (ImageView)bindings[7], (ImageView)bindings[13], (ImageView)bindings[15], (ImageView)bindings[1], (LinearLayout)bindings[12], (RadioChoiceBinding)bindings[16], (NestedScrollView)bindings[3], (ConstraintLayout)bindings[17], (BookReportWebView)bindings[11], (TextView)bindings[5], (TextView)bindings[8], (TextView)bindings[14], (TextView)bindings[10], (TextView)bindings[9], (TextView)bindings[6], (TextView)bindings[4], (TextView)bindings[18]);
    this.menuButton.setTag(null);
    this.coverImage.setTag(null);
    this.likeIcon.setTag(null);
    this.topButton.setTag(null);
    this.backButton.setTag(null);
    this.likeLayout.setTag(null);
    ((ConstraintLayout)bindings[0]).setTag(null);
    ViewDataBinding viewDataBinding = this.privateStatus;
    // Registers the included binding as contained in this one, so its rebind requests are routed
    // through this binding.
    if (viewDataBinding != null)
      setContainedBinding(viewDataBinding); 
    this.scrollView.setTag(null);
    this.contentWebView.setTag(null);
    this.titleText.setTag(null);
    this.bookTitleText.setTag(null);
    this.likeCountText.setTag(null);
    this.publisherText.setTag(null);
    this.writerText.setTag(null);
    this.dateText.setTag(null);
    this.openStatusText.setTag(null);
    // Stores this binding on the root view, so a lookup by that view, such as
    // DataBindingUtil.getBinding, returns it.
    root.setTag(R.id.dataBinding, this);
    // Each IndexedClickListener calls onIndexedClick with its fixed number, so one method handles
    // all four clicks; the number, not the field name, decides the action.
    this.infoClickListener = new IndexedClickListener(this, 2);
    this.shareClickListener = new IndexedClickListener(this, 1);
    this.likeClickListener = new IndexedClickListener(this, 4);
    this.reportClickListener = new IndexedClickListener(this, 3);
    invalidateAll();
  }
  
  /**
   * Dispatches a click by the listener number given in the constructor. Each branch reads the
   * fields at click time. It does nothing when the view model, or the navigator where one is
   * needed, is null, and an unknown number is ignored.
   */
  @Override
  public final void onIndexedClick(int sourceId, View view) {
    if (sourceId == 1) {
      ReportViewModel reportViewModel = this.viewModel;
      if (reportViewModel != null)
        reportViewModel.showRefreshing(); 
    } else if (sourceId == 2) {
      ReportActivity reportActivity = this.navigator;
      ReportViewModel reportViewModel = this.viewModel;
      if (reportActivity != null && reportViewModel != null) {
        // The report passed on is the LiveData's current value, which can still be null if no
        // report has been posted.
        LiveData reportItem = reportViewModel.reportItem;
        if (reportItem != null)
          reportActivity.showReportMenu(view, reportViewModel, (Report)reportItem.getValue()); 
      } 
    } else if (sourceId == 3) {
      EvdatorActivity evdatorActivity = this.navigator;
      ReportViewModel reportViewModel = this.viewModel;
      if (evdatorActivity != null && reportViewModel != null) {
        LiveData reportItem = reportViewModel.reportItem;
        if (reportItem != null) {
          Report report = (Report)reportItem.getValue();
          // The report is passed to CommonUtil.checkParameterNotNull before the action is built
          // from the view model and that report.
          Objects.requireNonNull(evdatorActivity);
          CommonUtil.checkParameterNotNull(report, "report");
          evdatorActivity.checkNetworkThen(new SubmitReportCommentAction(reportViewModel, report));
        } 
      } 
    } else if (sourceId == 4) {
      ReportViewModel reportViewModel = this.viewModel;
      if (reportViewModel != null)
        reportViewModel.resetPageIndex(); 
    } 
  }
  
  /**
   * Runs on the rebind pass. Copying and clearing dirtyFlags under the lock means a change that
   * arrives mid-pass sets a fresh bit and schedules another pass instead of being lost. Values are
   * computed only for groups whose bits are set and are applied under the same masks, so the
   * defaults in skipped branches never reach a view.
   */
  @Override
  protected void executeBindings() {
    long l;
    synchronized (this) {
      l = this.dirtyFlags;
      this.dirtyFlags = 0L;
    } 
    ReportViewModel reportViewModel = this.viewModel;
    int likeCount = 0;
    Report report = null;
    int topButtonVisibility;
    String title;
    String writer;
    String coverurl;
    String bookTitle;
    String isopen;
    String regdate;
    String content;
    int pageIndex;
    int menuVisibility;
    int statusVisibility;
    String publisher;
    // 0x6B joins every bit that feeds a computed value; 0x40 is in each mask, so the full refresh
    // from invalidateAll recomputes and reapplies everything.
    if ((0x6BL & l) != 0L) {
      topButtonVisibility = 8;
      long reportFlags = l & 0x61L;
      if (reportFlags != 0L) {
        LiveData reportItem;
        if (reportViewModel != null) {
          reportItem = reportViewModel.reportItem;
        } else {
          reportItem = null;
        } 
        // Observes the LiveData as local field 0, or drops the old observer when it is null; a new
        // report value then returns through onFieldChange as bit 0x1.
        updateLiveDataRegistration(0, reportItem);
        if (reportItem != null) {
          report = (Report)reportItem.getValue();
        } else {
          report = null;
        } 
        ReadBook book;
        Integer reportlike;
        if (report != null) {
          isopen = report.getIsopen();
          regdate = report.getRegdate();
          content = report.getContent();
          title = report.getTitle();
          book = report.getBook();
          reportlike = report.getReportlike();
        } else {
          isopen = null;
          regdate = null;
          content = null;
          title = null;
          book = null;
          reportlike = null;
        } 
        boolean ownReport;
        if (reportViewModel != null) {
          ownReport = reportViewModel.isOwnReport(report);
        } else {
          ownReport = false;
        } 
        if (reportFlags != 0L) {
          if (ownReport) {
            l |= 0x100L;
          } else {
            l |= 0x80L;
          } 
        } 
        if (book != null) {
          publisher = book.getPublisher();
          coverurl = book.getCoverurl();
          bookTitle = book.getTitle();
          writer = book.getWriter();
        } else {
          publisher = null;
          writer = null;
          coverurl = null;
          bookTitle = null;
        } 
        // A missing like count becomes 0.
        likeCount = safeUnbox(reportlike);
        // Ownership decides the menu: an own report gives 0 (VISIBLE), any other report gives 8
        // (GONE).
        if (ownReport) {
          menuVisibility = 0;
        } else {
          menuVisibility = 8;
        } 
      } else {
        likeCount = 0;
        report = null;
        isopen = null;
        regdate = null;
        publisher = null;
        content = null;
        title = null;
        writer = null;
        coverurl = null;
        bookTitle = null;
        menuVisibility = 0;
      } 
      long processingFlags = 0x62L & l;
      if (processingFlags != 0L) {
        LiveData isProcessing;
        if (reportViewModel != null) {
          isProcessing = reportViewModel.isProcessing;
        } else {
          isProcessing = null;
        } 
        updateLiveDataRegistration(1, isProcessing);
        // A null LiveData or null value unboxes to false, so notProcessing is true and the status
        // layout is hidden (8, GONE); while processing it is shown (0, VISIBLE).
        boolean notProcessing = !safeUnbox((isProcessing != null) ? (Boolean)isProcessing.getValue() : null);
        if (processingFlags != 0L) {
          if (notProcessing) {
            l |= 0x400L;
          } else {
            l |= 0x200L;
          } 
        } 
        if (notProcessing) {
          statusVisibility = 8;
        } else {
          statusVisibility = 0;
        } 
      } else {
        statusVisibility = 0;
      } 
      long pageFlags = 0x68L & l;
      if (pageFlags != 0L) {
        LiveData pageIndexData;
        if (reportViewModel != null) {
          pageIndexData = reportViewModel.pageIndex;
        } else {
          pageIndexData = null;
        } 
        updateLiveDataRegistration(3, pageIndexData);
        pageIndex = safeUnbox((pageIndexData != null) ? (Integer)pageIndexData.getValue() : null);
        // The top button shows only past 100: a page index of 101 gives VISIBLE (0), while 100 or
        // less keeps the GONE value set at the start of this block.
        boolean pastThreshold = pageIndex > 100;
        if (pageFlags != 0L) {
          if (pastThreshold) {
            l |= 0x1000L;
          } else {
            l |= 0x800L;
          } 
        } 
        if (pastThreshold)
          topButtonVisibility = 0; 
      } else {
        pageIndex = 0;
        topButtonVisibility = 0;
      } 
    } else {
      regdate = null;
      coverurl = null;
      content = null;
      title = null;
      publisher = null;
      bookTitle = null;
      writer = null;
      isopen = null;
      menuVisibility = 0;
      statusVisibility = 0;
      pageIndex = 0;
      topButtonVisibility = 0;
    } 
    // Report-derived views are written only when the report group ran in this pass, so their
    // values are the ones just computed.
    if ((0x61L & l) != 0L) {
      this.menuButton.setVisibility(menuVisibility);
      ViewBindingAdapters.loadImage(this.coverImage, coverurl);
      ViewBindingAdapters.setFavoriteIcon(this.likeIcon, likeCount);
      BookReportWebView bookReportWebView = this.contentWebView;
      CommonUtil.checkParameterNotNull(bookReportWebView, "view");
      // A null content leaves the previous page in place. Otherwise the text is wrapped into a
      // page by HtmlPage.wrap, pageLoaded is reset to false, and the page is loaded as UTF-8 HTML
      // with no base URL.
      if (content != null) {
        String html = com.google.gson.internal.HtmlPage.wrap(content, false);
        bookReportWebView.pageLoaded = Boolean.FALSE;
        bookReportWebView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
      } 
      TextViewBindings.setTextIfChanged(this.titleText, title);
      TextViewBindings.setTextIfChanged(this.bookTitleText, bookTitle);
      View view = this.likeCountText;
      CommonUtil.checkParameterNotNull(view, "view");
      Integer mycount;
      int myCountValue;
      // The like label is selected only when the report's mycount is above 0; a missing report or
      // count counts as 0.
      if (report != null && (mycount = report.getMycount()) != null) {
        myCountValue = mycount;
      } else {
        myCountValue = 0;
      } 
      view.setSelected(myCountValue > 0);
      TextView textView = this.likeCountText;
      CommonUtil.checkParameterNotNull(textView, "textView");
      // The label is the fixed prefix followed by the number, so a count of 3 shows the prefix and
      // then 3.
      textView.setText(CommonUtil.formatMessage("좋아요 ", Integer.valueOf(likeCount)));
      TextViewBindings.setTextIfChanged(this.publisherText, publisher);
      TextViewBindings.setTextIfChanged(this.writerText, writer);
      textView = this.dateText;
      CommonUtil.checkParameterNotNull(textView, "textView");
      // A null regdate leaves the old text. Otherwise the date and time parts are reformatted
      // separately and joined by a space, giving text of the form yyyy.MM.dd HH:mm.
      if (regdate != null)
        textView.setText(com.google.android.material.datepicker.DateTextHelper.reformat(regdate, "yyyy.MM.dd") + " " + com.google.android.material.datepicker.DateTextHelper.reformat(regdate, "HH:mm")); 
      ViewBindingAdapters.setPublicStatus(this.openStatusText, isopen);
    } 
    // The listener objects are final, so they are attached only on a full refresh.
    if ((l & 0x40L) != 0L) {
      this.menuButton.setOnClickListener(this.infoClickListener);
      this.topButton.setOnClickListener(this.likeClickListener);
      this.backButton.setOnClickListener(this.shareClickListener);
      this.likeLayout.setOnClickListener(this.reportClickListener);
    } 
    if ((0x68L & l) != 0L) {
      this.topButton.setVisibility(topButtonVisibility);
      // Both follow the page index, so the top button's visibility and resetScroll are updated
      // together whenever it changes.
      ViewBindingAdapters.resetScroll(this.scrollView, pageIndex);
    } 
    if ((0x62L & l) != 0L)
      this.privateStatus.getRoot().setVisibility(statusVisibility); 
    // A new view model is handed to the included layout and to the scroll view's listener.
    if ((l & 0x60L) != 0L) {
      this.privateStatus.setViewModel(reportViewModel);
      ViewBindingAdapters.setScrollListener(this.scrollView, reportViewModel);
    } 
    // Flushes the included binding's own pending changes in the same pass.
    executeBindingsOn(this.privateStatus);
  }
  
  /**
   * Reports pending work when this binding has dirty bits or when the included binding still has
   * work.
   */
  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (this.dirtyFlags != 0L)
        return true; 
    } 
    return (!this.privateStatus.hasPendingBindings()) ? false : true;
  }
  
  /**
   * Replaces the flags with 0x40 alone, and every mask in executeBindings contains that bit. The
   * next pass therefore rebinds all views and reattaches the listeners; the included binding is
   * invalidated as well.
   */
  @Override
  public void invalidateAll() {
    synchronized (this) {
      this.dirtyFlags = 64L;
    } 
    this.privateStatus.invalidateAll();
    requestRebind();
  }
  
  /**
   * Turns a change notice from an observed field into its dirty bit: field 0 gives 0x1, 1 gives
   * 0x2, 2 (the included binding) gives 0x4 and 3 gives 0x8. Only fieldId 0, a change of the whole
   * value, counts. Returning true asks for a rebind, while any other field or id returns false.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    if (localFieldId != 0) {
      if (localFieldId != 1) {
        if (localFieldId != 2) {
          if (localFieldId != 3)
            return false; 
          androidx.lifecycle.MutableLiveData observable = (androidx.lifecycle.MutableLiveData)object;
          if (fieldId != 0)
            return false; 
          synchronized (this) {
            this.dirtyFlags |= 0x8L;
            return true;
          } 
        } 
        RadioChoiceBinding includedBinding = (RadioChoiceBinding)object;
        if (fieldId != 0)
          return false; 
        synchronized (this) {
          this.dirtyFlags |= 0x4L;
          return true;
        } 
      } 
      androidx.lifecycle.MutableLiveData observable = (androidx.lifecycle.MutableLiveData)object;
      if (fieldId != 0)
        return false; 
      synchronized (this) {
        this.dirtyFlags |= 0x2L;
        return true;
      } 
    } 
    androidx.lifecycle.MutableLiveData observable = (androidx.lifecycle.MutableLiveData)object;
    if (fieldId != 0)
      return false; 
    synchronized (this) {
      this.dirtyFlags |= 0x1L;
      return true;
    } 
  }
  
  /**
   * The included binding gets the same lifecycle owner, so its LiveData are observed for the same
   * lifetime as this binding's.
   */
  @Override
  public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    this.privateStatus.setLifecycleOwner(lifecycleOwner);
  }
  
  /**
   * Stores the navigator that onIndexedClick uses for the menu and comment actions, marks bit 0x10
   * and notifies property id 1 before requesting a rebind.
   */
  @Override
  public void setUiState(ReportActivity navigator) {
    this.navigator = navigator;
    synchronized (this) {
      this.dirtyFlags |= 0x10L;
    } 
    notifyPropertyChanged(1);
    requestRebind();
  }
  
  /**
   * Bit 0x20 is in the report, processing, page and view model masks of executeBindings. A new
   * view model therefore re-registers all three LiveData and refreshes every view that depends on
   * them.
   */
  @Override
  public void setViewModel(ReportViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized (this) {
      this.dirtyFlags |= 0x20L;
    } 
    notifyPropertyChanged(18);
    requestRebind();
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout's variables are set through the typed setters; no BR id names one of them.
        return false;
    }
}
