/*
 * Fills in a book's detail screen on top of the base activity, using its binding, current book and
 * HTML helper. bindUi wires the click listeners, shows the preview entry for the four listed file
 * types, shows the publisher and rewrites the publish date to year-month-day. bindBookInfo takes
 * the server's book info and picks which count to show. It fills the text sections and the file
 * facts, then fills the series and popular carousels. Both carousels use lazily built
 * ReportAdapters, and their items and listType are set before setupRecyclerView attaches them and
 * removes a tagged progress view.
 */
package com.evdator.ebook.ui.home;

import android.text.format.Formatter;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.click.ActionClickListener;
import app.click.ClickDispatcher;
import app.click.ClickDispatcher2;
import app.click.ClickHandler;
import app.click.ClickHandler2;
import app.click.FlInkClickListener;
import app.click.ScreenClickListener;
import app.click.ViewClickListener;

import kotlin.Lazy;

import com.evdator.aladin.R;
import com.evdator.ebook.db.data.ReadBook;
import com.evdator.ebook.ui.home.api.HomeAPI;

import kotlin.collections.IntIterator;
import kotlin.text.StringsKt;

import app.home.bookinfo.UpdateBookInfoActivity2;
import app.home.bookinfo.ViewUtilsKt;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;
import java.util.Objects;

import kotlin.jvm.internal.Lambda;

import app.click2.ViewClickDispatcher;

import app.bookreport.ReportAdapter;


import app.listeners.ListenerDispatcher;

/**
 * 현재 도서 정보화면을 출력하는 클래스
 */
public final class UpdateBookInfoActivity extends UpdateBookInfoActivity2 {

    /**
     * 생성자
     */
    public UpdateBookInfoActivity() {
        // The Lazy holders must be created in the constructor because the fields are final. No
        // adapter is built until a getter is first called.
        super();
        // Each holder produces its adapter through the matching factory's invoke(). The getters below
        // cast the holder's value back to ReportAdapter.
        this.seriesAdapter = kotlin.LazyKt.lazy(new SeriesAdapterFactory());
        this.popularAdapter = kotlin.LazyKt.lazy(new PopularAdapterFactory());
    }

    /**
     * Supplies the series carousel's adapter on first access of seriesAdapter. It is an inner
     * class so the adapter receives this activity as its context.
     */
    final class SeriesAdapterFactory extends Lambda implements kotlin.jvm.functions.Function0 {
        public SeriesAdapterFactory() {
            super(0);
        }

        @Override
        public Object invoke() {
            return new ReportAdapter(UpdateBookInfoActivity.this);
        }
    }

    /**
     * Same as the series factory but for popularAdapter, so each carousel gets its own
     * ReportAdapter instance and its own items and listType.
     */
    final class PopularAdapterFactory extends Lambda implements kotlin.jvm.functions.Function0 {
        public PopularAdapterFactory() {
            super(0);
        }

        @Override
        public Object invoke() {
            return new ReportAdapter(UpdateBookInfoActivity.this);
        }
    }

    /**
     * Holders for the two carousel adapters; read them through the getters, which cast to
     * ReportAdapter.
     */
    public final Lazy seriesAdapter;
    public final Lazy popularAdapter;

    /**
     * The first call runs SeriesAdapterFactory.invoke(); every later call returns the same
     * adapter, so items set in bindBookInfo stay on the instance that setupRecyclerView attaches.
     */
    public final ReportAdapter getSeriesAdapter() {
        return (ReportAdapter) this.seriesAdapter.getValue();
    }

    public final ReportAdapter getPopularAdapter() {
        return (ReportAdapter) this.popularAdapter.getValue();
    }

    /**
     * Restyles the action button after the superclass has updated it, choosing the text color and
     * bordered background from the book's read status.
     */
    @Override
    public void updateActionButton(ReadBook readBook) {
        super.updateActionButton(readBook);
        // A null book and a book with status "D" take the darker alpha-80 style; any other status,
        // including null status on a non-null book, takes the lighter alpha-40 style.
        if (readBook == null || Objects.equals(readBook.getStatus(), "D")) {
            TypedValue typedValue = new TypedValue();
            this.getTheme().resolveAttribute(R.attr.black_white_apha80, typedValue, true);
            // When the theme attribute points to a resource, resourceId is used. Otherwise it is
            // 0, and the raw value in data is used as the color directly.
            int colorRes = typedValue.resourceId == 0 ? typedValue.data : androidx.core.content.ContextCompat.getColor(this, typedValue.resourceId);
            this.getBinding().actionButton.setTextColor(colorRes);
            this.getBinding().actionButton.setBackgroundResource(R.drawable.border_layout_black80);
        } else {
            TypedValue typedValue = new TypedValue();
            // Resolved the same way as the branch above, only with the alpha-40 attribute and
            // drawable.
            this.getTheme().resolveAttribute(R.attr.black_white_apha40, typedValue, true);
            int colorRes = typedValue.resourceId == 0 ? typedValue.data : androidx.core.content.ContextCompat.getColor(this, typedValue.resourceId);
            this.getBinding().actionButton.setTextColor(colorRes);
            this.getBinding().actionButton.setBackgroundResource(R.drawable.border_layout_black40);
        }
    }

    /**
     * Runs after the superclass has bound the screen, then adds listeners and publisher and date
     * text that depend on getBook().
     */
    @Override
    public void bindUi() {
        super.bindUi();
        // Comparisons ignore case, so "epub" or "Pdf" also enable the preview; any other type,
        // including "AUDIO", hides the preview layout here.
        if (StringsKt.equals(this.getBook().getFiletype(), "EPUB", false) || StringsKt.equals(this.getBook().getFiletype(), "PDF", false) || StringsKt.equals(this.getBook().getFiletype(), "COMIC", false) || StringsKt.equals(this.getBook().getFiletype(), "ZIP", false)) {
            this.getBinding().previewLayout.setOnClickListener(new ViewClickListener(this, 3));
        } else {
            this.getBinding().previewLayout.setVisibility(View.GONE);
        }
        // Each listener receives this activity and an integer selector; the two likeView and
        // extraInfoButton listeners share a class and differ only in that selector.
        this.getBinding().headerActionButton.setOnClickListener(new app.home.bookinfo.ScreenClickListener(this, 0));
        this.getBinding().tertiaryButton.setOnClickListener(new ClickDispatcher(this, 3));
        this.getBinding().secondaryButton.setOnClickListener(new ClickHandler2(this, 3));
        this.getBinding().reviewMoreButton.setOnClickListener(new ClickDispatcher2(this, 2));
        this.getBinding().bottomButton.setOnClickListener(new ClickHandler(this, 2));
        this.getBinding().tocMoreButton.setOnClickListener(new ScreenClickListener(this, 3));
        this.getBinding().introMoreButton.setOnClickListener(new ViewClickDispatcher(this, 3));
        this.getBinding().writerMoreButton.setOnClickListener(new FlInkClickListener(this, 4));
        this.getBinding().extraInfoButton.setOnClickListener(new ActionClickListener(this, 4));
        this.getBinding().likeView.setOnClickListener(new ActionClickListener(this, ActionClickListener.REQUEST_CONTENT_LIKE));

        String publisher = getBook().getPublisher();
        // The text is only shown when the publisher has a non-whitespace character; otherwise the
        // view is removed from layout with GONE rather than left empty.
        if (!StringsKt.isBlank(publisher)) {
            this.getBinding().publisherText.setVisibility(View.VISIBLE);
            this.getBinding().publisherText.setText(this.getBook().getPublisher());
        } else {
            this.getBinding().publisherText.setVisibility(View.GONE);
        }

        String publishDate = getBook().getPublishdate();
        if (!StringsKt.isBlank(publishDate)) {
            this.getBinding().publishDateText.setVisibility(View.VISIBLE);
            TextView publishDateText = this.getBinding().publishDateText;
            String dateText = this.getBook().getPublishdate();
            // Guards the second getter call so the parse loop below never receives null.
            if (dateText == null) {
                dateText = "";
            }
            // The patterns are tried in array order and the first that parses wins, so order
            // decides the result. SimpleDateFormat.parse stops once the pattern is consumed and
            // ignores trailing text, so a short pattern can match a longer date.
            String[] formats = {"yyyy-MM-dd HH:mm:ss", "yyyy\uB144 MM\uC6D4 dd\uC77C", "yyyy.MM.dd", "yyyy.MM.dd HH:mm", "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm:ss.SSS", "yyyy-MM-dd a hh:mm:ss", "yyyy.MM.dd", "HH:mm", "yyyy.MM.dd a hh\uC2DC mm\uBD84", "yyyy-MM-dd", "yyyy.mm.dd a hh:mm", "yyyy\uB144 MM\uC6D4 dd\uC77C HH\uC2DC mm\uBD84", "yyyy\uB144 MM\uC6D4 dd\uC77C hh\uC2DC mm\uBD84", "yyyy/MM/dd"};

            String matchedFormat = null;
            // Example: "2020.01.05 10:30" fails the first two patterns at the '.' after the year,
            // then matches "yyyy.MM.dd" and is later shown as "2020-01-05".
            for (String format : formats) {
                try {
                    SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.getDefault());
                    // The parsed Date is discarded; this call only tests whether the pattern fits,
                    // and a ParseException moves to the next pattern.
                    sdf.parse(dateText);

                    // 유효한 포맷을 찾은 경우 해당 포맷을 사용
                    matchedFormat = format;
                    break;
                } catch (Exception e) {
                    // 파싱 오류 발생 시, 다음 포맷으로 넘어감
                }
            }
            // Text already matching "yyyy-MM-dd" is shown as stored, with no re-parse.
            if (!Objects.equals(matchedFormat, "yyyy-MM-dd")) {
                if (matchedFormat == null || StringsKt.isBlank(matchedFormat)) {
                    // When no pattern fits, the view gets null text and shows nothing while
                    // staying VISIBLE.
                    dateText = null;
                } else {
                    String converted = "";
                    try {
                        // Parses again with the matched pattern to get a Date, then formats it as
                        // year-month-day.
                        Date date = new SimpleDateFormat(matchedFormat).parse(dateText);
                        converted = new SimpleDateFormat("yyyy-MM-dd").format(date);
                    } catch (Exception exception) {
                        // On failure converted stays "", so the view shows an empty string rather
                        // than the raw date.
                        Log.e("evdator Ebook", "toDateFormat", exception);
                    }
                    dateText = converted;
                }
            }
            // dateText now holds either the stored yyyy-MM-dd text, the converted date, an empty
            // string or null.
            publishDateText.setText(dateText);
        } else {
            this.getBinding().publishDateText.setVisibility(View.GONE);
        }

        // The scroll listener is set last, after all views above have been given their visibility.
        this.getBinding().scrollView.setOnScrollChangeListener(new ListenerDispatcher(this, 6));
    }

    /**
     * Fills counts, like state, text sections, file facts and carousels from the server response.
     * Every getter on book is guarded because info.getBook() may be null, while
     * info.getSeriesinfo() and info.getPopular() are used directly.
     */
    @Override
    public void bindBookInfo(HomeAPI.HomeBookInfoList info) {
        super.bindBookInfo(info);

        HomeAPI.BookInfo book = info.getBook();

        // 복본 대출 수, 반납 수, 읽은 수 중 표시할 항목을 고른다
        boolean showCopyCount = false;
        // The copy count wins only when the copy flag is "Y" and today's copy total is above zero;
        // a null total counts as zero.
        if (Objects.equals(book == null ? null : book.getUis_copy_book_flag(), "Y")) {
            Integer copyTotalCount = book == null ? null : book.getToday_copybook_total_count();
            showCopyCount = (copyTotalCount != null ? copyTotalCount : 0) > 0;
        }
        boolean showReturnCount = false;
        // The return count is considered only when the copy count was not chosen. Example: copy
        // flag "Y" with total 0 and return flag "Y" with total 3 selects the return count.
        if (!showCopyCount && Objects.equals(book == null ? null : book.getUis_return_flag(), "Y")) {
            Integer returnTotalCount = book == null ? null : book.getToday_returnbook_total_count();
            showReturnCount = (returnTotalCount != null ? returnTotalCount : 0) > 0;
        }

        TextView countText;
        String countValue;
        // The copy and return branches both use rentCountText and the same format string; only the
        // copy branch shows copyCountLabel.
        if (showCopyCount) {
            this.getBinding().readCountLayout.setVisibility(View.GONE);
            this.getBinding().rentCountLayout.setVisibility(View.VISIBLE);
            this.getBinding().copyCountLabel.setVisibility(View.VISIBLE);
            countText = this.getBinding().rentCountText;
            Locale locale = Locale.getDefault();
            String format = this.getString(R.string.update_book_info_rent_count);
            Integer copyCount = book == null ? null : book.getToday_copybook_count();
            Object[] args = new Object[1];
            args[0] = copyCount != null ? copyCount : 0;
            // Arrays.copyOf yields an equal one-element array, so the format receives a single
            // integer argument.
            countValue = String.format(locale, format, Arrays.copyOf(args, 1));
        } else if (showReturnCount) {
            this.getBinding().readCountLayout.setVisibility(View.GONE);
            this.getBinding().rentCountLayout.setVisibility(View.VISIBLE);
            this.getBinding().copyCountLabel.setVisibility(View.GONE);
            countText = this.getBinding().rentCountText;
            Locale locale = Locale.getDefault();
            String format = this.getString(R.string.update_book_info_rent_count);
            Integer returnCount = book == null ? null : book.getToday_returnbook_count();
            Object[] args = new Object[1];
            args[0] = returnCount != null ? returnCount : 0;
            countValue = String.format(locale, format, Arrays.copyOf(args, 1));
        } else {
            this.getBinding().readCountLayout.setVisibility(View.VISIBLE);
            this.getBinding().rentCountLayout.setVisibility(View.GONE);
            countText = this.getBinding().readCountText;
            Integer readCount = book == null ? null : book.getReadcount();
            countValue = String.valueOf(readCount != null ? readCount : 0);
        }
        countText.setText(countValue);

        Integer likeCount = book == null ? null : book.getBooklikecount();
        // The like count defaults to 0, and favoriteLayout is drawn selected only when uclctype is
        // exactly "Y".
        this.getBinding().favoriteCountText.setText(this.getString(R.string.text_favorite_cnt, likeCount != null ? likeCount : 0));
        this.getBinding().favoriteLayout.setSelected(Objects.equals(book == null ? null : book.getUclctype(), "Y"));

        if (book != null) {
            String intro = book.getIntro();
            // The HTML for an empty paragraph with a line break is treated like a missing or blank
            // value, so the section is hidden instead of showing an empty block.
            if (intro != null && !StringsKt.isBlank(intro) && !Objects.equals(book.getIntro(), "<p><br></p>")) {
                this.getBinding().introLayout.setVisibility(View.VISIBLE);
                this.getBinding().introText.setText(this.toHtml(book.getIntro()));
                // The intro is limited to four lines when first shown.
                this.getBinding().introText.setMaxLines(4);
            } else {
                this.getBinding().introLayout.setVisibility(View.GONE);
            }

            String toc = book.getToc();
            if (toc != null && !StringsKt.isBlank(toc) && !Objects.equals(book.getToc(), "<p><br></p>")) {
                this.getBinding().tocLayout.setVisibility(View.VISIBLE);
                this.getBinding().tocText.setText(this.toHtml(book.getToc()));
            } else {
                this.getBinding().tocLayout.setVisibility(View.GONE);
            }

            String introWriter = book.getIntrowriter();
            if (introWriter != null && !StringsKt.isBlank(introWriter) && !Objects.equals(book.getIntrowriter(), "<p><br></p>")) {
                this.getBinding().writerIntroLayout.setVisibility(View.VISIBLE);
                this.getBinding().writerIntroText.setText(this.toHtml(book.getIntrowriter()));
                this.getBinding().writerIntroText.setVisibility(View.GONE);
            } else {
                this.getBinding().writerIntroLayout.setVisibility(View.GONE);
            }

            String review = book.getReview();
            if (review != null && !StringsKt.isBlank(review) && !Objects.equals(book.getReview(), "<p><br></p>")) {
                this.getBinding().reviewLayout.setVisibility(View.VISIBLE);
                this.getBinding().reviewText.setText(this.toHtml(book.getReview()));
                this.getBinding().reviewText.setVisibility(View.GONE);
            } else {
                this.getBinding().reviewLayout.setVisibility(View.GONE);
            }
        } else {
            // Without a book the text views and their more buttons are hidden, but their
            // surrounding layouts keep whatever visibility they already had.
            this.getBinding().introText.setVisibility(View.GONE);
            this.getBinding().tocText.setVisibility(View.GONE);
            this.getBinding().writerIntroText.setVisibility(View.GONE);
            this.getBinding().reviewText.setVisibility(View.GONE);
            this.getBinding().introMoreButton.setVisibility(View.GONE);
            this.getBinding().tocMoreButton.setVisibility(View.GONE);
            this.getBinding().writerMoreButton.setVisibility(View.GONE);
            this.getBinding().reviewMoreButton.setVisibility(View.GONE);
        }

        // The file type is compared ignoring case. Audio books show type, size and play time in
        // the first three rows and blank out the fourth row; other books show TTS support, type,
        // size and a length measure.
        if (StringsKt.equals(this.getBook().getFiletype(), "AUDIO", false)) {
            this.getBinding().previewLayout.setVisibility(View.GONE);
            this.getBinding().firstInfoLabel.setText("파일정보 :");
            this.getBinding().firstInfoValue.setText(this.getBook().getFiletype());
            this.getBinding().secondInfoLabel.setText("용량 :");
            Integer fileSize = book == null ? null : book.getFilesize();
            // formatFileSize widens the int size to long and formats it with units for this
            // context; a null size shows as zero.
            this.getBinding().secondInfoValue.setText(String.valueOf(Formatter.formatFileSize(this, fileSize != null ? fileSize : 0)));
            this.getBinding().thirdInfoLabel.setText("총 재생시간");
            // play time is shown as given; a null book gives null text.
            this.getBinding().thirdInfoValue.setText(book == null ? null : book.getPlaytime());
            this.getBinding().fourthInfoLabel.setText("");
            this.getBinding().fourthInfoValue.setText("");
            this.getBinding().fileTypeIcon.setImageResource(R.drawable.icon_audiobook);
        } else {
            this.getBinding().previewLayout.setVisibility(View.VISIBLE);
            this.getBinding().firstInfoLabel.setText("듣기기능:");
            // TTS is reported as supported only for a case-insensitive "Y"; null or any other
            // value reports it as unsupported.
            this.getBinding().firstInfoValue.setText(StringsKt.equals(book == null ? null : book.getTts(), "Y", false) ? "TTS 지원" : "TTS 미지원");
            // PDF gets its own icon and all other non-audio types get the comic icon. EPUB then
            // hides the icon with INVISIBLE, which keeps its space in the layout.
            if (StringsKt.equals(this.getBook().getFiletype(), "PDF", false)) {
                this.getBinding().fileTypeIcon.setImageResource(R.drawable.icon_pdf);
            } else {
                this.getBinding().fileTypeIcon.setImageResource(R.drawable.icon_comic);
            }

            this.getBinding().secondInfoLabel.setText("파일정보 :");
            this.getBinding().secondInfoValue.setText(String.valueOf(this.getBook().getFiletype()));
            this.getBinding().thirdInfoLabel.setText("용량 :");
            Integer fileSize = book == null ? null : book.getFilesize();
            this.getBinding().thirdInfoValue.setText(String.valueOf(Formatter.formatFileSize(this, fileSize != null ? fileSize : 0)));

            TextView countValueText;
            String countLabel;
            // EPUB books show a character count; every other non-audio type shows a page count.
            if (StringsKt.equals(this.getBook().getFiletype(), "EPUB", false)) {
                this.getBinding().fileTypeIcon.setVisibility(View.INVISIBLE);
                this.getBinding().fourthInfoLabel.setText("글자수:");
                countValueText = this.getBinding().fourthInfoValue;
                Integer textCount = book == null ? null : book.getTextcount();
                // Counts of ten thousand and up are scaled to units of ten thousand with one
                // optional decimal. Example: 123456 gives 12.3456, which DecimalFormat "###.#"
                // shows as "12.3".
                if (textCount != null && textCount.intValue() >= 10000) {
                    float tenThousands = textCount.intValue() / 10000.0F;
                    String formatted = new DecimalFormat("###.#").format(Float.valueOf(tenThousands));
                    countLabel = "약 " + formatted + "만 자";
                } else {
                    // Below ten thousand, or when null as 0, the count is shown whole with
                    // grouping by thousands, so 9876 becomes "9,876".
                    String formatted = new DecimalFormat("###,###").format(textCount != null ? textCount : 0);
                    countLabel = "약 " + formatted + " 자";
                }
            } else {
                this.getBinding().fourthInfoLabel.setText("페이지수");
                countValueText = this.getBinding().fourthInfoValue;
                Integer paperCount = book == null ? null : book.getPapercount();
                // Page counts of 1000 or more get thousands grouping, such as 1234 to "1,234";
                // smaller or null counts are concatenated as is, with null shown as 0.
                if (paperCount != null && paperCount.intValue() >= 1000) {
                    countLabel = new DecimalFormat("###,###").format(paperCount) + " 페이지";
                } else {
                    countLabel = (paperCount != null ? paperCount : 0) + " 페이지";
                }
            }
            countValueText.setText(countLabel);
        }

        // Items and listType are set before setupRecyclerView so the notifyDataSetChanged there
        // draws the new list.
        if (info.getSeriesinfo().getBooks().size() > 0) {
            this.getBinding().seriesLayout.setVisibility(View.VISIBLE);
            this.getBinding().seriesTitle.setVisibility(View.VISIBLE);
            this.getSeriesAdapter().setItems(info.getSeriesinfo().getBooks());
            this.getSeriesAdapter().listType = 1;
            this.setupRecyclerView(true);
            // ll_goto_series_list opens the whole series; SeriesBookListActivity reads it from DataCache.
            this.getBinding().seriesTitle.setOnClickListener(v -> {
                // The click copies the series books into a new list at click time, rather than
                // when the listener is created.
                app.click.DataCache.getInstance().recentBooks = new java.util.ArrayList<>(info.getSeriesinfo().getBooks());
                startActivity(new android.content.Intent(this, SeriesBookListActivity.class).putExtra("bookcode", getBook().getBookcode()));
            });
        } else {
            this.getBinding().seriesLayout.setVisibility(View.GONE);
            this.getBinding().seriesTitle.setVisibility(View.GONE);
        }

        // The popular list reuses the same setup path with the popular adapter and listType 2; an
        // empty list hides the whole layout.
        if (info.getPopular().size() > 0) {
            this.getBinding().popularLayout.setVisibility(View.VISIBLE);
            this.getPopularAdapter().setItems(info.getPopular());
            this.getPopularAdapter().listType = 2;
            this.setupRecyclerView(false);
        } else {
            this.getBinding().popularLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Attaches one of the two lazy adapters to its RecyclerView with a left-to-right horizontal
     * LinearLayoutManager, refreshes it and then clears tagged progress views. Each call replaces
     * the layout manager, so calling it again for the same list is harmless but rebuilds layout.
     */
    public final void setupRecyclerView(boolean isSeries) {
        ReportAdapter adapter;
        if (isSeries) {
            this.getBinding().seriesRecyclerView.setAdapter(this.getSeriesAdapter());
            LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
            layoutManager.setReverseLayout(false);
            layoutManager.setStackFromEnd(false);
            this.getBinding().seriesRecyclerView.setLayoutManager(layoutManager);
            // Fixed size lets the RecyclerView skip re-measuring itself when adapter content
            // changes.
            this.getBinding().seriesRecyclerView.setHasFixedSize(true);
            adapter = this.getSeriesAdapter();
        } else {
            this.getBinding().popularRecyclerView.setAdapter(this.getPopularAdapter());
            LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
            layoutManager.setReverseLayout(false);
            layoutManager.setStackFromEnd(false);
            this.getBinding().popularRecyclerView.setLayoutManager(layoutManager);
            this.getBinding().popularRecyclerView.setHasFixedSize(true);
            adapter = this.getPopularAdapter();
        }

        // Called after setAdapter so the adapter redraws with the items set by bindBookInfo.
        adapter.notifyDataSetChanged();
        // 로딩용으로 붙여 둔 진행 뷰를 화면에서 제거
        ViewGroup contentView = (ViewGroup) this.getWindow().getDecorView().findViewById(android.R.id.content);
        // The iterator is read as an IntIterator of child indices, and each index is turned back
        // into a view with getChildAt.
        Iterator iterator = ViewUtilsKt.childIterator(contentView, 0);

        while (iterator.hasNext()) {
            View child = contentView.getChildAt(((IntIterator) iterator).nextInt());
            // Only children whose tag equals the progress tag string are removed; a child with a
            // null tag or any other tag stays.
            if (child != null && Objects.equals("progress_2312731", child.getTag())) {
                contentView.removeView(child);
            }
        }
    }
}
