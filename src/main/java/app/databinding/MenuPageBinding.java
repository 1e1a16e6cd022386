/*
 * Declares the abstract binding for a menu page layout. It keeps two buttons, three linear
 * layouts, a cover image and four text views as final fields, which subclasses fill through the
 * constructor. getCvShareContainer exposes the same layout that is stored in listLayout.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class MenuPageBinding extends ViewDataBinding {

    /**
     * Always 0, because the static block below assigns it once.
     */
    public static final int NONE;
    // views
    @NonNull
    public final Button primaryButton;
    @NonNull
    public final Button secondaryButton;
    @NonNull
    public final LinearLayout listLayout;
    @NonNull
    public final ImageView coverImage;
    @NonNull
    public final LinearLayout menuLayout;
    @NonNull
    public final LinearLayout itemLayout;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView descriptionText;
    @NonNull
    public final TextView footerText;

    static {
        NONE = 0;
    }

    /**
     * Passes the component, root and local field count to ViewDataBinding, then stores the views,
     * so every field is set before a subclass constructor body runs.
     */
    public MenuPageBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount, Button primaryButton, Button secondaryButton, ConstraintLayout card1, ConstraintLayout card2, ConstraintLayout card3, ConstraintLayout card4, ConstraintLayout counterA, ConstraintLayout counterB, ConstraintLayout noLog, CardView cardGenre, CardView cardNote, CardView cardBoard, CardView cardCollection, LinearLayout listLayout, ImageView coverImage, ImageView counterLibrary, ImageView counterPublisher, LinearLayout menuLayout, LinearLayout itemLayout, ScrollView countArea, TextView titleText, TextView subtitleText, TextView nameText, TextView dateText, TextView descriptionText, TextView countText, TextView recentText, TextView emailText, TextView footerText) {
        super(bindingComponent, root, localFieldCount);
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.listLayout = listLayout;
        this.coverImage = coverImage;
        this.menuLayout = menuLayout;
        this.itemLayout = itemLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.descriptionText = descriptionText;
        this.footerText = footerText;
    }


    /** cvShareContainer, the area the challenge's share image is drawn from. */
    public LinearLayout getCvShareContainer() {
        // Returns the listLayout view itself, so this getter and the field both refer to one
        // LinearLayout.
        return listLayout;
    }
}
