/*
 * Compound category strip. It inflates category_list_view and gives a CategoryAdapter to a
 * RecyclerView. On phones it switches between a closed single-row list and an open wrapping list.
 * setOpen is the central path: it marks the more button and sets the layout manager, padding,
 * overlay and end constraint. It then pulls categories from the CategoryListener and either
 * submits them (closed) or passes them to a layout listener (open). On tablets the list stays
 * horizontal whatever the flag. onConfigurationChanged replays setOpen, and a listener must be set
 * before setOpen for any data to appear.
 */
package com.evdator.ebook.ui.custom_view;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.click.ClickDispatcher;

import com.evdator.aladin.R;
import com.evdator.ebook.db.data.Category;

import category2.CategoryAdapter;

import category.CategoryRowLayoutListener;
import category.CategorySelectListener;

import app.deeplink.DeviceUtils;

import java.util.List;
import java.util.Objects;

import app.db.CommonUtil;

public final class CategoryListView extends ConstraintLayout {
    public static final int DEFAULT_VALUE;
    public final CategoryAdapter adapter;
    /**
     * Null until setOpen receives a non-null value; setOpen(null) stores null and changes nothing
     * else.
     */
    public Boolean isOpen;
    /**
     * Supplies the categories that setOpen shows; without it setOpen still updates the layout but
     * submits nothing.
     */
    public CategoryListener listener;
    public RecyclerView rvCategory;
    public ImageButton btnCategoryMore;
    /**
     * Overlay shown only on phones in the closed state; it is hidden on tablets and while open.
     */
    public View aphaView;
    public ConstraintLayout container;
    public TextView tvCategoryName;

    static {
        DEFAULT_VALUE = 0;
    }
    
    public CategoryListView(final Context context, final AttributeSet set) {
        super(context, set, 0);
        CommonUtil.checkParameterNotNull(context, "context");
        int moreVisibility = 0;
        // The adapter is created before inflation and given a select listener bound to this view.
        this.adapter = new CategoryAdapter(new CategorySelectListener(this));
        ViewGroup.inflate(context, R.layout.category_list_view, (ViewGroup)this);
        final View viewById = this.findViewById(R.id.rv_category);
        CommonUtil.checkNotNullWithMessage(viewById, "this.findViewById<RecyclerView>(R.id.rv_category)");
        this.rvCategory = (RecyclerView)viewById;
        final View viewById2 = this.findViewById(R.id.btn_category_more);
        CommonUtil.checkNotNullWithMessage(viewById2, "this.findViewById<ImageB\u2026>(R.id.btn_category_more)");
        this.btnCategoryMore = (ImageButton)viewById2;
        final View viewById3 = this.findViewById(R.id.apha_view);
        CommonUtil.checkNotNullWithMessage(viewById3, "this.findViewById<View>(R.id.apha_view)");
        this.aphaView = viewById3;
        final View viewById4 = this.findViewById(R.id.category_list_container);
        CommonUtil.checkNotNullWithMessage(viewById4, "this.findViewById<Constr\u2026.category_list_container)");
        this.container = (ConstraintLayout)viewById4;
        final View viewById5 = this.findViewById(R.id.tv_category_name);
        CommonUtil.checkNotNullWithMessage(viewById5, "this.findViewById<TextView>(R.id.tv_category_name)");
        this.tvCategoryName = (TextView)viewById5;
        final ImageButton btnCategoryMore;
        // moreVisibility starts at 0 (View.VISIBLE) and becomes 8 (View.GONE) only on tablets. So
        // tablets hide both the overlay and the more button, while phones show both.
        if (DeviceUtils.instance.isTablet(context)) {
            final View aphaView = this.aphaView;
            if (aphaView == null) {
                CommonUtil.throwLateinitError("aphaView");
                throw null;
            }
            moreVisibility = 8;
            aphaView.setVisibility(8);
            btnCategoryMore = this.btnCategoryMore;
            if (btnCategoryMore == null) {
                CommonUtil.throwLateinitError("btnCategoryMore");
                throw null;
            }
        }
        else {
            final View aphaView2 = this.aphaView;
            if (aphaView2 == null) {
                CommonUtil.throwLateinitError("aphaView");
                throw null;
            }
            aphaView2.setVisibility(0);
            btnCategoryMore = this.btnCategoryMore;
            if (btnCategoryMore == null) {
                CommonUtil.throwLateinitError("btnCategoryMore");
                throw null;
            }
        }
        btnCategoryMore.setVisibility(moreVisibility);
        final ImageButton btnCategoryMore3 = this.btnCategoryMore;
        if (btnCategoryMore3 == null) {
            CommonUtil.throwLateinitError("btnCategoryMore");
            throw null;
        }
        // Click listener built with this view and selector 1.
        btnCategoryMore3.setOnClickListener((View.OnClickListener)new ClickDispatcher(this, 1));
        final RecyclerView rvCategory = this.rvCategory;
        if (rvCategory != null) {
            // No layout manager is set in the constructor. One is assigned only by the first
            // setOpen with a non-null value, and until then the RecyclerView lays out no items.
            rvCategory.setAdapter(this.adapter);
            return;
        }
        CommonUtil.throwLateinitError("rvCategory");
        throw null;
    }

    public final void setListener(final CategoryListener listener) {
        CommonUtil.checkParameterNotNull(listener, "listener");
        this.listener = listener;
    }

    /**
     * Applies the layout for the state first and fetches data second, so a missing listener or a
     * null list still leaves the correct layout. Example: setOpen(true) on a phone whose listener
     * returns a list selects the button, switches to flexbox, and passes the list to
     * CategoryRowLayoutListener.
     */
    public final void setOpen(final Boolean isOpen) {
        this.isOpen = isOpen;
        if (isOpen != null) {
            final boolean booleanValue = isOpen;
            final ImageButton btnCategoryMore = this.btnCategoryMore;
            if (btnCategoryMore == null) {
                CommonUtil.throwLateinitError("btnCategoryMore");
                throw null;
            }
            btnCategoryMore.setSelected(booleanValue);
            this.setLayoutManager(booleanValue);
            final CategoryListener listener = this.listener;
            if (listener == null) {
                return;
            }
            final List<Category> categories = listener.getCategories();
            if (categories == null) {
                return;
            }
            // isOpen was just assigned from the argument, so this test matches booleanValue.
            if (CommonUtil.equalsNullable(this.isOpen, true)) {
                final ImageButton btnCategoryMore2 = this.btnCategoryMore;
                if (btnCategoryMore2 != null) {
                    // In the open state the list is not submitted here; the list and this view go
                    // to a global layout listener on the button's view tree.
                    btnCategoryMore2.getViewTreeObserver().addOnGlobalLayoutListener(new CategoryRowLayoutListener(categories, this));
                }
                else {
                    CommonUtil.throwLateinitError("btnCategoryMore");
                    throw null;
                }
            }
            else {
                final CategoryAdapter adapter = this.adapter;
                Objects.requireNonNull(adapter);
                // The closed state submits the list straight to the adapter's differ with a null
                // callback.
                adapter.differ.submitList(categories, null);
            }
        }
    }

    // Copies the container's current constraints and anchors the end of the category list to the given view and side.
    public final void applyConstraintSet(final int anchorId, final int side) {
        final ConstraintSet constraintSet = new ConstraintSet();
        final ViewGroup container = this.container;
        if (container == null) {
            CommonUtil.throwLateinitError("container");
            throw null;
        }
        // Starts from a copy of the container's current constraints, so only the list's end anchor
        // changes.
        constraintSet.clone((ConstraintLayout) container);
        final RecyclerView rvCategory = this.rvCategory;
        if (rvCategory == null) {
            CommonUtil.throwLateinitError("rvCategory");
            throw null;
        }
        final int id2 = rvCategory.getId();
        // Exactly one of the two end anchors is set and the other is reset, so the old anchor
        // cannot conflict with the new one; any side other than START or END is rejected.
        constraintSet.connect(id2, ConstraintSet.END, anchorId, side);
        final ConstraintLayout container2 = this.container;
        if (container2 == null) {
            CommonUtil.throwLateinitError("container");
            throw null;
        }
        constraintSet.applyTo(container2);
        // Clears any constraint set held by the container after applying, so no stored set is
        // reapplied over the new params on later measures.
        container2.setConstraintSet(null);
    }

    /**
     * Picks the layout per mode. A tablet always gets a horizontal LinearLayoutManager
     * (orientation 0) with padding on both sides, and b is ignored. An open phone gets the flexbox
     * manager, a hidden overlay and the open bottom padding. A closed phone gets a horizontal
     * list, a visible overlay and padding on the end only. Sides are ConstraintSet ids (6 START, 7
     * END) and anchor 0 is PARENT_ID. So the closed phone list ends at the button's start, while
     * the other two cases end at the parent's end.
     */
    private final void setLayoutManager(final boolean b) {
        final DeviceUtils instance = DeviceUtils.instance;
        final Context context = this.getContext();
        CommonUtil.checkNotNullWithMessage(context, "context");
        if (instance.isTablet(context)) {
            final RecyclerView rvCategory = this.rvCategory;
            if (rvCategory == null) {
                CommonUtil.throwLateinitError("rvCategory");
                throw null;
            }
            this.getContext();
            rvCategory.setLayoutManager((RecyclerView.LayoutManager)new LinearLayoutManager(this.getContext(), 0, false));
            final RecyclerView rvCategory2 = this.rvCategory;
            if (rvCategory2 != null) {
                rvCategory2.setPadding(this.getContext().getResources().getDimensionPixelSize(R.dimen.category_item_padding_horizontal), 0, this.getContext().getResources().getDimensionPixelSize(R.dimen.category_item_padding_horizontal), this.getContext().getResources().getDimensionPixelSize(R.dimen.category_rv_close_padding));
            }
            else {
                CommonUtil.throwLateinitError("rvCategory");
                throw null;
            }
        }
        else if (b) {
            final RecyclerView rvCategory3 = this.rvCategory;
            if (rvCategory3 == null) {
                CommonUtil.throwLateinitError("rvCategory");
                throw null;
            }
            final Context context2 = this.getContext();
            CommonUtil.checkNotNullWithMessage(context2, "context");
            // Children of this same RecyclerView may still carry params from the linear manager
            // used when closed; this manager rebuilds them as flexbox params.
            rvCategory3.setLayoutManager(new SafeFlexboxLayoutManager(context2));
            final View aphaView = this.aphaView;
            if (aphaView == null) {
                CommonUtil.throwLateinitError("aphaView");
                throw null;
            }
            aphaView.setVisibility(8);
            final RecyclerView rvCategory4 = this.rvCategory;
            if (rvCategory4 != null) {
                rvCategory4.setPadding(0, 0, 0, this.getContext().getResources().getDimensionPixelSize(R.dimen.category_rv_open_padding));
            }
            else {
                CommonUtil.throwLateinitError("rvCategory");
                throw null;
            }
        }
        else {
            final RecyclerView rvCategory5 = this.rvCategory;
            if (rvCategory5 == null) {
                CommonUtil.throwLateinitError("rvCategory");
                throw null;
            }
            this.getContext();
            rvCategory5.setLayoutManager((RecyclerView.LayoutManager)new LinearLayoutManager(this.getContext(), 0, false));
            final View aphaView2 = this.aphaView;
            if (aphaView2 == null) {
                CommonUtil.throwLateinitError("aphaView");
                throw null;
            }
            aphaView2.setVisibility(0);
            final RecyclerView rvCategory6 = this.rvCategory;
            if (rvCategory6 == null) {
                CommonUtil.throwLateinitError("rvCategory");
                throw null;
            }
            rvCategory6.setPadding(0, 0, this.getContext().getResources().getDimensionPixelSize(R.dimen.category_item_padding_horizontal), this.getContext().getResources().getDimensionPixelSize(R.dimen.category_rv_close_padding));
            final ImageButton btnCategoryMore = this.btnCategoryMore;
            if (btnCategoryMore == null) {
                CommonUtil.throwLateinitError("btnCategoryMore");
                throw null;
            }
            this.applyConstraintSet(btnCategoryMore.getId(), 6);
            // Returns early so the parent-end anchor below does not replace the button anchor.
            return;
        }
        this.applyConstraintSet(0, 7);
    }
    
    @Override
    public void onConfigurationChanged(final Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // Replays the stored state so the layout manager, padding and constraints are rebuilt for
        // the new configuration; with isOpen still null, nothing is reapplied.
        this.setOpen(this.isOpen);
    }

    /**
     * setOpen calls getCategories on every non-null call; a null result makes it stop after
     * applying the layout.
     */
    public interface CategoryListener {

        void onCategoryClick(final Category category);

        List<Category> getCategories();
    }
}
