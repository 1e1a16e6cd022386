/*
 * Declares an abstract base for a page bar binding. It passes the binding component, root and
 * observed-field count up to ViewDataBinding and holds eleven views as public final fields, each
 * set once in the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ViewerPageBarBinding extends ViewDataBinding {
    public static final int ZERO = 0;
    public final ImageView ivThumbnail;
    public final ImageView ivIcon;
    public final ImageView ivClose;
    public final RecyclerView rvItems;
    public final SeekBar sbPage;
    public final TextView tvTitle;
    public final TextView tvSubtitle;
    public final TextView tvPageInfo;
    public final TextView tvCount;
    public final TextView tvLabel;
    public final TextView tvHint;
    /**
     * A caller must match this parameter order exactly. Seven TextViews and five ConstraintLayouts
     * share types, so a swapped pair would still compile but would bind the wrong view.
     */
    public ViewerPageBarBinding(Object bindingComponent, View root, int localFieldCount, ImageView ivThumbnail, ConstraintLayout clTopArea, ConstraintLayout clBottomArea, ImageView ivIcon, ImageView ivClose, RecyclerView rvItems, ConstraintLayout clPageArea, ConstraintLayout clRoot, SeekBar sbPage, ConstraintLayout clExtra, TextView tvCaption, TextView tvTitle, TextView tvSubtitle, TextView tvPageInfo, TextView tvCount, TextView tvLabel, TextView tvHint) {
        // localFieldCount sizes the base class's table of observed fields.
        super(bindingComponent, root, localFieldCount);
        this.ivThumbnail = ivThumbnail;
        this.ivIcon = ivIcon;
        this.ivClose = ivClose;
        this.rvItems = rvItems;
        this.sbPage = sbPage;
        this.tvTitle = tvTitle;
        this.tvSubtitle = tvSubtitle;
        this.tvPageInfo = tvPageInfo;
        this.tvCount = tvCount;
        this.tvLabel = tvLabel;
        this.tvHint = tvHint;
    }
}
