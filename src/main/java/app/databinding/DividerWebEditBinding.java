/*
 * Declares an abstract data-binding base for a layout with many views. Its constructor forwards
 * the binding component, root and local field count to ViewDataBinding and exposes the divider
 * view as a public final field.
 */
package app.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class DividerWebEditBinding extends ViewDataBinding {
    public final View dividerView;

    /**
     * Arguments are matched by position, so a subclass must pass all twenty-one views in this
     * exact order, although this class stores only one of them as a field.
     */
    public DividerWebEditBinding(Object bindingComponent, View root, int localFieldCount
        , ImageButton menuClose
        , ImageButton placardRemover
        , ConstraintLayout placardContainer
        , ConstraintLayout attachImageContainer
        , ConstraintLayout recorderContainer
        , ConstraintLayout recorderPlayerContainer
        , View dividerView
        , EditText webLinkInput
        , ImageView recorderButton
        , FrameLayout webViewFrameLayout
        , FrameLayout frameButton
        , FrameLayout dialFrameLayout
        , LinearLayout saveButton
        , RecyclerView tempImageList
        , RecyclerView tempRecorderList
        , TextView placardContentText
        , TextView placardContainerTitle
        , TextView placardTitle
        , TextView placardRemoveButton
        , TextView placardShareCode
        , WebView boardWeb
    ) {
        super(bindingComponent, root, localFieldCount);
        this.dividerView = dividerView;
    }
}
