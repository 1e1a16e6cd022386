/*
 * View model for choosing book categories and loading the matching books page by page. The
 * selected codes come from pageOptions for the screen's select type, and each toggle is written
 * both to that in-memory list and back to pageOptions. Every toggle reloads from page 1 through
 * loadBooks. Its Rx chain calls the API on an io thread and hands the result to BookLoadCallback
 * on the main thread, which advances page and posts the books; errors go to CallbackDispatcher.
 */
package app.home;

import android.os.Parcelable;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.evdator.ebook.db.data.Category;
import com.evdator.ebook.db.data.CategorySelectType;
import com.evdator.ebook.ui.custom_view.CategoryListView;

import java.util.ArrayList;
import java.util.List;

import app.callback.CallbackDispatcher;
import app.callback.CallbackHandler;
import app.db.CommonUtil;
import app.home.category.HomeCategoryViewModel;
import app.image.LibrarySync;
import app.model.AppSingletons;
import io.reactivex.schedulers.Schedulers;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.functions.Functions;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;

public final class CategorySelectViewModel
extends BookSelectViewModel
implements CategoryListView.CategoryListener {
    public final List<Category> categories;
    public final LiveData<Integer> selectedCount;
    public final List<String> selectedCodes;
    public final MutableLiveData<Boolean> loadingStateSource;
    public final MutableLiveData<Boolean> loadingState;
    public int page = 1;
    public int lastPage;
    public boolean reset;
    public Parcelable savedState;
    /**
     * Fixed at 1 and returned by getMaxCount.
     */
    public final int pageSize = 1;

    public CategorySelectViewModel(CategorySelectType mType) {
        super(mType);
        CommonUtil.checkParameterNotNull(mType, "mType");
        this.categories = AppSingletons.preferenceStore.getCategories();
        this.selectedCodes = AppSingletons.pageOptions.getSelectedCategories(this.categorySource.selectType);
        this.selectedCount = this.categorySource.listMode;
        this.loadingStateSource = new MutableLiveData<>();
        this.loadingState = this.loadingStateSource;
    }

    @Override
    public void onCategoryClick(Category category) {
        // Toggle the clicked category's code in the stored selection
        String found = null;
        for (String code : this.selectedCodes) {
            if (CommonUtil.equalsNullable(code, category.getCode())) {
                found = code;
                break;
            }
        }
        // Example: with the selection ['A', 'B'], clicking B removes it and leaves ['A']. Clicking
        // C afterwards adds it, giving ['A', 'C'].
        if (found != null) {
            this.selectedCodes.remove(found);
            AppSingletons.pageOptions.removeSelectedCategory(found, this.categorySource.selectType);
        }
        if (found == null) {
            String code = category.getCode();
            this.selectedCodes.add(code);
            CommonUtil.checkParameterNotNull(code, "code");
            AppSingletons.pageOptions.addSelectedCategory(code, this.categorySource.selectType);
        }
        // Passing true restarts at page 1, so the list is rebuilt with its total-count entry
        // instead of being appended to.
        this.loadBooks(true);
    }

    public final void loadBooks(boolean reset) {
        // Clearing first drops the subscriptions that earlier calls added to cancellable. This
        // keeps an older response from replacing the list built for this request.
        this.cancellable.clear();
        this.mutableLoading.postValue(Boolean.TRUE);
        if (reset) {
            this.page = 1;
        }
        this.reset = reset;
        List<String> codes = this.selectedCodes;
        // Each code is wrapped in single quotes, so A01 is sent as 'A01'. The list is presized to
        // the number of codes.
        ArrayList quoted = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(codes, 10));
        for (String code : codes) {
            quoted.add("'" + code + "'");
        }
        HomeCategoryViewModel categorySource = this.categorySource;
        // The page is read before subscribing, so a later change to page does not alter this
        // request.
        int currentPage = this.page;
        Pair<List<String>, Integer> request = new Pair<>(quoted, currentPage);
        // The request asks for one page of the screen's book type in the chosen categories.
        Observable source = Observable.just(request).flatMap(it -> categorySource.api.GetCategoryBookList(
                LibrarySync.Companion.getUserToken(), categorySource.selectType.toBookType(), it.getSecond(),
                categorySource.selectType.toBookCount(), "", it.getFirst(), "", 1).toObservable());
        CallbackHandler handler = new CallbackHandler(categorySource, 5);
        this.cancellable.add(source.map(handler)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BookLoadCallback(reset, this), new CallbackDispatcher(this, 4), Functions.EMPTY_ACTION, Functions.emptyConsumer()));
    }

    @Override
    public List<Category> getCategories() {
        List<Category> categories = this.categories;
        // Sets each category's select flag from whether its code is in selectedCodes, which
        // changes the shared Category objects themselves. A null list is returned unchanged.
        if (categories != null) {
            for (Category category : categories) {
                category.setSelect(this.selectedCodes.contains(category.getCode()));
            }
        }
        return this.categories;
    }

    @Override
    public int getMaxCount() {
        return this.pageSize;
    }
}
