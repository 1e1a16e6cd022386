/*
 * Concrete view model for the read-book list, and also the listener of the category list view.
 * getCategories marks each category as selected when its code is in categoryCodes; onCategoryClick
 * adds or removes the clicked code in both categoryCodes and pageOptions, then calls
 * notifyDataChanged.
 */
package ui.readbook;

import com.evdator.ebook.db.data.Category;
import com.evdator.ebook.db.data.CategorySelectType;
import com.evdator.ebook.ui.custom_view.CategoryListView;

import kotlin.Unit;
import app.db.CommonUtil;
import app.model.AppSingletons;

import java.util.Iterator;
import java.util.List;

public final class ReadBookViewModel extends BaseReadBookViewModel implements CategoryListView.CategoryListener {
    @Override
    public List<Category> getCategories() {
        // When categories is null, nothing is marked and null is returned.
        Iterable iterable = this.categories;
        if (iterable != null) {
            Iterator<Category> it2 = iterable.iterator();
            while (it2.hasNext()) {
                Category next = it2.next();
                next.setSelect(this.categoryCodes.contains(next.getCode()));
            }
        }
        return this.categories;
    }

    // Toggles the clicked category in the saved selection.
    @Override
    public void onCategoryClick(Category category) {
        Object obj;
        // Linear search for the clicked code; equalsNullable also lets a null code match a null
        // entry.
        Iterator<String> it2 = this.categoryCodes.iterator();
        while (true) {
            if (!it2.hasNext()) {
                obj = null;
                break;
            }
            obj = it2.next();
            if (CommonUtil.equalsNullable((String) obj, category.getCode())) {
                break;
            }
        }
        String str = (String) obj;
        Unit result = null;
        // A code that is found is removed and one that is not is added: with codes A and B,
        // clicking B leaves A, and clicking C then gives A and C.
        if (str != null) {
            this.categoryCodes.remove(str);
            AppSingletons appSingletons = AppSingletons.INSTANCE;
            AppSingletons.pageOptions.removeSelectedCategory(str, CategorySelectType.READBOOK);
            result = Unit.INSTANCE;
        }
        if (result == null) {
            String code = category.getCode();
            this.categoryCodes.add(code);
            AppSingletons appSingletons = AppSingletons.INSTANCE;
            AppSingletons.pageOptions.addSelectedCategory(code, CategorySelectType.READBOOK);
        }
        // Notifies in both cases, so the list filters again with the new selection.
        notifyDataChanged();
    }
}
