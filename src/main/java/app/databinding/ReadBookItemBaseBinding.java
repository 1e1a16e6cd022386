package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.bookreport.ReportActivity;
import app.bookreport.ReportViewModel;

import com.evdator.ebook.db.data.ReadBook;

/**
 * Base of a read-book row in the book report list (bookreport_list_view_item_v2): the cover with
 * its type icons, the series count and the book's texts, bound to a ReadBook.
 */
public abstract class ReadBookItemBaseBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE = 0;

    public final FrameLayout coverArea;
    public final ImageView audioIcon;
    public final ImageView adultIcon;
    public final ImageView comicIcon;
    public final ImageView coverImage;
    public final ImageView downloadTypeIcon;
    public final ImageView ellipsisIcon;
    public final ImageView pdfIcon;
    public final LinearLayout bookInfoArea;
    public final LinearLayout seriesCountArea;
    public final TextView writerText;
    public final TextView publisherText;
    public final TextView seriesCountText;
    public final TextView subtitleText;
    public final TextView titleText;

    public ReadBook mReadBook;
    public ReportActivity mReportActivity;
    public ReportViewModel mViewModel;

    public ReadBookItemBaseBinding(Object bindingComponent, View root, int localFieldCount,
            FrameLayout coverArea, ImageView audioIcon, ImageView adultIcon, ImageView comicIcon,
            ImageView coverImage, ImageView downloadTypeIcon, ImageView ellipsisIcon, ImageView pdfIcon,
            LinearLayout bookInfoArea, LinearLayout seriesCountArea, TextView writerText,
            TextView publisherText, TextView seriesCountText, TextView subtitleText, TextView titleText) {
        super(bindingComponent, root, localFieldCount);
        this.coverArea = coverArea;
        this.audioIcon = audioIcon;
        this.adultIcon = adultIcon;
        this.comicIcon = comicIcon;
        this.coverImage = coverImage;
        this.downloadTypeIcon = downloadTypeIcon;
        this.ellipsisIcon = ellipsisIcon;
        this.pdfIcon = pdfIcon;
        this.bookInfoArea = bookInfoArea;
        this.seriesCountArea = seriesCountArea;
        this.writerText = writerText;
        this.publisherText = publisherText;
        this.seriesCountText = seriesCountText;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
    }

    public abstract void setViewModel(ReportViewModel viewModel);

    public abstract void setReadBook(ReadBook readBook);

    public abstract void setEditor(ReportActivity editor);
}
