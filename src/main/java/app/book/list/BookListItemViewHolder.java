/*
 * Holds the views of one book list row, plus the book code of the bound row, with the views looked
 * up by id once so they need not be searched again. The only behaviour is updateDownloadIcon,
 * which shows, hides or sets the download-type icon from a downloaded flag and a type string. Each
 * cast in the constructor must match the view type in the layout, or construction fails with a
 * ClassCastException. An id missing from the layout leaves its field null.
 */
package app.book.list;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.click.ImageRequestManager;

import com.evdator.aladin.R;
import com.evdator.ebook.ui.GlideAsyncImageView;

import java.util.ArrayList;

import app.db.CommonUtil;
import app.text.StringUtils;

/**
 * 도서 목록 아이템을 표시하는 ViewHolder 클래스입니다.
 */
public final class BookListItemViewHolder extends RecyclerView.ViewHolder {
    public static final int DEFAULT_STATE = 0;

    public final View rootView;

    public final GlideAsyncImageView coverImage;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView authorText;
    public final TextView publisherText;
    public final ImageView adultIcon;
    public final ImageView pdfIcon;
    public final ImageView newIcon;
    public final ImageView audioIcon;
    public final ImageView epubIcon;
    public final ImageView comicIcon;
    public final ImageView moreViewIcon;
    public final ImageView selectIcon;
    public final ImageView downloadTypeIcon;
    public final FrameLayout secretArea;
    public final FrameLayout editArea;
    public final TextView fileSizeText;
    public final TextView sortNumText;
    public final LinearLayout seriesCountArea;
    public final TextView seriesCountText;
    public final TextView endDateText;
    public final TextView percentText;
    public final LinearLayout infoArea;

    /**
     * Starts as an empty string, not null. Unlike the view fields it is not final, so it can be
     * reassigned when the holder is rebound.
     */
    public String bookCode;

    /**
     * The superclass constructor rejects a null rootView with an IllegalArgumentException, so
     * every findViewById below runs on a real view.
     */
    public BookListItemViewHolder(View rootView, ImageRequestManager glide) {
        super(rootView);
        CommonUtil.checkParameterNotNull(glide, "glide");
        this.rootView = rootView;
        bookCode = "";
        new ArrayList<>();

        coverImage = (GlideAsyncImageView) rootView.findViewById(R.id.iv_cover);
        titleText = (TextView) rootView.findViewById(R.id.tv_title);
        subtitleText = (TextView) rootView.findViewById(R.id.tv_subtitle);
        authorText = (TextView) rootView.findViewById(R.id.tv_author);
        publisherText = (TextView) rootView.findViewById(R.id.tv_publisher);
        downloadTypeIcon = (ImageView) rootView.findViewById(R.id.iv_download_type);
        secretArea = (FrameLayout) rootView.findViewById(R.id.fl_secret_area);
        newIcon = (ImageView) rootView.findViewById(R.id.iv_new);
        adultIcon = (ImageView) rootView.findViewById(R.id.iv_audlt);
        audioIcon = (ImageView) rootView.findViewById(R.id.iv_audio);
        epubIcon = (ImageView) rootView.findViewById(R.id.iv_epub_image);
        pdfIcon = (ImageView) rootView.findViewById(R.id.iv_pdf);
        comicIcon = (ImageView) rootView.findViewById(R.id.iv_comic);
        moreViewIcon = (ImageView) rootView.findViewById(R.id.iv_more_view);
        fileSizeText = (TextView) rootView.findViewById(R.id.tv_file_size);
        sortNumText = (TextView) rootView.findViewById(R.id.tv_sort_num);
        selectIcon = (ImageView) rootView.findViewById(R.id.iv_select);
        editArea = (FrameLayout) rootView.findViewById(R.id.fl_edit_area);
        seriesCountArea = (LinearLayout) rootView.findViewById(R.id.ll_serise_book_count_area);
        seriesCountText = (TextView) rootView.findViewById(R.id.tv_serize_count);
        endDateText = (TextView) rootView.findViewById(R.id.tv_end_date);
        percentText = (TextView) rootView.findViewById(R.id.tv_percent);
        infoArea = (LinearLayout) rootView.findViewById(R.id.ll_info_area);
    }

    /**
     * 다운로드 아이콘의 표시 여부를 갱신합니다.
     * 다운로드된 도서에 다운로드 타입 값이 있으면 아이콘을 숨기고,
     * 값이 없으면 다운로드 아이콘을 표시합니다.
     *
     * @param enable 다운로드 여부
     * @param downloadType 다운로드 타입
     */
    public final void updateDownloadIcon(boolean enable, String downloadType) {
        // There are three outcomes. Enabled with a non-blank type hides the icon. Enabled with a
        // null or blank type sets icon_download and shows it. Disabled shows the icon and keeps
        // whatever image it already had. Example: (true, null) sets icon_download and makes it
        // visible, while (false, anything) leaves the image unchanged and makes it visible.
        if (enable) {
            // The null check runs first, so isBlank is never handed null.
            if (downloadType != null && !StringUtils.isBlank(downloadType)) {
                downloadTypeIcon.setVisibility(View.GONE);
                return;
            }
            // Only the enabled path with no type reaches here; it falls through to the VISIBLE
            // call below instead of returning.
            downloadTypeIcon.setImageResource(R.drawable.icon_download);
        }

        downloadTypeIcon.setVisibility(View.VISIBLE);
    }
}
