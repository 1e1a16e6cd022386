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
import app.collection.CollectionSizes;
import app.db.CommonUtil;
import app.home.category.HomeCategoryViewModel;
import app.lang.ValuePair;
import app.model.AppSingletons;
import app.reactive.Source;
import app.reactive.android.MainSchedulers;
import app.reactive.ext.Disposables;
import app.reactive.internal.RxActions;
import app.reactive.ops.JustObservable;
import app.reactive.ops.SubscribeOnObservable;
import app.services.ServiceRegistry;

/**
 * Keeps the chosen category codes in step with pageOptions for categorySource.selectType, and
 * loads books for them one page at a time.
 */
public final class CategorySelectViewModel
extends BookSelectViewModel
implements CategoryListView.CategoryListener {
    public final List<Category> categories;
    public final LiveData<Integer> selectedCount;
    public final List<String> selectedCodes;
    public final t<Boolean> loadingStateSource;
    public final t<Boolean> loadingState;
    public int page = 1;
    public int lastPage;
    public boolean reset;
    public Parcelable savedState;
    /**
     * Fixed at 1 and reported by getMaxCount.
     */
    public final int pageSize = 1;

    public CategorySelectViewModel(CategorySelectType mType) {
        super(mType);
        CommonUtil.checkParameterNotNull(mType, "mType");
        this.categories = AppSingletons.preferenceStore.getCategories();
        this.selectedCodes = AppSingletons.pageOptions.getSelectedCategories(this.categorySource.selectType);
        // This is the same object as categorySource.listMode, not a separate value.
        this.selectedCount = this.categorySource.listMode;
        this.loadingStateSource = new t<>();
        // Both fields name the one instance built above.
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
        // The list and pageOptions change together, so the two selections stay equal.
        if (found != null) {
            this.selectedCodes.remove(found);
            AppSingletons.pageOptions.removeSelectedCategory(found, this.categorySource.selectType);
        }
        // found is not reassigned above, so one click either removes or adds a code, never both.
        if (found == null) {
            String code = category.getCode();
            this.selectedCodes.add(code);
            CommonUtil.checkParameterNotNull(code, "code");
            AppSingletons.pageOptions.addSelectedCategory(code, this.categorySource.selectType);
        }
        // Every toggle reloads from page 1.
        this.loadBooks(true);
    }

    public final void loadBooks(boolean reset) {
        // Clearing cancellable first drops the subscription of any earlier load, which is added to
        // it below.
        this.cancellable.clear();
        this.loading.l(Boolean.TRUE);
        if (reset) {
            this.page = 1;
        }
        this.reset = reset;
        List<String> codes = this.selectedCodes;
        // Each code is wrapped in single quotes, e.g. A1 and B2 become 'A1' and 'B2'.
        ArrayList quoted = new ArrayList<>(CollectionSizes.collectionSizeOrDefault(codes, 10));
        for (String code : codes) {
            quoted.add("'" + code + "'");
        }
        HomeCategoryViewModel categorySource = this.categorySource;
        // Read after the reset above, so a reset request always sends page 1.
        int currentPage = this.page;
        ValuePair request = new ValuePair<>(quoted, currentPage);
        Source source = new JustObservable<>(request).map(new CallbackDispatcher(categorySource, 6));
        CallbackHandler handler = new CallbackHandler(categorySource, 5);
        // The request runs on secondaryService, and the result goes to BookLoadCallback on the
        // main thread with this call's reset flag.
        Disposables.addTo(new SubscribeOnObservable<>(source, handler)
                .subscribeOn(ServiceRegistry.secondaryService)
                .observeOn(MainSchedulers.mainThread())
                .subscribe(new BookLoadCallback(reset, this), new CallbackDispatcher(this, 8), RxActions.ON_COMPLETE, RxActions.ON_ERROR), this.cancellable);
    }

    @Override
    public List<Category> getCategories() {
        // Each category's select flag is refreshed from selectedCodes on every call. A null list
        // is returned as null.
        List<Category> categories = this.categories;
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
