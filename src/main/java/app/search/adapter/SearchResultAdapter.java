/*
 * Lists search hits, each showing its content snippet, page number and, only when it starts a new
 * table-of-contents section, a header with the section title. Diffing treats hits with equal start
 * and end numbers as the same hit, redrawn when their text changes. onBindViewHolder compares each
 * hit's Toc with the previous hit's Toc to decide on the header, and bind runs the Toc and text
 * through parseHtml, which turns bold match markers into colored text.
 */
package app.search.adapter;

import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.home.bookinfo.MultiClickListener;
import kotlin.Unit;
import app.databinding.AbstractTocSearchBinding;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

import com.lanbevia.runaengine.data.BDBePubSearchItem;
import com.evdator.aladin.R;

import java.util.Arrays;

/**
 * 도서 검색 결과
 */
public final class SearchResultAdapter extends ListAdapter<BDBePubSearchItem, SearchResultAdapter.SearchResultViewHolder> {

    /**
     * Receives the clicked hit; the constructor narrows the wildcard parameter type with an
     * unchecked cast.
     */
    public final Function1<BDBePubSearchItem, Unit> onItemClick;

    public SearchResultAdapter(Function1<? super BDBePubSearchItem, Unit> onItemClick) {
        super(DIFF_CALLBACK);
        this.onItemClick = (Function1<BDBePubSearchItem, Unit>) onItemClick;
    }

    public static final DiffUtil.ItemCallback<BDBePubSearchItem> DIFF_CALLBACK = new DiffUtil.ItemCallback<BDBePubSearchItem>() {

        @Override
        public boolean areItemsTheSame(BDBePubSearchItem oldItem, BDBePubSearchItem newItem) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(newItem, "newItem");

            // A hit is identified by its start and end numbers together, so two hits with the same
            // start but different ends are different rows.
            return kotlin.jvm.internal.Intrinsics.areEqual(oldItem.StartNo, newItem.StartNo) &&
                    kotlin.jvm.internal.Intrinsics.areEqual(oldItem.EndNo, newItem.EndNo);
        }

        @Override
        public boolean areContentsTheSame(BDBePubSearchItem oldItem, BDBePubSearchItem newItem) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(newItem, "newItem");

            // Only Text is compared, so a hit whose Toc or PageNo alone changed is not rebound.
            return kotlin.jvm.internal.Intrinsics.areEqual(oldItem.Text, newItem.Text);
        }
    };

    @Override
    public void onBindViewHolder(SearchResultViewHolder holder, int position) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(holder, "holder");

        // a header is shown when the table of contents entry changes
        boolean showHeader = position == 0 || kotlin.jvm.internal.Intrinsics.areEqual(getCurrentList().get(position).Toc, getCurrentList().get(position - 1).Toc) ^ true;
        BDBePubSearchItem item = getCurrentList().get(position);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(item, "currentList[position]");
        holder.bind(item, showHeader);
    }

    @Override
    public SearchResultViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parent, "parent");

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        AbstractTocSearchBinding binding = (AbstractTocSearchBinding) androidx.databinding.DataBindingUtil.inflate(inflater, R.layout.epub_search_result_cell, parent, false);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(binding, "inflate(\n            Lay…arent,\n            false)");
        return new SearchResultViewHolder(binding);
    }

    public final class SearchResultViewHolder extends RecyclerView.ViewHolder {

        public final AbstractTocSearchBinding binding;

        public SearchResultViewHolder(AbstractTocSearchBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // Set once per holder rather than per bind; the listener receives the adapter, this
            // holder and code 1.
            binding.getRoot().setOnClickListener(new MultiClickListener(SearchResultAdapter.this, this, 1));
        }

        private void bind(BDBePubSearchItem item, boolean showHeader) {
            // 0 and 8 are View.VISIBLE and View.GONE, and GONE also removes the header's space
            // from the row.
            binding.searchLayout.setVisibility(showHeader ? 0 : 8);

            CharSequence spanned = "";
            TextView textView = binding.searchText;
            String string = item.Toc;
            // A null or empty Toc shows an empty header text instead of being passed to parseHtml.
            boolean z = string == null || string.length() == 0;
            CharSequence tocText;
            if (z) {
                tocText = "";
            } else {
                String toc = item.Toc;
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(toc, "item.Toc");
                tocText = parseHtml(toc);
            }
            textView.setText(tocText);

            textView = binding.contentText;
            string = item.Text;
            z = string == null || string.length() == 0;
            // A null or empty Text leaves the snippet as the empty string set above.
            if (!z) {
                String text = item.Text;
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(text, "item.Text");
                spanned = parseHtml(text);
            }
            textView.setText(spanned);

            textView = binding.pageText;
            // A PageNo of 12 gives the label 12P.
            String format = String.format("%dP", Arrays.copyOf(new Object[]{item.PageNo}, 1));
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(format, "java.lang.String.format(format, *args)");
            textView.setText(format);
        }

        /**
         * Replaces the bold tags that mark a match with font tags of a fixed color, then parses
         * the result as HTML into styled text.
         */
        public final Spanned parseHtml(String text) {
            // The closing tag is replaced first, so "a <b>cat</b>" becomes "a <font
            // color=#00c7be>cat</font>" and cat renders in that color instead of bold; matching is
            // case-sensitive, so <B> stays bold.
            String temp2 = StringsKt.replace(StringsKt.replace(text, "</b>", "</font>", false), "<b>", "<font color=#00c7be>", false);

            Spanned spanned;
            String message;

            // The two-argument fromHtml exists only from API 24; flag 0 is FROM_HTML_MODE_LEGACY,
            // which matches the older single-argument call.
            if (Build.VERSION.SDK_INT >= 24) {
                spanned = Html.fromHtml(temp2, 0);
                message = "fromHtml(temp, Html.FROM_HTML_MODE_LEGACY)";
            }
            else {
                spanned = Html.fromHtml(temp2);
                message = "fromHtml(temp)";
            }
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(spanned, message);
            return spanned;
        }
    }
}
