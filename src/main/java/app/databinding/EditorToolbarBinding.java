/*
 * Abstract data binding base for the editor toolbar layout. It keeps final references to the
 * toolbar's buttons, icons, text fields and panels, and exposes an EpubViewModel variable. It does
 * no binding itself: a concrete subclass passes in the views through the constructor and
 * implements setViewModel to push view model values into them.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.epub.viewer.EpubViewModel;

import com.evdator.ebook.ui.custom_view.UnderlinedTextView;

public abstract class EditorToolbarBinding extends ViewDataBinding {

    // variables
    public EpubViewModel viewModel;
    // views
    public final Button backButton;
    public final ConstraintLayout memoArea;
    public final View divider;
    public final EditText label;
    public final ImageView shareIcon;
    public final ImageView printIcon;
    public final ImageView undoIcon;
    public final ImageView redoIcon;
    public final ImageView boldIcon;
    public final ImageView italicIcon;
    public final LinearLayout colorPanel;
    public final TextView labelView;
    public final TextView countView;
    public final UnderlinedTextView underlinedTitle;

    /**
     * Views are stored exactly as passed. localFieldCount goes to ViewDataBinding to size the
     * observer slots a subclass may register.
     */
    public EditorToolbarBinding(Object bindingComponent, View rootView, int localFieldCount
        , Button backButton, ConstraintLayout outerLayout, ConstraintLayout memoArea
        , View divider, EditText label, ImageView shareIcon
        , ImageView printIcon, ImageView undoIcon, ImageView redoIcon
        , ImageView boldIcon, ImageView italicIcon, LinearLayout colorPanel
        , TextView labelView, TextView extraLabel, TextView countView
        , UnderlinedTextView underlinedTitle ) {
        super(bindingComponent, rootView, localFieldCount);

        this.backButton = backButton;
        this.memoArea = memoArea;
        this.divider = divider;
        this.label = label;
        this.shareIcon = shareIcon;
        this.printIcon = printIcon;
        this.undoIcon = undoIcon;
        this.redoIcon = redoIcon;
        this.boldIcon = boldIcon;
        this.italicIcon = italicIcon;
        this.colorPanel = colorPanel;
        this.labelView = labelView;
        this.countView = countView;
        this.underlinedTitle = underlinedTitle;
    }

    /**
     * Only declared here. This class never assigns the public viewModel field, so whether that
     * field follows calls to this setter depends on the subclass.
     */
    public abstract void setViewModel(EpubViewModel viewModel);

}
