/*
 * Keeps the views of a main screen layout for subclasses that find and bind them, including two
 * included layouts that are held as their own bindings. The constructor only stores references.
 * Each field receives the argument of the same name, except clBottom, which receives clAction.
 */
package app.databinding;

import androidx.databinding.ViewDataBinding;

public abstract class BaseMainBinding extends ViewDataBinding {
    /**
     * toolbarMain is a nested binding, so the views of its included layout are reached through it
     * and not through this class.
     */
    public final ProfileHeaderBinding toolbarMain;

    public final android.widget.ImageView ivBack;

    public final android.widget.ImageButton btnSearch;

    public final android.widget.ImageButton btnMenu;

    public final android.widget.Button btnSave;

    public final android.widget.Button btnCancel;

    public final android.widget.Button btnDelete;

    public final android.widget.ImageView ivProfile;

    public final androidx.constraintlayout.widget.ConstraintLayout clTop;

    public final androidx.constraintlayout.widget.ConstraintLayout clBottom;

    /**
     * bottomBar is also a nested binding for an included layout, and its views are reached the
     * same way.
     */
    public final RadioSettingsBinding bottomBar;

    public final android.widget.ImageView ivCoverLarge;

    public final android.widget.ImageView ivThumb;

    public final android.widget.LinearLayout llList;

    public final androidx.recyclerview.widget.RecyclerView rvList;

    public final android.view.View viewTop;

    public final android.view.View viewBottom;

    public final android.widget.TextView tvTitle;

    public final android.widget.TextView tvAuthor;

    public final android.widget.TextView tvDate;

    public final android.widget.TextView tvCount;

    public BaseMainBinding(Object bindingComponent, android.view.View root_, int localFieldCount, ProfileHeaderBinding toolbarMain, android.widget.ImageView ivBack, android.widget.ImageButton btnSearch, android.widget.ImageButton btnMenu, android.widget.Button btnSave, android.widget.Button btnCancel, android.widget.Button btnDelete, android.widget.ImageView ivProfile, androidx.constraintlayout.widget.ConstraintLayout clTop, androidx.constraintlayout.widget.ConstraintLayout clAction, androidx.constraintlayout.widget.ConstraintLayout clSearch, RadioSettingsBinding bottomBar, android.widget.ImageView ivCoverLarge, android.widget.ImageView ivThumb, android.widget.LinearLayout llList, androidx.recyclerview.widget.RecyclerView rvList, android.view.View viewTop, android.view.View viewBottom, android.widget.TextView tvTitle, android.widget.TextView tvAuthor, android.widget.TextView tvDate, android.widget.TextView tvCount) {
        // Java requires super to run first; it records the root view and sizes the observer slots
        // from localFieldCount before any field is assigned.
        super(bindingComponent, root_, localFieldCount);
        this.toolbarMain = toolbarMain;
        this.ivBack = ivBack;
        this.btnSearch = btnSearch;
        this.btnMenu = btnMenu;
        this.btnSave = btnSave;
        this.btnCancel = btnCancel;
        this.btnDelete = btnDelete;
        this.ivProfile = ivProfile;
        this.clTop = clTop;
        // clBottom is filled from the clAction argument, so a caller must put the view meant for
        // clBottom in the clAction position.
        this.clBottom = clAction;
        this.bottomBar = bottomBar;
        this.ivCoverLarge = ivCoverLarge;
        this.ivThumb = ivThumb;
        this.llList = llList;
        this.rvList = rvList;
        this.viewTop = viewTop;
        this.viewBottom = viewBottom;
        this.tvTitle = tvTitle;
        this.tvAuthor = tvAuthor;
        this.tvDate = tvDate;
        this.tvCount = tvCount;
    }
}
