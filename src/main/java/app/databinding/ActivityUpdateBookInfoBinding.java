package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The book detail screen (activity_update_book_info) by the names its screen gives the views; each
 * field is the view of the id noted beside it. secondaryButton and tertiaryButton name the
 * discussion and report buttons here (the base names the layout's buttons in id order).
 */
public abstract class ActivityUpdateBookInfoBinding extends ActivityUpdateBookInfoBindingBase {
    /** iv_toolbar_back. */
    public final ImageView backButton;
    /** iv_share. */
    public final ImageView headerActionButton;
    /** iv_cover. */
    public final ImageView coverImage;
    /** cover_type. */
    public final ImageView fileTypeIcon;
    /** sv_scroll. */
    public final NestedScrollView scrollView;
    /** the recommend title area. */
    public final ConstraintLayout groupTitleLayout;
    /** tv_recommend_title. */
    public final TextView groupTitleText;
    /** ll_category_area. */
    public final LinearLayout categoryLayout;
    /** tv_category_first. */
    public final TextView bookTypeText;
    /** line_category_second. */
    public final ImageView mainCategoryDivider;
    /** tv_category_second. */
    public final TextView mainCategoryText;
    /** line_category_third. */
    public final ImageView middleCategoryDivider;
    /** tv_category_third. */
    public final TextView middleCategoryText;
    /** tv_title. */
    public final TextView titleText;
    /** tv_subtitle. */
    public final TextView subtitleText;
    /** tv_author. */
    public final TextView writerText;
    /** tv_publisher. */
    public final TextView publisherText;
    /** tv_publishDate. */
    public final TextView publishDateText;
    /** cl_favorite_container. */
    public final ConstraintLayout favoriteLayout;
    /** tv_favorite_text. */
    public final TextView favoriteCountText;
    /** cl_read_container. */
    public final ConstraintLayout readCountLayout;
    /** tv_readbook_count. */
    public final TextView readCountText;
    /** cl_rent_container. */
    public final ConstraintLayout rentCountLayout;
    /** tv_rent_count. */
    public final TextView rentCountText;
    /** tv_rent_current. */
    public final TextView copyCountLabel;
    /** ll_preview_area. */
    public final LinearLayout previewLayout;
    /** tv_first_label. */
    public final TextView firstInfoLabel;
    /** tv_first_data. */
    public final TextView firstInfoValue;
    /** tv_second_label. */
    public final TextView secondInfoLabel;
    /** tv_second_data. */
    public final TextView secondInfoValue;
    /** tv_third_label. */
    public final TextView thirdInfoLabel;
    /** tv_third_data. */
    public final TextView thirdInfoValue;
    /** tv_fourth_label. */
    public final TextView fourthInfoLabel;
    /** tv_fourth_data. */
    public final TextView fourthInfoValue;
    /** the book introduction area. */
    public final ConstraintLayout introLayout;
    /** tv_book_info. */
    public final TextView introText;
    /** iv_review_openclose: opens and closes the publisher review (the screen wires it so). */
    public final ImageButton introMoreButton;
    /** the table of contents area. */
    public final ConstraintLayout tocLayout;
    /** tv_toc_list. */
    public final TextView tocText;
    /** iv_toc_openclose. */
    public final ImageButton tocMoreButton;
    /** the author area. */
    public final ConstraintLayout writerIntroLayout;
    /** tv_writer_info. */
    public final TextView writerIntroText;
    /** iv_writer_more. */
    public final ImageButton writerMoreButton;
    /** the publisher review area. */
    public final ConstraintLayout reviewLayout;
    /** tv_publish_review. */
    public final TextView reviewText;
    /** iv_book_info_more: expands the introduction (the screen wires it so). */
    public final ImageButton reviewMoreButton;
    /** the series area. */
    public final ConstraintLayout seriesLayout;
    /** ll_goto_series_list. */
    public final LinearLayout seriesTitle;
    /** rv_series_list. */
    public final RecyclerView seriesRecyclerView;
    /** ll_section_best. */
    public final LinearLayout popularLayout;
    /** rv_poppular_list. */
    public final RecyclerView popularRecyclerView;
    /** btn_download: borrow, add, return or remove. */
    public final Button libraryButton;
    /** btn_download, styled by the reading status. */
    public final Button actionButton;
    /** btn_fastRead: the same borrow/download flow. */
    public final Button bottomButton;
    /** iv_buy_book. */
    public final ImageView purchaseButton;
    /** iv_aladin. */
    public final ImageView moreButton;
    /** iv_gotop: back to the top. */
    public final ImageView extraInfoButton;
    /** btn_discusstion: the discussion list. */
    public final Button secondaryButton;
    /** btn_report_write: write a book report. */
    public final Button tertiaryButton;
    /** iv_book_info_more, as the introduction toggle reads it. */
    public final ImageButton ivExpand;
    /** tv_book_info, as the introduction toggle reads it. */
    public final TextView tvIntro;
    /** iv_writer_more, as the author toggle reads it. */
    public final ImageButton toggleButton;
    /** tv_writer_info, as the author toggle reads it. */
    public final TextView toggleContent;
    /** iv_review_openclose, as the review toggle reads it. */
    public final ImageButton toggleView;
    /** tv_publish_review, as the review toggle reads it. */
    public final TextView detailLayout;
    /** cl_top_area_line: the toolbar divider, shown once the page scrolls. */
    public final View viewToolbarLine;
    /** tv_toolbar_title: the title shown once tv_title has scrolled away. */
    public final TextView tvToolbarTitle;
    /** tv_favorite_text, as the like result reads it. */
    public final TextView tvLikeCount;
    /** cl_favorite_container, as the like result reads it. */
    public final ConstraintLayout likeView;

    public ActivityUpdateBookInfoBinding(Object _bindingComponent,
            View _root,
            int _localFieldCount,
            View dividerTop,
            Button primaryButton,
            Button secondaryButton,
            Button tertiaryButton,
            Button quaternaryButton,
            ConstraintLayout extraLayoutOne,
            ConstraintLayout headerLayout,
            View headerDivider,
            ConstraintLayout bodyLayout,
            View bodyDivider,
            ConstraintLayout sectionOneLayout,
            ConstraintLayout sectionTwoLayout,
            ConstraintLayout sectionThreeLayout,
            ConstraintLayout extraLayoutTwo,
            ConstraintLayout extraLayoutThree,
            ConstraintLayout sectionFourLayout,
            ConstraintLayout extraLayoutFour,
            ConstraintLayout sectionFiveLayout,
            ConstraintLayout sectionSixLayout,
            View innerDividerOne,
            ConstraintLayout sectionSevenLayout,
            ConstraintLayout sectionEightLayout,
            ConstraintLayout sectionNineLayout,
            ConstraintLayout extraLayoutFive,
            ConstraintLayout extraLayoutSix,
            ConstraintLayout sectionTenLayout,
            View innerDividerTwo,
            View innerDividerThree,
            ConstraintLayout extraLayoutSeven,
            ImageView imageOne,
            ImageView extraImageOne,
            ImageButton imageButtonOne,
            ImageView extraImageTwo,
            ImageView extraImageThree,
            ImageView imageTwo,
            ImageView extraImageFour,
            ImageView imageThree,
            ImageView extraImageFive,
            ImageButton imageButtonTwo,
            ImageView imageFour,
            ImageView extraImageSix,
            ImageButton imageButtonThree,
            ImageView imageFive,
            ImageButton imageButtonFour,
            ImageView imageSix,
            ImageView imageSeven,
            View footerDividerOne,
            View footerDividerTwo,
            LinearLayout extraRowLayoutOne,
            LinearLayout rowLayoutOne,
            LinearLayout rowLayoutTwo,
            LinearLayout rowLayoutThree,
            View footerDividerThree,
            LinearLayout extraRowLayoutTwo,
            RecyclerView primaryList,
            RecyclerView secondaryList,
            NestedScrollView contentScroll,
            TextView textOne,
            TextView textTwo,
            TextView extraTextOne,
            TextView textThree,
            TextView textFour,
            TextView textFive,
            TextView textSix,
            TextView textSeven,
            TextView textEight,
            TextView textNine,
            TextView textTen,
            TextView extraTextTwo,
            TextView textEleven,
            TextView textTwelve,
            TextView textThirteen,
            TextView textFourteen,
            TextView textFifteen,
            TextView textSixteen,
            TextView extraTextThree,
            TextView extraTextFour,
            TextView extraTextFive,
            TextView extraTextSix,
            TextView textSeventeen,
            TextView textEighteen,
            TextView textNineteen,
            TextView textTwenty,
            TextView textTwentyOne,
            TextView textTwentyTwo,
            TextView textTwentyThree,
            TextView extraTextSeven,
            TextView textTwentyFour,
            TextView textTwentyFive,
            TextView extraTextEight,
            View bottomDivider) {
        super(_bindingComponent, _root, _localFieldCount, dividerTop, primaryButton, secondaryButton,
                tertiaryButton, quaternaryButton, extraLayoutOne, headerLayout, headerDivider,
                bodyLayout, bodyDivider, sectionOneLayout, sectionTwoLayout, sectionThreeLayout,
                extraLayoutTwo, extraLayoutThree, sectionFourLayout, extraLayoutFour, sectionFiveLayout,
                sectionSixLayout, innerDividerOne, sectionSevenLayout, sectionEightLayout,
                sectionNineLayout, extraLayoutFive, extraLayoutSix, sectionTenLayout, innerDividerTwo,
                innerDividerThree, extraLayoutSeven, imageOne, extraImageOne, imageButtonOne,
                extraImageTwo, extraImageThree, imageTwo, extraImageFour, imageThree, extraImageFive,
                imageButtonTwo, imageFour, extraImageSix, imageButtonThree, imageFive, imageButtonFour,
                imageSix, imageSeven, footerDividerOne, footerDividerTwo, extraRowLayoutOne,
                rowLayoutOne, rowLayoutTwo, rowLayoutThree, footerDividerThree, extraRowLayoutTwo,
                primaryList, secondaryList, contentScroll, textOne, textTwo, extraTextOne, textThree,
                textFour, textFive, textSix, textSeven, textEight, textNine, textTen, extraTextTwo,
                textEleven, textTwelve, textThirteen, textFourteen, textFifteen, textSixteen,
                extraTextThree, extraTextFour, extraTextFive, extraTextSix, textSeventeen, textEighteen,
                textNineteen, textTwenty, textTwentyOne, textTwentyTwo, textTwentyThree, extraTextSeven,
                textTwentyFour, textTwentyFive, extraTextEight, bottomDivider);
        this.backButton = imageFive;
        this.headerActionButton = imageFour;
        this.coverImage = imageTwo;
        this.fileTypeIcon = imageOne;
        this.scrollView = contentScroll;
        this.groupTitleLayout = sectionSevenLayout;
        this.groupTitleText = textFifteen;
        this.categoryLayout = rowLayoutOne;
        this.bookTypeText = textThree;
        this.mainCategoryDivider = imageSix;
        this.mainCategoryText = textFour;
        this.middleCategoryDivider = imageSeven;
        this.middleCategoryText = textFive;
        this.titleText = textTwentyTwo;
        this.subtitleText = textNineteen;
        this.writerText = textOne;
        this.publisherText = textThirteen;
        this.publishDateText = textEleven;
        this.favoriteLayout = sectionFourLayout;
        this.favoriteCountText = textSix;
        this.readCountLayout = sectionSixLayout;
        this.readCountText = textFourteen;
        this.rentCountLayout = sectionEightLayout;
        this.rentCountText = textSixteen;
        this.copyCountLabel = extraTextThree;
        this.previewLayout = rowLayoutThree;
        this.firstInfoLabel = textEight;
        this.firstInfoValue = textSeven;
        this.secondInfoLabel = textEighteen;
        this.secondInfoValue = textSeventeen;
        this.thirdInfoLabel = textTwentyOne;
        this.thirdInfoValue = textTwenty;
        this.fourthInfoLabel = textTen;
        this.fourthInfoValue = textNine;
        this.introLayout = headerLayout;
        this.introText = textTwo;
        this.introMoreButton = imageButtonTwo;
        this.tocLayout = sectionOneLayout;
        this.tocText = textTwentyThree;
        this.tocMoreButton = imageButtonThree;
        this.writerIntroLayout = sectionTwoLayout;
        this.writerIntroText = textTwentyFive;
        this.writerMoreButton = imageButtonFour;
        this.reviewLayout = sectionFiveLayout;
        this.reviewText = textTwelve;
        this.reviewMoreButton = imageButtonOne;
        this.seriesLayout = bodyLayout;
        this.seriesTitle = rowLayoutTwo;
        this.seriesRecyclerView = secondaryList;
        this.popularLayout = extraRowLayoutTwo;
        this.popularRecyclerView = primaryList;
        this.libraryButton = secondaryButton;
        this.actionButton = secondaryButton;
        this.bottomButton = tertiaryButton;
        this.purchaseButton = extraImageTwo;
        this.moreButton = extraImageOne;
        this.extraInfoButton = imageThree;
        this.secondaryButton = primaryButton;
        this.tertiaryButton = quaternaryButton;
        this.ivExpand = imageButtonOne;
        this.tvIntro = textTwo;
        this.toggleButton = imageButtonFour;
        this.toggleContent = textTwentyFive;
        this.toggleView = imageButtonTwo;
        this.detailLayout = textTwelve;
        this.viewToolbarLine = innerDividerThree;
        this.tvToolbarTitle = textTwentyFour;
        this.tvLikeCount = textSix;
        this.likeView = sectionFourLayout;
    }
}
