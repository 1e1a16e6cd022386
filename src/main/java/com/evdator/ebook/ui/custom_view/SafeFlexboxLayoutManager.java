/*
 * FlexboxLayoutManager variant whose generateLayoutParams always builds flexbox params from the
 * params it receives; CategoryListView uses it for the open, wrapping category list.
 */
package com.evdator.ebook.ui.custom_view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayoutManager;

import app.db.CommonUtil;

public final class SafeFlexboxLayoutManager extends FlexboxLayoutManager {
    @Override
    public RecyclerView.LayoutParams generateLayoutParams(final ViewGroup.LayoutParams layoutParams) {
        CommonUtil.checkParameterNotNull(layoutParams, "lp");
        return new FlexboxLayoutManager.LayoutParams(layoutParams);
    }

    public SafeFlexboxLayoutManager(final Context context) {
        super(context);
    }

    public SafeFlexboxLayoutManager(final Context context, final AttributeSet set, final int defStyleAttr, final int defStyleRes) {
        super(context, set, defStyleAttr, defStyleRes);
        CommonUtil.checkParameterNotNull(context, "context");
        CommonUtil.checkParameterNotNull(set, "attrs");
    }
}
