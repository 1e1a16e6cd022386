package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.bookreport.ReportActivity;
import app.bookreport.ReportViewModel;

import com.evdator.ebook.db.data.Note;

/**
 * Base of a note row in the book report's note list (read_book_note_list_book_down_item_v2): the
 * chapter header, the note's icon, page, date and text, bound to a Note and its position.
 */
public abstract class NoteBindingBase extends ViewDataBinding {
    public final ConstraintLayout bookmarkContainer;
    public final ConstraintLayout topContainer;
    public final View barLine;
    public final ImageView thumbnailImage;
    public final ImageView typeIcon;
    public final LinearLayout chapterHeader;
    public final TextView dateText;
    public final TextView contentText;
    public final TextView pageText;
    public final TextView chapterTitleText;
    public final View bottomDivider;

    public ReportActivity activity;
    public ReportViewModel viewModel;
    public Note note;
    public Integer position;

    public NoteBindingBase(Object bindingComponent, View root, int localFieldCount,
            ConstraintLayout bookmarkContainer, ConstraintLayout topContainer, View barLine,
            ImageView thumbnailImage, ImageView typeIcon, LinearLayout chapterHeader, TextView dateText,
            TextView contentText, TextView pageText, TextView chapterTitleText, View bottomDivider) {
        super(bindingComponent, root, localFieldCount);
        this.bookmarkContainer = bookmarkContainer;
        this.topContainer = topContainer;
        this.barLine = barLine;
        this.thumbnailImage = thumbnailImage;
        this.typeIcon = typeIcon;
        this.chapterHeader = chapterHeader;
        this.dateText = dateText;
        this.contentText = contentText;
        this.pageText = pageText;
        this.chapterTitleText = chapterTitleText;
        this.bottomDivider = bottomDivider;
    }

    public abstract void setPresenter(ReportActivity presenter);

    public abstract void setHandler(ReportViewModel handler);

    public abstract void setNote(Note note);

    public abstract void setPosition(Integer position);
}
