/*
 * Row view holder for a book list. The constructor looks up each child view of the item layout
 * once by id and keeps it in a final field, so binding code can reuse the views without searching
 * again. updateDownloadIcon shows or hides the download-type icon based on a download flag and a
 * save path.
 */
package app.book.list;



import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.click.ImageRequestManager;

import com.evdator.aladin.R;
import com.evdator.ebook.ui.GlideAsyncImageView;

public final class BookViewHolder extends RecyclerView.ViewHolder {
    public static final int NO_FLAGS = 0;
    public final GlideAsyncImageView cover;
    public final FrameLayout coverArea;
    public final FrameLayout secretArea;
    public final ImageView downloadTypeIcon;
    public final ImageView newIcon;
    public final ImageView adultIcon;
    public final ImageView audioIcon;
    public final ImageView pdfIcon;
    public final TextView endDateText;
    public final FrameLayout editArea;
    public final ImageView selectIcon;
    public final LinearLayout seriesCountArea;
    public final TextView seriesCountText;
    public final FrameLayout moreViewArea;
    public final Button moreViewButton;
    public final ImageView comicIcon;
    public final TextView percentText;
    public final TextView titleText;
    public final ConstraintLayout infoArea;
    public final TextView sortNumText;
    public final View root;
    public final ImageView epubIcon;

    public BookViewHolder(View itemView, ImageRequestManager glide) {
        super(itemView);
        // A null glide argument throws before any view lookup happens.
        Intrinsics.checkNotNullParameter(glide, "glide");
        // root is the item view passed to the RecyclerView.ViewHolder constructor, and every
        // lookup below searches under it.
        this.root = itemView;
        // Each cast assumes the view with that id has the matching widget type. A mismatch throws
        // ClassCastException while the holder is being created, and an id missing from the layout
        // leaves the field null.
        this.cover = (GlideAsyncImageView) this.root.findViewById(R.id.iv_cover);
        this.downloadTypeIcon = (ImageView) this.root.findViewById(R.id.iv_download_type);
        this.secretArea = (FrameLayout) this.root.findViewById(R.id.fl_secret_area);
        this.newIcon = (ImageView) this.root.findViewById(R.id.iv_new);
        this.adultIcon = (ImageView) this.root.findViewById(R.id.iv_audlt);
        this.audioIcon = (ImageView) this.root.findViewById(R.id.iv_audio);
        this.epubIcon = (ImageView) this.root.findViewById(R.id.iv_epub_image);
        this.pdfIcon = (ImageView) this.root.findViewById(R.id.iv_pdf);
        this.comicIcon = (ImageView) this.root.findViewById(R.id.iv_comic);
        this.titleText = (TextView) this.root.findViewById(R.id.tv_title);
        this.sortNumText = (TextView) this.root.findViewById(R.id.tv_sort_num);
        // The more-view image is kept only in this local variable; no field holds it.
        ImageView iv_more_view = (ImageView) this.root.findViewById(R.id.iv_more_view);
        this.coverArea = (FrameLayout) this.root.findViewById(R.id.fl_cover_area);
        this.editArea = (FrameLayout) this.root.findViewById(R.id.fl_edit_area);
        this.selectIcon = (ImageView) this.root.findViewById(R.id.iv_select);
        this.seriesCountArea = (LinearLayout) this.root.findViewById(R.id.ll_serise_book_count_area);
        this.seriesCountText = (TextView) this.root.findViewById(R.id.tv_serize_count);
        this.moreViewArea = (FrameLayout) this.root.findViewById(R.id.fl_more_view_area);
        this.moreViewButton = (Button) this.root.findViewById(R.id.btn_more_view);
        this.endDateText = (TextView) this.root.findViewById(R.id.tv_end_date);
        this.percentText = (TextView) this.root.findViewById(R.id.tv_percent);
        this.infoArea = (ConstraintLayout) this.root.findViewById(R.id.cl_info_area);
    }

    // Hides the download icon once a save path exists; otherwise shows it.
    public final void updateDownloadIcon(boolean downloadType, String savePath) {
        // GONE (8) removes the icon from layout entirely. This happens only when downloadType is
        // true and savePath is not blank.
        if (downloadType && savePath != null && !StringsKt.isBlank(savePath)) {
            this.downloadTypeIcon.setVisibility(8);
            return;
        }
        // With downloadType true and a blank or null path, the icon is reset to the download
        // drawable. With downloadType false, the current image is kept and only made visible.
        ImageView imageView = this.downloadTypeIcon;
        if (downloadType) {
            imageView.setImageResource(R.drawable.icon_download);
        }
        // VISIBLE (0) is set on every path that reaches this line, which undoes an earlier GONE
        // when the holder is bound again for another book.
        this.downloadTypeIcon.setVisibility(0);
    }
}
