/*
 * Declares an abstract data-binding base whose constructor forwards to ViewDataBinding and then
 * stores six of the passed views as public final fields. NoteBookmarkItemBinding extends it and
 * supplies those views from its mapped slot array.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class BaseNoteBookmarkItemBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    public final ImageView selectImage;
    public final LinearLayout readNoteContainer;
    public final TextView annotationTocText;
    public final TextView bookmarkPlayTimeText;
    public final TextView bookmarkTimeText;
    public final View noteLineView;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * Arguments bind by position, so a subclass must pass the views in exactly this order;
     * NoteBookmarkItemBinding, for one, passes its slot 5 first and slot 3 second.
     */
    public BaseNoteBookmarkItemBinding(Object bindingComponent, View root, int localFieldCount
        , ImageView bookMarkItemDelete
        , ImageView selectImage
        , LinearLayout readNoteContainer
        , TextView annotationTocText
        , TextView bookmarkPlayTimeText
        , TextView bookmarkTimeText
        , View noteLineView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.selectImage = selectImage;
        this.readNoteContainer = readNoteContainer;
        this.annotationTocText = annotationTocText;
        this.bookmarkPlayTimeText = bookmarkPlayTimeText;
        this.bookmarkTimeText = bookmarkTimeText;
        this.noteLineView = noteLineView;
    }
}
