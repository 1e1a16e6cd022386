/*
 * View model for the recommendation detail screen that keeps the category filter and reloads books
 * when the filter changes. Categories come from AppSingletons.preferenceStore, and the selected
 * codes come from AppSingletons.pageOptions under the RECOMMEND_DETAIL select type.
 * onCategoryClick toggles a code in both the in-memory list and pageOptions, then calls loadBooks
 * to restart the background load. getCategories syncs each category's select flag with the
 * selected codes before returning them.
 */
package app.home2;

import android.os.Parcelable;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.evdator.ebook.db.data.Category;
import com.evdator.ebook.db.data.CategorySelectType;
import com.evdator.ebook.ui.custom_view.CategoryListView;

import java.util.Iterator;
import java.util.List;

import app.home.category.HomeCategoryViewModel;
import app.listeners.ListenerDispatcher;
import app.model.AppSingletons;

public final class RecommendDetailViewModel extends BookListViewModel implements CategoryListView.CategoryListener {

    /**
     * Fixed at 1 and returned by getMaxCount.
     */
    public final int maxCount;
    public final HomeCategoryViewModel detailViewModel;
    public final io.reactivex.disposables.CompositeDisposable disposables;
    /**
     * The same LiveData object as detailViewModel.listMode.
     */
    public final LiveData<Integer> countLiveData;

    public final List<Category> categories;

    /**
     * In-memory copy of the selection, kept in step with pageOptions by onCategoryClick.
     */
    public final List<String> selectedCodes;

    public final androidx.lifecycle.MutableLiveData<Boolean> isLoading;
    /**
     * Alias of isLoading; both fields hold the same MutableLiveData.
     */
    public final androidx.lifecycle.MutableLiveData<Boolean> isLoadingData;
    public Parcelable savedListState;
    public int savedPosition;

    public RecommendDetailViewModel() {
        super();
        this.detailViewModel = new HomeCategoryViewModel(CategorySelectType.RECOMMEND_DETAIL);
        this.disposables = new io.reactivex.disposables.CompositeDisposable();
        this.countLiveData = this.detailViewModel.listMode;
        AppSingletons instance = AppSingletons.INSTANCE;
        this.categories = AppSingletons.preferenceStore.getCategories();
        this.selectedCodes = AppSingletons.pageOptions.getSelectedCategories(this.detailViewModel.selectType);
        this.isLoading = new androidx.lifecycle.MutableLiveData<>();
        this.isLoadingData = this.isLoading;
        this.maxCount = 1;
        // Called last, so disposables and selectedCodes already exist when the first load starts.
        this.loadBooks();
    }

    @Override
    public int getMaxCount() {
        return this.maxCount;
    }

    @Override
    public void onCategoryClick(Category category) {
        String selected = null;
        // Finds the first selected code that equals the clicked category's code.
        Iterator<String> iterator = this.selectedCodes.iterator();
        while (iterator.hasNext()) {
            String item = iterator.next();
            if (kotlin.jvm.internal.Intrinsics.areEqual(item, category.getCode())) {
                selected = item;
                break;
            }
        }

        kotlin.Unit selectUnit = null;
        if (selected != null) {
            this.selectedCodes.remove(selected);
            HomeCategoryViewModel viewModel = this.detailViewModel;
            AppSingletons instance = AppSingletons.INSTANCE;
            AppSingletons.pageOptions.removeSelectedCategory(selected, viewModel.selectType);
            selectUnit = kotlin.Unit.INSTANCE;
        }

        // the code was not selected yet, so select it
        if (selectUnit == null) {
            String selectedCode = category.getCode();
            this.selectedCodes.add(selectedCode);
            HomeCategoryViewModel viewModel = this.detailViewModel;
            AppSingletons instance = AppSingletons.INSTANCE;
            AppSingletons.pageOptions.addSelectedCategory(selectedCode, viewModel.selectType);
        }

        // Reloads after either a removal or an addition.
        this.loadBooks();
    }

    @Override
    public void onCleared() {
        // Disposes every pending load when the view model is cleared.
        this.disposables.dispose();
    }

    @Override
    public List<Category> getCategories() {
        // Null categories are returned as null. Otherwise each flag is overwritten in place; for
        // example, with selected codes ["A"], category A is marked selected and every other
        // category unselected.
        if (this.categories != null) {
            Iterator<Category> iterator = this.categories.iterator();

            while (iterator.hasNext()) {
                Category category = iterator.next();
                category.setSelect(this.selectedCodes.contains(category.getCode()));
            }
        }

        return this.categories;
    }

    public final void loadBooks() {
        // Clearing first disposes any load still running, so only the load for the latest
        // selection continues.
        this.disposables.clear();
        // selectedBooks is captured when loadBooks is called, and the mapping step runs on the io
        // scheduler.
        io.reactivex.Observable observable = io.reactivex.Observable.just(this.selectedBooks)
                .observeOn(io.reactivex.schedulers.Schedulers.io())
                .map(new ListenerDispatcher(this, 7));
        io.reactivex.functions.Consumer<Object> emptyConsumer = io.reactivex.internal.functions.Functions.emptyConsumer();
        // Results and completion are ignored, because all effects come from the mapping step;
        // errors go to RxJava's missing-error handler.
        this.disposables.add(observable.subscribe(emptyConsumer, io.reactivex.internal.functions.Functions.ON_ERROR_MISSING, io.reactivex.internal.functions.Functions.EMPTY_ACTION, emptyConsumer));
    }
}
