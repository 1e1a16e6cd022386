/*
 * Holds the views of a comic page layout for a binding subclass and exposes them both as fields
 * and under the names the comic screen uses. The view model goes through the abstract
 * setComicPage, and setViewModel is a second name for that same call.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import app.dispatch.ComicViewModel;

import com.lanbevia.bdbComicEngine.BDBImageView;
import com.lanbevia.bdbComicEngine.ComicScrollFrame;

public abstract class ComicPageBinding extends ViewDataBinding {
    @Bindable
    public ComicViewModel comicPage;

    @NonNull
    public final ComicScrollFrame scrollFrame;
    @NonNull
    public final BDBImageView comicImage;
    @NonNull
    public final FrameLayout pageFrame;
    @NonNull
    public final ImageView pageImage;
    @NonNull
    public final SeekBarSettingBinding toolbar;
    @NonNull
    public final ListView thumbnailList;
    @NonNull
    public final ImageView loadingImage;

    /**
     * Stores the mapped views; the included toolbar layout arrives as its own binding and is kept
     * in toolbar.
     */
    public ComicPageBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ComicScrollFrame scrollFrame, BDBImageView comicImage, FrameLayout pageFrame,
            ImageView pageImage, SeekBarSettingBinding toolbarIncluded,
            ListView thumbnailList, ImageView loadingImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.scrollFrame = scrollFrame;
        this.comicImage = comicImage;
        this.pageFrame = pageFrame;
        this.pageImage = pageImage;
        this.toolbar = toolbarIncluded;
        this.thumbnailList = thumbnailList;
        this.loadingImage = loadingImage;
    }

    public abstract void setComicPage(@Nullable ComicViewModel comicPage);

    /** The screen that shows this page; its clicks are handled there. */
    @Bindable
    public Fragment fragment;

    /** The page image, as the comic screen names it. */
    public BDBImageView getComicView() {
        return comicImage;
    }

    /** The frame the screen capture guard covers. */
    public FrameLayout getProtectLayout() {
        return pageFrame;
    }

    /** The screen's view model is the page's. */
    public void setViewModel(@Nullable ComicViewModel viewModel) {
        setComicPage(viewModel);
    }

    /**
     * Only stores the fragment reference; unlike setViewModel, it does not go through a subclass
     * setter or request a rebind here.
     */
    public void setFragment(@Nullable Fragment fragment) {
        this.fragment = fragment;
    }

}
