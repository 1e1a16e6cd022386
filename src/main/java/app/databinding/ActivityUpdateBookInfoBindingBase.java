/*
 * Declares the abstract data-binding type for a large form layout of buttons, sectioned constraint
 * layouts, dividers, images, two lists, a scroll container and twenty-five text views. Its one
 * constructor forwards the binding component, root and local field count to ViewDataBinding and
 * copies the views it keeps into public final fields; the twenty-three extra layouts, images, rows
 * and texts it also receives are not stored. Because every argument is matched by position, a
 * caller must pass views in exactly the declared parameter order.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ActivityUpdateBookInfoBindingBase extends ViewDataBinding {
   /**
    * Views are exposed as public final fields so code holding the binding reads them directly
    * instead of looking them up, and each is fixed once the constructor returns.
    */
   public final View dividerTop;

   /**
    * The four buttons are declared together and also sit together in the constructor's argument
    * list, between dividerTop and extraLayoutOne, which is the order a caller must follow.
    */
   public final Button primaryButton;

   public final Button secondaryButton;

   public final Button tertiaryButton;

   public final Button quaternaryButton;

   /**
    * Header and body each pair a ConstraintLayout with a following divider View, in that order,
    * both in the fields and in the parameter list.
    */
   public final ConstraintLayout headerLayout;

   public final View headerDivider;

   public final ConstraintLayout bodyLayout;

   public final View bodyDivider;

   /**
    * The ten numbered section layouts are split by innerDividerOne after the sixth and by
    * innerDividerTwo and innerDividerThree after the tenth; several unstored extra layouts are
    * interleaved among them in the constructor.
    */
   public final ConstraintLayout sectionOneLayout;

   public final ConstraintLayout sectionTwoLayout;

   public final ConstraintLayout sectionThreeLayout;

   public final ConstraintLayout sectionFourLayout;

   public final ConstraintLayout sectionFiveLayout;

   public final ConstraintLayout sectionSixLayout;

   public final View innerDividerOne;

   public final ConstraintLayout sectionSevenLayout;

   public final ConstraintLayout sectionEightLayout;

   public final ConstraintLayout sectionNineLayout;

   public final ConstraintLayout sectionTenLayout;

   public final View innerDividerTwo;

   public final View innerDividerThree;

   /**
    * ImageView and ImageButton fields alternate here following parameter order; ImageButton is a
    * subclass of ImageView, so the four imageButton fields can be used wherever an ImageView is
    * expected.
    */
   public final ImageView imageOne;

   public final ImageButton imageButtonOne;

   public final ImageView imageTwo;

   public final ImageView imageThree;

   public final ImageButton imageButtonTwo;

   public final ImageView imageFour;

   public final ImageButton imageButtonThree;

   public final ImageView imageFive;

   public final ImageButton imageButtonFour;

   public final ImageView imageSix;

   public final ImageView imageSeven;

   public final View footerDividerOne;

   public final View footerDividerTwo;

   /**
    * The three row layouts are LinearLayouts bracketed by footerDividerTwo and footerDividerThree;
    * extraRowLayoutOne before them and extraRowLayoutTwo after them are received but dropped.
    */
   public final LinearLayout rowLayoutOne;

   public final LinearLayout rowLayoutTwo;

   public final LinearLayout rowLayoutThree;

   public final View footerDividerThree;

   /**
    * Neither RecyclerView gets an adapter or layout manager here; whoever holds the binding must
    * set both before any rows appear.
    */
   public final RecyclerView primaryList;

   public final RecyclerView secondaryList;

   /**
    * NestedScrollView takes part in the nested-scrolling protocol, so nested-scrolling children it
    * wraps can pass unconsumed scroll distance up to it.
    */
   public final NestedScrollView contentScroll;

   /**
    * textOne through textTwentyFive are numbered by their order among the stored texts, not by
    * position in the parameter list, which mixes in extraTextOne through extraTextEight.
    */
   public final TextView textOne;

   public final TextView textTwo;

   public final TextView textThree;

   public final TextView textFour;

   public final TextView textFive;

   public final TextView textSix;

   public final TextView textSeven;

   public final TextView textEight;

   public final TextView textNine;

   public final TextView textTen;

   public final TextView textEleven;

   public final TextView textTwelve;

   public final TextView textThirteen;

   public final TextView textFourteen;

   public final TextView textFifteen;

   public final TextView textSixteen;

   public final TextView textSeventeen;

   public final TextView textEighteen;

   public final TextView textNineteen;

   public final TextView textTwenty;

   public final TextView textTwentyOne;

   public final TextView textTwentyTwo;

   public final TextView textTwentyThree;

   public final TextView textTwentyFour;

   public final TextView textTwentyFive;

   /**
    * bottomDivider is the last constructor argument and the last field assigned.
    */
   public final View bottomDivider;

   /**
    * Parameters named extra are accepted and never read; removing one without changing every
    * caller shifts each later view into the wrong parameter, which fails to compile only where the
    * types differ.
    */
   public ActivityUpdateBookInfoBindingBase(Object _bindingComponent, View _root, int _localFieldCount, View dividerTop,
         Button primaryButton, Button secondaryButton, Button tertiaryButton, Button quaternaryButton,
         ConstraintLayout extraLayoutOne, ConstraintLayout headerLayout, View headerDivider,
         ConstraintLayout bodyLayout, View bodyDivider, ConstraintLayout sectionOneLayout,
         ConstraintLayout sectionTwoLayout, ConstraintLayout sectionThreeLayout, ConstraintLayout extraLayoutTwo,
         ConstraintLayout extraLayoutThree, ConstraintLayout sectionFourLayout, ConstraintLayout extraLayoutFour,
         ConstraintLayout sectionFiveLayout, ConstraintLayout sectionSixLayout, View innerDividerOne,
         ConstraintLayout sectionSevenLayout, ConstraintLayout sectionEightLayout,
         ConstraintLayout sectionNineLayout, ConstraintLayout extraLayoutFive, ConstraintLayout extraLayoutSix,
         ConstraintLayout sectionTenLayout, View innerDividerTwo, View innerDividerThree,
         ConstraintLayout extraLayoutSeven, ImageView imageOne, ImageView extraImageOne,
         ImageButton imageButtonOne, ImageView extraImageTwo, ImageView extraImageThree, ImageView imageTwo,
         ImageView extraImageFour, ImageView imageThree, ImageView extraImageFive, ImageButton imageButtonTwo,
         ImageView imageFour, ImageView extraImageSix, ImageButton imageButtonThree, ImageView imageFive,
         ImageButton imageButtonFour, ImageView imageSix, ImageView imageSeven, View footerDividerOne,
         View footerDividerTwo, LinearLayout extraRowLayoutOne, LinearLayout rowLayoutOne,
         LinearLayout rowLayoutTwo, LinearLayout rowLayoutThree, View footerDividerThree,
         LinearLayout extraRowLayoutTwo, RecyclerView primaryList, RecyclerView secondaryList,
         NestedScrollView contentScroll, TextView textOne, TextView textTwo, TextView extraTextOne,
         TextView textThree, TextView textFour, TextView textFive, TextView textSix, TextView textSeven,
         TextView textEight, TextView textNine, TextView textTen, TextView extraTextTwo, TextView textEleven,
         TextView textTwelve, TextView textThirteen, TextView textFourteen, TextView textFifteen,
         TextView textSixteen, TextView extraTextThree, TextView extraTextFour, TextView extraTextFive,
         TextView extraTextSix, TextView textSeventeen, TextView textEighteen, TextView textNineteen,
         TextView textTwenty, TextView textTwentyOne, TextView textTwentyTwo, TextView textTwentyThree,
         TextView extraTextSeven, TextView textTwentyFour, TextView textTwentyFive, TextView extraTextEight,
         View bottomDivider) {
      // ViewDataBinding records the root view here and sizes its array of observers for observable
      // local fields from _localFieldCount.
      super(_bindingComponent, _root, _localFieldCount);
      // Each final field must be assigned exactly once before the constructor ends, so every kept
      // view is copied here and none can be replaced later.
      this.dividerTop = dividerTop;
      this.primaryButton = primaryButton;
      this.secondaryButton = secondaryButton;
      this.tertiaryButton = tertiaryButton;
      this.quaternaryButton = quaternaryButton;
      this.headerLayout = headerLayout;
      this.headerDivider = headerDivider;
      this.bodyLayout = bodyLayout;
      this.bodyDivider = bodyDivider;
      this.sectionOneLayout = sectionOneLayout;
      this.sectionTwoLayout = sectionTwoLayout;
      this.sectionThreeLayout = sectionThreeLayout;
      this.sectionFourLayout = sectionFourLayout;
      this.sectionFiveLayout = sectionFiveLayout;
      this.sectionSixLayout = sectionSixLayout;
      this.innerDividerOne = innerDividerOne;
      this.sectionSevenLayout = sectionSevenLayout;
      this.sectionEightLayout = sectionEightLayout;
      this.sectionNineLayout = sectionNineLayout;
      this.sectionTenLayout = sectionTenLayout;
      this.innerDividerTwo = innerDividerTwo;
      this.innerDividerThree = innerDividerThree;
      this.imageOne = imageOne;
      this.imageButtonOne = imageButtonOne;
      this.imageTwo = imageTwo;
      this.imageThree = imageThree;
      this.imageButtonTwo = imageButtonTwo;
      this.imageFour = imageFour;
      this.imageButtonThree = imageButtonThree;
      this.imageFive = imageFive;
      this.imageButtonFour = imageButtonFour;
      this.imageSix = imageSix;
      this.imageSeven = imageSeven;
      this.footerDividerOne = footerDividerOne;
      this.footerDividerTwo = footerDividerTwo;
      this.rowLayoutOne = rowLayoutOne;
      this.rowLayoutTwo = rowLayoutTwo;
      this.rowLayoutThree = rowLayoutThree;
      this.footerDividerThree = footerDividerThree;
      this.primaryList = primaryList;
      this.secondaryList = secondaryList;
      this.contentScroll = contentScroll;
      this.textOne = textOne;
      this.textTwo = textTwo;
      this.textThree = textThree;
      this.textFour = textFour;
      this.textFive = textFive;
      this.textSix = textSix;
      this.textSeven = textSeven;
      this.textEight = textEight;
      this.textNine = textNine;
      this.textTen = textTen;
      this.textEleven = textEleven;
      this.textTwelve = textTwelve;
      this.textThirteen = textThirteen;
      this.textFourteen = textFourteen;
      this.textFifteen = textFifteen;
      this.textSixteen = textSixteen;
      this.textSeventeen = textSeventeen;
      this.textEighteen = textEighteen;
      this.textNineteen = textNineteen;
      this.textTwenty = textTwenty;
      this.textTwentyOne = textTwentyOne;
      this.textTwentyTwo = textTwentyTwo;
      this.textTwentyThree = textTwentyThree;
      this.textTwentyFour = textTwentyFour;
      this.textTwentyFive = textTwentyFive;
      this.bottomDivider = bottomDivider;
   }
}
