/*
 * Holds the views of the viewer toolbar that the book-report screen includes. These are sixteen
 * image buttons, one text button, twenty-two icons, three horizontal scroll views, a row and the
 * toolbar container, plus view model and presenter fields. The constructor takes the layout's
 * views in one long argument list and stores the ones it keeps under numbered names. A field's
 * number gives its position among the kept arguments of its type, not its role.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.bookreport.ReportActivity;
import app.bookreport.ReportViewModel;

public abstract class ViewerToolbarBinding extends ViewDataBinding {
    /**
     * Declarations are sorted as text (1, 10, 11, and on to 2, 20), so find a field by its number,
     * not by its place in this list.
     */
    public final ImageView iconView1;
    public final ImageView iconView10;
    public final ImageView iconView11;
    public final ImageView iconView12;
    public final ImageView iconView13;
    public final ImageView iconView14;
    public final ImageView iconView15;
    public final ImageView iconView16;
    public final ImageView iconView17;
    public final ImageView iconView18;
    public final ImageView iconView19;
    public final ImageView iconView2;
    public final ImageView iconView20;
    public final ImageView iconView21;
    public final ImageView iconView22;
    public final ImageView iconView3;
    public final ImageView iconView4;
    public final ImageView iconView5;
    public final ImageView iconView6;
    public final ImageView iconView7;
    public final ImageView iconView8;
    public final ImageView iconView9;
    /**
     * toolButton numbers follow the ImageButton arguments in order. For example, toolButton8 is
     * btnBookStore, because the eleven FrameLayout arguments between btnFont and btnBookStore are
     * skipped.
     */
    public final ImageButton toolButton1;
    public final ImageButton toolButton10;
    public final ImageButton toolButton11;
    public final ImageButton toolButton12;
    public final ImageButton toolButton13;
    public final ImageButton toolButton14;
    public final ImageButton toolButton15;
    public final ImageButton toolButton16;
    public final ImageButton toolButton2;
    public final ImageButton toolButton3;
    public final ImageButton toolButton4;
    public final ImageButton toolButton5;
    public final ImageButton toolButton6;
    public final ImageButton toolButton7;
    public final ImageButton toolButton8;
    public final ImageButton toolButton9;
    /**
     * scrollView1 to scrollView3 are scrollBottom, scrollContent and toolbarView, in argument
     * order.
     */
    public final HorizontalScrollView scrollView1;
    public final HorizontalScrollView scrollView2;
    public final HorizontalScrollView scrollView3;
    public final LinearLayout toolRow;
    /**
     * This is the ConstraintLayout passed as toolbarRoot.
     */
    public final ConstraintLayout toolbarLayout;
    /**
     * This is the only Button among the views, taken from the btnNextPage argument; it is an
     * android.widget.Button, not an ImageButton like the tool buttons.
     */
    public final Button actionButton;
    /**
     * Neither field is assigned in this class, so both stay null unless a subclass's setter or
     * other code stores a value.
     */
    public ReportViewModel mViewModel;
    public ReportActivity mPresenter;

    /**
     * Besides the 22 FrameLayouts, scrollTop and scrollContainer are accepted but not
     * stored.
     */
    public ViewerToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                ImageButton btnBold, ImageButton btnSplitView,
                                ImageButton btnBookmark, ImageButton btnHighlight,
                                ImageButton btnTextStyle, ImageButton btnZoom, ImageButton btnFont,
                                FrameLayout frameLayout1, FrameLayout frameLayout2,
                                FrameLayout frameLayout3, FrameLayout frameLayout4,
                                FrameLayout frameLayout5, FrameLayout frameLayout6,
                                FrameLayout frameLayout7, FrameLayout frameLayout8,
                                FrameLayout frameLayout9, FrameLayout frameLayout10,
                                FrameLayout frameLayout11, ImageButton btnBookStore,
                                ImageButton btnSearch, ImageButton btnPrevPage, ImageButton btnLock,
                                ImageButton btnNight, ImageButton btnTtsList, ImageButton btnBack,
                                FrameLayout frameLayout12, FrameLayout frameLayout13,
                                FrameLayout frameLayout14, FrameLayout frameLayout15,
                                FrameLayout frameLayout16, FrameLayout frameLayout17,
                                FrameLayout frameLayout18, FrameLayout frameLayout19,
                                FrameLayout frameLayout20, FrameLayout frameLayout21,
                                FrameLayout frameLayout22, ImageButton btnTtsToggle,
                                ImageButton btnMenu, Button btnNextPage, ConstraintLayout toolbarRoot,
                                HorizontalScrollView scrollTop, LinearLayout toolbarRow,
                                LinearLayout scrollContainer, HorizontalScrollView scrollBottom,
                                HorizontalScrollView scrollContent, HorizontalScrollView toolbarView,
                                ImageView iconBackward5, ImageView iconCopy, ImageView iconForward5,
                                ImageView iconSplit, ImageView iconNight, ImageView iconFont,
                                ImageView iconBold, ImageView iconBookmark, ImageView iconStyle,
                                ImageView iconSearch, ImageView iconNext, ImageView iconHighlight,
                                ImageView iconZoom, ImageView iconBookStore, ImageView iconClose,
                                ImageView iconTtsList, ImageView iconTtsPrev, ImageView iconTtsToggle,
                                ImageView iconTtsNext, ImageView iconTtsPitch, ImageView iconTtsSpeed,
                                ImageView iconBack) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolButton1 = btnBold;
        this.toolButton2 = btnSplitView;
        this.toolButton3 = btnBookmark;
        this.toolButton4 = btnHighlight;
        this.toolButton5 = btnTextStyle;
        this.toolButton6 = btnZoom;
        this.toolButton7 = btnFont;
        this.toolButton8 = btnBookStore;
        this.toolButton9 = btnSearch;
        this.toolButton10 = btnPrevPage;
        this.toolButton11 = btnLock;
        this.toolButton12 = btnNight;
        this.toolButton13 = btnTtsList;
        // btnBack, as toolButton14, ends the run before frameLayout12 to frameLayout22.
        // toolButton15 and toolButton16 are the two ImageButtons after that run.
        this.toolButton14 = btnBack;
        this.toolButton15 = btnTtsToggle;
        this.toolButton16 = btnMenu;
        // toolbarRoot and toolbarRow, passed between the buttons and the scroll views, become
        // toolbarLayout and toolRow.
        this.toolbarLayout = toolbarRoot;
        this.toolRow = toolbarRow;
        this.actionButton = btnNextPage;
        this.scrollView1 = scrollBottom;
        this.scrollView2 = scrollContent;
        this.scrollView3 = toolbarView;
        // iconView numbers follow the ImageView arguments in order, from iconBackward5 as 1 to
        // iconBack as 22. For instance, iconClose is iconView15 and iconTtsSpeed is iconView21.
        this.iconView1 = iconBackward5;
        this.iconView2 = iconCopy;
        this.iconView3 = iconForward5;
        this.iconView4 = iconSplit;
        this.iconView5 = iconNight;
        this.iconView6 = iconFont;
        this.iconView7 = iconBold;
        this.iconView8 = iconBookmark;
        this.iconView9 = iconStyle;
        this.iconView10 = iconSearch;
        this.iconView11 = iconNext;
        this.iconView12 = iconHighlight;
        this.iconView13 = iconZoom;
        this.iconView14 = iconBookStore;
        this.iconView15 = iconClose;
        this.iconView16 = iconTtsList;
        this.iconView17 = iconTtsPrev;
        this.iconView18 = iconTtsToggle;
        this.iconView19 = iconTtsNext;
        this.iconView20 = iconTtsPitch;
        this.iconView21 = iconTtsSpeed;
        this.iconView22 = iconBack;
    }

    /**
     * It is abstract, so the concrete binding decides what setting the view model does.
     * ActivityBookReportWriteV2Binding declares the same pair of setters for the screen that
     * includes this toolbar.
     */
    public abstract void setViewModel(ReportViewModel viewModel);

    /**
     * Takes the ReportActivity presenter; as with the view model, only the concrete binding's
     * implementation decides how it is stored.
     */
    public abstract void setPresenter(ReportActivity presenter);

}
