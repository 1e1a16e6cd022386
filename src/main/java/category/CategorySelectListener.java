/*
 * Acts as a one-argument Kotlin function that forwards a clicked Category to the
 * CategoryListView's current listener and always returns Unit.
 */
package category;

import kotlin.Unit;

import com.evdator.ebook.db.data.Category;
import com.evdator.ebook.ui.custom_view.CategoryListView;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import app.db.CommonUtil;

public final class CategorySelectListener extends Lambda implements Function1 {
    public final CategoryListView categoryListView;

    public CategorySelectListener(CategoryListView categoryListView) {
        super(1);
        this.categoryListView = categoryListView;
    }

    @Override
    public Object invoke(Object o) {
        Category category = (Category) o;
        CommonUtil.checkParameterNotNull(category, "it");
        CategoryListView.CategoryListener listener = categoryListView.listener;
        // The listener is read at click time, so one set later still receives clicks; with none
        // set, the click is ignored.
        if (listener != null) {
            listener.onCategoryClick(category);
        }
        return Unit.INSTANCE;
    }
}
