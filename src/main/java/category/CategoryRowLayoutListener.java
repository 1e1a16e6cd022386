/*
 * Runs after a layout pass of the category row, measuring each category name to find the first
 * label whose right edge would reach the more button's x position. A blank Category is inserted in
 * a mutable copy of the list at that index, and the copy is submitted to the adapter's differ. The
 * listener then unregisters itself from the more button's view tree observer, so later layout
 * passes do not insert more blanks.
 */
package category;

import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageButton;
import android.widget.TextView;

import com.evdator.aladin.R;
import com.evdator.ebook.db.data.Category;
import com.evdator.ebook.ui.custom_view.CategoryListView;

import app.db.CommonUtil;

import kotlin.collections.CollectionsKt;

import category2.CategoryAdapter;

import java.util.List;
import java.util.Objects;

public final class CategoryRowLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * The source list is only read; inserts go to a copy so the caller's list stays unchanged.
     */
    public final List<Category> categories;
    public final CategoryListView categoryListView;

    @Override
    public void onGlobalLayout() {
        // An empty category is inserted at the first position whose label
        // would reach the x position of the more button.

        final List<Category> categoryList =
                CollectionsKt.toMutableList((java.util.Collection) categories);

        // Each item's width is counted as its measured text width plus this end margin.
        int itemMarginEnd = categoryListView.getContext().getResources()
                .getDimensionPixelSize(R.dimen.category_item_margin_end);
        ImageButton moreButton = categoryListView.btnCategoryMore;
        if (moreButton == null) {
            CommonUtil.throwLateinitError("btnCategoryMore");
            throw null;
        }
        float moreButtonX = moreButton.getX();
        ViewGroup rvCategory = categoryListView.rvCategory;
        if (rvCategory == null) {
            CommonUtil.throwLateinitError("rvCategory");
            throw null;
        }
        // Accumulation starts at the list's own x, so itemEndX is the right edge of the item just
        // measured. For example, with x 0, margin 8, widths 100, 120, 90 and the button at 300,
        // the sums are 108, 236, then 334 ≥ 300, giving position 2.
        float itemEndX = rvCategory.getX();
        Integer emptyItemPosition = null;
        int position = 0;
        for (Category category : categories) {
            int nextPosition = position + 1;
            // Guards against the int index wrapping negative on a list longer than
            // Integer.MAX_VALUE.
            if (position < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            TextView textSizeCalcView = categoryListView.tvCategoryName;
            if (textSizeCalcView == null) {
                CommonUtil.throwLateinitError("textSizeCalcView");
                throw null;
            }
            textSizeCalcView.setText(category.getName());
            // A spec of 0 is UNSPECIFIED with size 0, so the measured width is the text's natural
            // single-line width.
            textSizeCalcView.measure(0, 0);
            itemEndX += (float) (textSizeCalcView.getMeasuredWidth() + itemMarginEnd);
            if (itemEndX >= moreButtonX) {
                emptyItemPosition = position;
                break;
            }
            position = nextPosition;
        }

        // When every label fits before the button, no blank is added and the list is submitted as
        // is.
        if (emptyItemPosition != null) categoryList.add(emptyItemPosition, new Category());
        CategoryAdapter adapter = categoryListView.adapter;
        Objects.requireNonNull(adapter);
        adapter.differ.submitList(categoryList, null);
        moreButton = categoryListView.btnCategoryMore;
        if (moreButton == null) {
            CommonUtil.throwLateinitError("btnCategoryMore");
            throw null;
        }

        // Removal is needed because the observer fires on every layout, and each firing would
        // otherwise insert another blank.
        moreButton.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }


    public CategoryRowLayoutListener(List<? extends Category> categories, CategoryListView categoryListView) {
        this.categories = (List<Category>) categories;
        this.categoryListView = categoryListView;
    }
}
