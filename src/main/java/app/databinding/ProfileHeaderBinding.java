/*
 * Holds the views of a profile header for a binding subclass: an avatar image, name, bio and
 * status texts, and four linear layouts for followers, following, posts and bookmarks.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ProfileHeaderBinding extends ViewDataBinding {
    @NonNull
    public final ImageView avatarImage;
    @NonNull
    public final LinearLayout followersLayout;
    @NonNull
    public final LinearLayout followingLayout;
    @NonNull
    public final LinearLayout postsLayout;
    @NonNull
    public final LinearLayout bookmarksLayout;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView bioText;
    @NonNull
    public final TextView statusText;

    /**
     * Each stored view keeps the name of its parameter; the header ConstraintLayout is received
     * but not kept as a field.
     */
    public ProfileHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ConstraintLayout headerLayout, ImageView avatarImage, LinearLayout followersLayout,
            LinearLayout followingLayout, LinearLayout postsLayout, LinearLayout bookmarksLayout,
            TextView nameText, TextView bioText, TextView statusText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarImage = avatarImage;
        this.followersLayout = followersLayout;
        this.followingLayout = followingLayout;
        this.postsLayout = postsLayout;
        this.bookmarksLayout = bookmarksLayout;
        this.nameText = nameText;
        this.bioText = bioText;
        this.statusText = statusText;
    }
}
