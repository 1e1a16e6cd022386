/*
 * Book detail screen for the book whose code arrives in the launching intent, with purchase and
 * library buttons. onCreate binds the layout, gets both view models, reads the extras and starts a
 * reading-report request. It then looks up the stored reading record and builds the Book either
 * from the file source or from that record. Finally it binds the views and requests extra book
 * info, which LoadResultConsumer applies. The getters throw until onCreate has set their field, so
 * the other methods depend on onCreate having run.
 */
package app.home.bookinfo;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.callback.ResultHandler;
import app.click.FlInkClickListener;
import app.click.ClickDispatcher3;
import app.click.FlagHelper;
import app.click.TypedRequestBuilder;
import app.click.ResultListener;
import app.click.UiAction;
import app.click.ViewClickListener;
import app.databinding.ActivityUpdateBookInfoBinding;
import app.db.CommonUtil;
import app.failure.ModelErrorHandler;
import app.handler.ModelResultHandler;
import app.image.LibrarySync;
import app.model.AppSingletons;
import app.notes.AnnotationViewModelBase;
import app.util.ImageLoader;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.internal.functions.Functions;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.evdator.ebook.db.data.Book;
import com.evdator.ebook.db.data.ReadBook;
import com.evdator.ebook.ui.EvdatorActivity;
import com.evdator.ebook.ui.home.api.HomeAPI;
import com.evdator.ebook.ui.purchase.PurchaseActivity;

import ui.readbook.ReadBookReadingViewModel;

public abstract class UpdateBookInfoActivity2 extends EvdatorActivity implements ResultListener {
    public static final int DEFAULT_FLAG = 0;
    /**
     * Assigned in onCreate from setContentView; getBinding throws while it is null.
     */
    public ActivityUpdateBookInfoBinding binding;
    public HomeViewModel homeModel;
    public ReadBookReadingViewModel readBookModel;
    public Book book;
    public ReadBook readBook;
    /**
     * Set to this in onCreate; the callbacks reach the window through getInstance().
     */
    public UpdateBookInfoActivity2 instance;
    /**
     * Both this and bookCode default to empty and are replaced by the intent extras; each stays
     * empty when its extra is missing.
     */
    public String groupTitle = "";
    public String bookCode = "";
    public HomeAPI api = new HomeAPI();
    /**
     * True loads the book from the local file source; false rebuilds it from the reading record.
     */
    public boolean isHome = true;
    /**
     * Holds this screen's own requests; onDestroy disposes all of them.
     */
    public CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Starts at -1; PurchaseResultCallback sets it to 0 when called with false.
     */
    public int purchaseStatus = -1;

    /**
     * Opens the purchase screen for the current book code with the given isdown extra, then
     * finishes this screen so that back does not return here.
     */
    public final void startPurchase(int isDown) {
        Intent intent = new Intent();
        intent.setClass(getApplicationContext(), PurchaseActivity.class);
        intent.setFlags(67108864);
        intent.putExtra("isdown", isDown);
        intent.putExtra("bookcode", bookCode);
        startActivity(intent);
        finish();
    }

    @SuppressLint("SetTextI18n")
    public void bindUi() {
        String title = groupTitle;
        // A blank title hides the whole group row with 8 (View.GONE) rather than showing an empty
        // row.
        if (title == null || kotlin.text.StringsKt.isBlank(title)) {
            getBinding().groupTitleLayout.setVisibility(8);
        } else {
            getBinding().groupTitleLayout.setVisibility(0);
            getBinding().groupTitleText.setText(groupTitle);
        }
        String category = getBook().getCategory();
        if (category == null || kotlin.text.StringsKt.isBlank(category)) {
            getBinding().categoryLayout.setVisibility(8);
        } else {
            getBinding().categoryLayout.setVisibility(0);
            String bookCategory = getBook().getCategory();
            TextView typeText;
            String typeName;
            // A category starting with UCTA gets the first label, and any other non-blank category
            // gets eBook; for example, UCTA01 takes the first branch and ABC shows eBook.
            if (bookCategory != null && bookCategory.startsWith("UCTA")) {
                typeText = getBinding().bookTypeText;
                typeName = "\uc624\ub514\uc624\ubd81";
            } else {
                typeText = getBinding().bookTypeText;
                typeName = "eBook";
            }
            typeText.setText(typeName);
        }
        getBinding().backButton.setOnClickListener(new FlInkClickListener(this, 2));
        getBinding().moreButton.setOnClickListener(new ViewClickListener(this, 3));
        getBinding().purchaseButton.setOnClickListener(new ClickDispatcher3(this, 1));
        getBinding().libraryButton.setOnClickListener(new ViewClickListener(this, 2));
        // Relabels the library button from the stored reading record; a null record gives the
        // not-in-library labels.
        updateActionButton(readBook);
        getBinding().titleText.setText(getBook().getTitle());
        // A null or blank subtitle removes the row with View.GONE; otherwise the row is shown with
        // the text.
        if (getBook().getSubtitle() != null) {
            String subtitle = getBook().getSubtitle();
            Intrinsics.checkNotNull(subtitle);
            if (!kotlin.text.StringsKt.isBlank(subtitle)) {
                getBinding().subtitleText.setVisibility(0);
                getBinding().subtitleText.setText(getBook().getSubtitle());
            } else {
                getBinding().subtitleText.setVisibility(8);
            }
        } else {
            getBinding().subtitleText.setVisibility(8);
        }
        String writer = getBook().getWriter();
        // Unlike the subtitle, a null or blank writer uses 4 (View.INVISIBLE), so the row keeps
        // its space.
        if (writer != null && !kotlin.text.StringsKt.isBlank(writer)) {
            getBinding().writerText.setText(Intrinsics.stringPlus(getBook().getWriter(), " \uc800"));
        } else {
            getBinding().writerText.setVisibility(4);
        }
        LibrarySync.Companion companion = LibrarySync.Companion;
        // The cover address is the shared image base URL with the book's cover path appended. The
        // placeholder shows while the image loads, and the same image replaces a failed load.
        Uri uri = Uri.parse(Intrinsics.stringPlus(LibrarySync.imageBaseUrl, getBook().getCoverurl()));
        TypedRequestBuilder request = (TypedRequestBuilder) ImageLoader.with(this).asDrawable();
        request.load(uri);
        request.placeholder(com.evdator.aladin.R.drawable.img_no_image);
        request.error(com.evdator.aladin.R.drawable.img_no_image);
        request.into(getBinding().coverImage);
    }

    /**
     * Order matters here: binding, both view models and instance must be set before any getter
     * below, and book must be set before bindUi.
     */
    @Override
    @SuppressLint("SetTextI18n")
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ViewDataBinding contentBinding = DataBindingUtil.setContentView(this,
                com.evdator.aladin.R.layout.activity_update_book_info);
        CommonUtil.checkNotNullWithMessage(contentBinding, "setContentView(this, R.l\u2026ctivity_update_book_info)");
        binding = (ActivityUpdateBookInfoBinding) contentBinding;

        // Looks the view model up in the store under its default key, creating it when missing.
        ViewModel viewModel = new ViewModelProvider(this).get(HomeViewModel.class);
        CommonUtil.checkNotNullWithMessage(viewModel, "of(this).get(HomeViewModel::class.java)");
        homeModel = (HomeViewModel) viewModel;
        // Must come before getInstance() a few lines down, which throws while instance is null.
        instance = this;

        ViewModel readViewModel = new ViewModelProvider(this).get(ReadBookReadingViewModel.class);
        CommonUtil.checkNotNullWithMessage(readViewModel, "of(this).get(ReadBookReadingViewModel::class.java)");
        readBookModel = (ReadBookReadingViewModel) readViewModel;

        FlagHelper.showProgress(getInstance());
        Intent intent = getIntent();
        String titleExtra = intent.getStringExtra("group_title");
        // Missing extras fall back to an empty title, an empty code and isHome true.
        groupTitle = titleExtra == null ? "" : titleExtra;
        String codeExtra = intent.getStringExtra("bookcode");
        bookCode = codeExtra != null ? codeExtra : "";
        isHome = intent.getBooleanExtra("isHome", true);

        ReadBookReadingViewModel readingModel = getReadBookModel();
        String reportCode = bookCode;
        CommonUtil.checkParameterNotNull(reportCode, "bookCode");
        HomeAPI readingApi = readingModel.api;
        LibrarySync.Companion companion = LibrarySync.Companion;
        // This request has no observeOn, so its handlers run on whatever thread the observable
        // emits on. It is owned by the reading model's disposables, not by this screen's.
        readingModel.disposables.add(readingApi.GetReadBookReportList(companion.getUserToken(), reportCode, "N", "Y", 1, 1, 1)
                .subscribe(new ModelResultHandler(readingModel, 10), new ModelErrorHandler(readingModel, 10),
                        Functions.EMPTY_ACTION, Functions.emptyConsumer()));

        getReadBookModel();
        String readCode = bookCode;
        CommonUtil.checkParameterNotNull(readCode, "bookcode");
        AppSingletons singletons = AppSingletons.INSTANCE;
        // Null when the book has no stored reading record; later steps treat null as not in the
        // library.
        readBook = AppSingletons.userHelper.findReadBook(readCode);

        Book loadedBook;
        if (isHome) {
            getHomeModel();
            String homeCode = bookCode;
            CommonUtil.checkParameterNotNull(homeCode, "bookCode");
            loadedBook = AppSingletons.fileSource.findBook(homeCode);
            // On the home path the book must exist in the local file source; otherwise this throws
            // out of onCreate.
            Intrinsics.checkNotNull(loadedBook);
        } else {
            // Builds the book from the stored reading record.
            loadedBook = new Book();
            // If readBook is null, every copied field stays null.
            ReadBook book1 = readBook;
            loadedBook.setBookcode(book1 == null ? null : book1.getBookcode());
            ReadBook book2 = readBook;
            loadedBook.setIsbn(book2 == null ? null : book2.getIsbn());
            ReadBook book3 = readBook;
            loadedBook.setTitle(book3 == null ? null : book3.getTitle());
            ReadBook book4 = readBook;
            loadedBook.setSubtitle(book4 == null ? null : book4.getSubtitle());
            ReadBook book5 = readBook;
            loadedBook.setWriter(book5 == null ? null : book5.getWriter());
            ReadBook book6 = readBook;
            loadedBook.setPublisher(book6 == null ? null : book6.getPublisher());
            ReadBook book7 = readBook;
            loadedBook.setPublishdate(book7 == null ? null : book7.getPublishdate());
            ReadBook book8 = readBook;
            loadedBook.setCoverurl(book8 == null ? null : book8.getCoverurl());
            ReadBook book9 = readBook;
            loadedBook.setThumburl(book9 == null ? null : book9.getThumburl());
            ReadBook book10 = readBook;
            loadedBook.setCategory(book10 == null ? null : book10.getCategory());
            ReadBook book11 = readBook;
            loadedBook.setFiletype(book11 == null ? null : book11.getFiletype());
            ReadBook book12 = readBook;
            loadedBook.setLimitage(book12 == null ? null : book12.getLimitage());
            ReadBook book13 = readBook;
            loadedBook.setSeries(book13 == null ? null : book13.getSeries());
            ReadBook book14 = readBook;
            Integer noSeries = null;
            // Seriesno is an Integer, so a missing record leaves it null rather than 0.
            loadedBook.setSeriesno(book14 != null ? book14.getSeriesno() : noSeries);
        }
        // Assigned before bindUi, which reads it through getBook.
        book = loadedBook;
        bindUi();

        LoadResultConsumer onLoaded = new LoadResultConsumer(this, 0);
        ResultHandler onFailed = new ResultHandler(this, 6);
        // Results arrive on the main thread: LoadResultConsumer kind 0 handles success and the
        // ResultHandler handles the error.
        disposables.add(api.GetBookInfoList(companion.getUserToken(), bookCode, 1).observeOn(AndroidSchedulers.mainThread())
                .subscribe(onLoaded, onFailed));
    }

    /**
     * Stores the record as readBook, picks a label pair, and hands a callback to the home model's
     * queryHasItems; that callback sets one label of the pair for true and the other for false. A
     * record with status D counts as not in the library, as a null record does, while any other
     * status, for example A, takes the in-library pair.
     */
    public void updateActionButton(ReadBook book) {
        readBook = book;
        AnnotationViewModelBase model;
        Function1<Boolean, Unit> callback;
        if (book != null && !CommonUtil.equalsNullable(book.getStatus(), "D")) {
            model = getHomeModel();
            final class InLibraryLabel extends Lambda implements Function1 {
                @Override
                public Object invoke(Object o) {
                    int textId = ((Boolean) o).booleanValue() ? com.evdator.aladin.R.string.update_book_info_return
                            : com.evdator.aladin.R.string.update_book_info_remove;
                    UpdateBookInfoActivity2.this.getBinding().libraryButton.setText(UpdateBookInfoActivity2.this.getString(textId));
                    return Unit.INSTANCE;
                }

                public InLibraryLabel() {
                    super(1);
                }
            }
            callback = new InLibraryLabel();
        } else {
            model = getHomeModel();
            final class NotInLibraryLabel extends Lambda implements Function1 {
                @Override
                public Object invoke(Object o) {
                    int textId = ((Boolean) o).booleanValue() ? com.evdator.aladin.R.string.update_book_info_rent
                            : com.evdator.aladin.R.string.update_book_info_add;
                    UpdateBookInfoActivity2.this.getBinding().libraryButton.setText(UpdateBookInfoActivity2.this.getString(textId));
                    return Unit.INSTANCE;
                }

                public NotInLibraryLabel() {
                    super(1);
                }
            }
            callback = new NotInLibraryLabel();
        }
        model.queryHasItems(callback);
    }

    public final ActivityUpdateBookInfoBinding getBinding() {
        ActivityUpdateBookInfoBinding current = binding;
        if (current == null) {
            // throw null would raise NullPointerException if the helper ever returned, so this
            // getter never returns null; the other getters below follow the same pattern.
            CommonUtil.throwLateinitError("binding");
            throw null;
        }
        return current;
    }

    public final Book getBook() {
        Book current = book;
        if (current == null) {
            CommonUtil.throwLateinitError("book");
            throw null;
        }
        return current;
    }

    public final HomeViewModel getHomeModel() {
        HomeViewModel current = homeModel;
        if (current == null) {
            CommonUtil.throwLateinitError("homeModel");
            throw null;
        }
        return current;
    }

    /**
     * Turns plain text into styled text by replacing each newline with <br/> before parsing; for
     * example, a, newline, b becomes a<br/>b. Null text is passed to Html.fromHtml as null.
     */
    public final Spanned toHtml(String text) {
        String html;
        if (text == null) {
            html = null;
        } else {
            html = kotlin.text.StringsKt.replace(text, "\n", "<br/>", false);
        }
        Spanned spanned;
        String message;
        // API 24 and above use the two-argument overload with flags 0, since older versions have
        // only the one-argument form. Each message string is just the text for the null check.
        if (Build.VERSION.SDK_INT >= 24) {
            spanned = Html.fromHtml(html, 0);
            message = "{\n            Html.fromH\u2026ML_MODE_LEGACY)\n        }";
        } else {
            spanned = Html.fromHtml(html);
            message = "{\n            Html.fromHtml(text)\n        }";
        }
        CommonUtil.checkNotNullWithMessage(spanned, message);
        return spanned;
    }

    public final UpdateBookInfoActivity2 getInstance() {
        UpdateBookInfoActivity2 current = instance;
        if (current == null) {
            CommonUtil.throwLateinitError("instance");
            throw null;
        }
        return current;
    }

    public final ReadBookReadingViewModel getReadBookModel() {
        ReadBookReadingViewModel current = readBookModel;
        if (current == null) {
            CommonUtil.throwLateinitError("readBookModel");
            throw null;
        }
        return current;
    }

    /**
     * Fills the category rows from the extra book info; when the response has no book, nothing
     * changes.
     */
    public void bindBookInfo(HomeAPI.HomeBookInfoList list) {
        HomeAPI.BookInfo info = list.getBook();
        if (info == null) {
            return;
        }
        String mainCate = info.getMain_cate();
        // Each category text is hidden together with its divider, so no divider is left showing
        // for a blank level.
        if (mainCate == null || kotlin.text.StringsKt.isBlank(mainCate)) {
            getBinding().mainCategoryText.setVisibility(8);
            getBinding().mainCategoryDivider.setVisibility(8);
        } else {
            getBinding().mainCategoryText.setVisibility(0);
            getBinding().mainCategoryDivider.setVisibility(0);
            getBinding().mainCategoryText.setText(info.getMain_cate());
        }
        String middleCate = info.getMiddle_cate();
        if (middleCate == null || kotlin.text.StringsKt.isBlank(middleCate)) {
            getBinding().middleCategoryText.setVisibility(8);
            getBinding().middleCategoryDivider.setVisibility(8);
        } else {
            getBinding().middleCategoryText.setVisibility(0);
            getBinding().middleCategoryDivider.setVisibility(0);
            getBinding().middleCategoryText.setText(info.getMiddle_cate());
        }
    }

    @Override
    public void onResult(UiAction clicked) {
        // Only checks the argument; clicks reported here change nothing on this screen.
        CommonUtil.checkParameterNotNull(clicked, "clicked");
    }

    @Override
    public void onDestroy() {
        // Disposing first cancels this screen's pending requests, so no callback touches views
        // after destroy; the reading-report request is held by the reading model instead.
        disposables.dispose();
        super.onDestroy();
    }
}
