/*
 * Abstract binding base for a progress layout. It exposes a response area, a cover image, a cancel
 * button, an icon, a ProgressBar and a message text as public final fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ProgressBinding extends ViewDataBinding {

    public final ConstraintLayout clResponse;
    public final ImageView coverImg;
    public final ImageButton ibCancel;
    public final ImageView epubIcon;
    public final ProgressBar progressBar;
    public final TextView tvProgressMessage;

    /**
     * epubIcon is filled from the epubIconView argument. The root progress layout and the confirm
     * text are taken by position but are not kept.
     */
    public ProgressBinding(Object bindingComponent, View root, int localFieldCount
        , ConstraintLayout clRootProgress, ConstraintLayout clResponse, ImageView coverImg, ImageButton ibCancel, ImageView epubIconView, ProgressBar progressBar, TextView tvConfirm, TextView tvProgressMessage
    ) {
        super(bindingComponent, root, localFieldCount);
        this.clResponse = clResponse;
        this.coverImg = coverImg;
        this.ibCancel = ibCancel;
        this.epubIcon = epubIconView;
        this.progressBar = progressBar;
        this.tvProgressMessage = tvProgressMessage;
    }

}
