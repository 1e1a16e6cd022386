/*
 * Grid span rule: position 0 gets all spanCount columns and every other position one, so a
 * 3-column grid puts the header alone on row one.
 */
package com.evdator.ebook.ui.home.recommend;

import androidx.recyclerview.widget.GridLayoutManager;

public final class HeaderSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final int spanCount;

    public HeaderSpanSizeLookup(int spanCount) {
        this.spanCount = spanCount;
    }

    // The first item takes the whole row
    @Override
    public int getSpanSize(int position) {
        if (position == 0) {
            return this.spanCount;
        }
        return 1;
    }
}
