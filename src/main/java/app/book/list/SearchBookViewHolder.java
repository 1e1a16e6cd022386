/*
 * Holds the views of one search result row that the listeners in this package use. rootView
 * supplies the Context for ReadBookClickListener and SearchResultClickListener. coverImage
 * receives the bitmap or the failure image from CoverLoadListener and NoImageLoadListener. The
 * title and the format and adult icons are kept as public fields for the code that binds the row.
 */
package app.book.list;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evdator.aladin.R;

/**
 * 도서 목록 아이템을 표시하는 ViewHolder 클래스입니다.
 */
public final class SearchBookViewHolder extends RecyclerView.ViewHolder {

    public SearchBookViewHolder(View view) {
        // The superclass rejects a null view, so every lookup below searches a real layout. A cast
        // that does not match the layout's view type throws a ClassCastException.
        super(view);

        rootView = view;
        // An id missing from the layout leaves coverImage null, and both image listeners check for
        // that before using it.
        coverImage = (ImageView) view.findViewById(R.id.iv_cover);
        TextView authorText = (TextView) view.findViewById(R.id.tv_author);
        titleText = (TextView) view.findViewById(R.id.tv_title);
        TextView subtitleText = (TextView) view.findViewById(R.id.tv_subtitle);
        TextView publisherText = (TextView) view.findViewById(R.id.tv_publisher);
        Button downloadButton = (Button) view.findViewById(R.id.btn_download);
        FrameLayout secretArea = (FrameLayout) view.findViewById(R.id.fl_secret_area);
        ImageView newIcon = (ImageView) view.findViewById(R.id.iv_new);
        adultIcon = (ImageView) view.findViewById(R.id.iv_audlt);
        audioIcon = (ImageView) view.findViewById(R.id.iv_audio);
        epubIcon = (ImageView) view.findViewById(R.id.iv_epub_image);
        pdfIcon = (ImageView) view.findViewById(R.id.iv_pdf);
        comicIcon = (ImageView) view.findViewById(R.id.iv_comic);
        ImageView moreViewIcon = (ImageView) view.findViewById(R.id.iv_more_view);
        TextView thirdDataText = (TextView) view.findViewById(R.id.tv_third_data);
        TextView categoryFirstText = (TextView) view.findViewById(R.id.tv_category_first);
        TextView categorySecondText = (TextView) view.findViewById(R.id.tv_category_second);
        TextView categoryThirdText = (TextView) view.findViewById(R.id.tv_category_third);
        TextView sortNumText = (TextView) view.findViewById(R.id.tv_sort_num);
    }

    // 아이템 루트 뷰
    public final View rootView;

    // 이미지
    public final ImageView coverImage;
    public final TextView titleText;
    public final ImageView adultIcon;
    public final ImageView audioIcon;
    public final ImageView epubIcon;
    public final ImageView pdfIcon;
    public final ImageView comicIcon;

}
