/*
 * Base for a note row binding that keeps three of its views and a mutable note field for
 * implementations of setNote to fill. The constructor also receives thumbnail and content views,
 * but stores only the icon, mark icon and date views.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.evdator.ebook.db.data.Note;

public abstract class NoteBinding extends ViewDataBinding {

    public static final int DEFAULT_ID = 0;

    public Note note;

    public final ImageView iconView;

    public final ImageView markIcon;

    public final TextView dateText;

    public NoteBinding(Object bindingComponent, View root, int localFieldCount,
            ImageView iconView, ImageView markIcon, ImageView thumbnailView, TextView contentText,
            TextView dateText) {
        super(bindingComponent, root, localFieldCount);
        this.iconView = iconView;
        this.markIcon = markIcon;
        this.dateText = dateText;
    }

    public abstract void setNote(Note note);
}
