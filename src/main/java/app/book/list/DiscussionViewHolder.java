/*
 * Holds the views of one discussion row, looked up by id once in the constructor.
 * DiscussionMenuClickListener reads rootView to get a Context for the declaration screen and hides
 * ellipsisArea after a menu choice. The other views are public for whatever code binds the row.
 * Each cast must match the view type in the layout, or construction throws a ClassCastException,
 * and an id missing from the layout leaves its field null.
 */
package app.book.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evdator.aladin.R;

public final class DiscussionViewHolder extends RecyclerView.ViewHolder {
    public static final int DEFAULT_STATE = 0;
    public final TextView bookTitleText;
    public final TextView deleteText;
    public final TextView discussionContentText;
    public final TextView declarationText;
    public final TextView editText;
    /**
     * DiscussionMenuClickListener hides this area once any of its known menu items is chosen.
     */
    public final LinearLayout ellipsisArea;
    public final ImageView ellipsisIcon;
    public final LinearLayout favoriteArea;
    public final TextView favoriteCountText;
    public final ImageView favoriteIcon;
    public final LinearLayout privateArea;
    public final TextView privateSetText;
    /**
     * Same view as the superclass's itemView; the listeners in this package take their Context
     * from it.
     */
    public final View rootView;
    public final TextView timeText;
    public final TextView userIdText;

    /**
     * The superclass rejects a null rootView, so the lookups below always have a view to search.
     */
    public DiscussionViewHolder(View rootView) {
        super(rootView);
        this.rootView = rootView;
        // One reused local carries each lookup result into its cast. The order of the lookups does
        // not matter, because none depends on another.
        View findViewById = this.rootView.findViewById(R.id.iv_ellipsis);
        this.ellipsisIcon = (ImageView) findViewById;
        findViewById = this.rootView.findViewById(R.id.tv_book_title);
        this.bookTitleText = (TextView) findViewById;
        findViewById = this.rootView.findViewById(R.id.tv_userId);
        this.userIdText = (TextView) findViewById;
        findViewById = this.rootView.findViewById(R.id.ll_private_area);
        this.privateArea = (LinearLayout) findViewById;
        findViewById = this.rootView.findViewById(R.id.tv_discussion_content);
        this.discussionContentText = (TextView) findViewById;
        findViewById = this.rootView.findViewById(R.id.ll_ellipsis_area);
        this.ellipsisArea = (LinearLayout) findViewById;
        findViewById = this.rootView.findViewById(R.id.tv_bookreport_preivate_set);
        this.privateSetText = (TextView) findViewById;
        findViewById = this.rootView.findViewById(R.id.tv_bookreport_del);
        this.deleteText = (TextView) findViewById;
        findViewById = this.rootView.findViewById(R.id.tv_bookreport_edit);
        this.editText = (TextView) findViewById;
        findViewById = this.rootView.findViewById(R.id.tv_bookreport_declaration);
        this.declarationText = (TextView) findViewById;
        findViewById = this.rootView.findViewById(R.id.tv_discussion_time);
        this.timeText = (TextView) findViewById;
        findViewById = this.rootView.findViewById(R.id.ll_favorite_area);
        this.favoriteArea = (LinearLayout) findViewById;
        findViewById = this.rootView.findViewById(R.id.iv_favorite);
        this.favoriteIcon = (ImageView) findViewById;
        findViewById = this.rootView.findViewById(R.id.tv_favorite_cnt);
        this.favoriteCountText = (TextView) findViewById;
    }
}
