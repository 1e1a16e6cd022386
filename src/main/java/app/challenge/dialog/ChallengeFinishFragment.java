/*
 * Shows the end screen of a reading challenge as a dialog: the book cover, title and subtitle from
 * the viewer view model, a footer with the stored page or time result, and a description from a
 * lazily built text. onCreateView must run before onViewCreated and attachPreDrawListener, since
 * both read the binding it stores and throw UninitializedPropertyAccessException while it is
 * unset. The cover is loaded with Glide with a GlideImageListener on the request. On destroy the
 * cached share image in the cache directory is deleted through the app's FileProvider URI.
 */
package app.challenge.dialog;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.databinding.ViewDataBinding;

import app.click.ClickDispatcher2;
import app.click.ClickHandler2;
import app.click.DiscussionScrollListener;
import app.click.ScreenClickListener;
import app.data.AppPreferences;
import app.databinding.MenuPageBinding;
import app.listeners.BaseViewerViewModel;
import com.evdator.aladin.R;
import com.evdator.ebook.Evdator;
import app.challenge.ChallengeType;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import java.io.File;
import java.util.Arrays;
import java.util.Locale;

public final class ChallengeFinishFragment<T extends BaseViewerViewModel> extends ViewModelDialog<T>
{
    public static final int INITIAL_VALUE = 0;

    /**
     * Set only by onCreateView; the other methods read it and throw when it is still null.
     */
    public MenuPageBinding binding;

    /**
     * ShareCaptureViewModel is created on first access, in the store that ViewModelStoreProvider
     * returns for this fragment, using the fragment's default factory, so it lives as long as that
     * store.
     */
    public final kotlin.Lazy viewModel2 = new androidx.lifecycle.ViewModelLazy<>(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ShareCaptureViewModel.class), new ViewModelStoreProvider(new FragmentProvider(this)), this::getDefaultViewModelProviderFactory);

    /**
     * Computed once by DateTextProvider on the first getValue and reused afterwards; onViewCreated
     * casts the value to String for the description.
     */
    public final kotlin.Lazy titleText = kotlin.LazyKt.lazy(new DateTextProvider((ChallengeFinishFragment<BaseViewerViewModel>) this));

    public ChallengeFinishFragment(Class<T> clazz, kotlin.jvm.internal.DefaultConstructorMarker defaultConstructorMarker)
    {
        super(clazz);
    }

    /**
     * Static, so code holding only the fragment can register a ShareBitmapPreDrawListener on the
     * cover image's view tree observer; each call adds another listener, so calling twice
     * registers two.
     */
    public static final void attachPreDrawListener(ChallengeFinishFragment challengeFinishFragment)
    {
        MenuPageBinding menuPageBinding = challengeFinishFragment.binding;
        if (menuPageBinding != null) {
            menuPageBinding.coverImage.getViewTreeObserver().addOnPreDrawListener(new ShareBitmapPreDrawListener(challengeFinishFragment));
            return;
        }
        // Reached only when onCreateView has not run; the helper throws, so the following throw
        // null is never executed.
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    @Override
    public View onCreateView(
            LayoutInflater layoutInflater,
            ViewGroup viewGroup,
            Bundle bundle
    )
    {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        int i = MenuPageBinding.NONE;
        androidx.databinding.DataBindingComponent dataBindingComponent = androidx.databinding.DataBindingUtil.getDefaultComponent();
        // Inflates fragment_challenge_finish with attachToRoot false, leaving attachment of the
        // returned root to the fragment manager.
        MenuPageBinding menuPageBinding2 = (MenuPageBinding) androidx.databinding.DataBindingUtil.inflate(layoutInflater, R.layout.fragment_challenge_finish, viewGroup, false);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(menuPageBinding2, "inflate(inflater, container, false)");
        this.binding = menuPageBinding2;
        return menuPageBinding2.getRoot();
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // requireContext throws if the fragment is already detached at this point.
        Context context = requireContext();
        ContentResolver contentResolver = context.getContentResolver();
        File file = new File(context.getCacheDir(), "images");
        File imageFile = new File(file, "image.png");
        Object[] objArr = {Evdator.getInstance().getPackageName()};
        // The authority is the package name followed by ".fileprovider"; getUriForFile throws
        // IllegalArgumentException when no provider with that authority exposes this file.
        String format = String.format("%s.fileprovider", Arrays.copyOf(objArr, objArr.length));
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(format, "java.lang.String.format(format, *args)");
        Uri uri = FileProvider.getUriForFile(context, format, imageFile);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(uri, "uri");
        // Deletes the cached image.png through the content resolver; the returned count of deleted
        // rows is ignored.
        contentResolver.delete(uri, null, null);
    }

    @Override
    public void onViewCreated(
            View view,
            Bundle bundle
    )
    {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");
        // Loads the cover URL from bookConfig; img_no_image is shown until the image arrives.
        RequestBuilder<android.graphics.drawable.Drawable> v = Glide.with(this).load(getViewModel().bookConfig.coverUrl);
        v.placeholder(R.drawable.img_no_image);
        GlideImageListener listener = new GlideImageListener((ChallengeFinishFragment<BaseViewerViewModel>) this);
        // Drops any listeners already on the builder, so GlideImageListener is the only request
        // listener.
        v.listener(null);
        v.addListener(listener);
        MenuPageBinding menuPageBinding = this.binding;
        if (menuPageBinding != null) {
            // Starts the request into coverImage; the listener added above receives the request's
            // success or failure callbacks.
            v.into(menuPageBinding.coverImage);
            MenuPageBinding menuPageBinding2 = this.binding;
            if (menuPageBinding2 != null) {
                menuPageBinding2.titleText.setText(getViewModel().bookConfig.title);
                MenuPageBinding menuPageBinding3 = this.binding;
                if (menuPageBinding3 != null) {
                    menuPageBinding3.subtitleText.setText(getViewModel().bookConfig.subTitle);
                    MenuPageBinding menuPageBinding4 = this.binding;
                    if (menuPageBinding4 != null) {
                        TextView textView = menuPageBinding4.footerText;
                        AppPreferences preferences = AppPreferences.instance;
                        ChallengeType challengeType = ChallengeType.None;
                        // The challenge type is stored as an enum ordinal; the default -1 means
                        // nothing stored and maps to ChallengeType.None, while an index outside
                        // values() throws ArrayIndexOutOfBoundsException.
                        int typeIndex = AppPreferences.preferences.getInt("KEY_CHALLENGE_TYPE", -1);
                        int ordinal = (typeIndex >= 0 ? ChallengeType.values()[typeIndex] : challengeType).ordinal();
                        String footer;
                        // Ordinal 1 formats challenge_finish_page, ordinal 2 formats
                        // challenge_finish_time, and any other ordinal, None included, leaves the
                        // footer empty; for example, ordinal 1 with a saved last page of 120 puts
                        // 120 into the page string.
                        if (ordinal != 1) {
                            if (ordinal != 2) {
                                footer = "";
                            } else {
                                Locale locale = Locale.getDefault();
                                String format = getString(R.string.challenge_finish_time);
                                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(format, "getString(R.string.challenge_finish_time)");
                                // Falls back to 5 when no last time was saved; the number is
                                // formatted with the device's default locale.
                                footer = String.format(locale, format, Arrays.copyOf(new Object[]{Integer.valueOf(preferences.getInt("KEY_CHALLENGE_LAST_TIME", 5))}, 1));
                                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(footer, "java.lang.String.format(locale, format, *args)");
                            }
                        } else {
                            Locale locale = Locale.getDefault();
                            String format = getString(R.string.challenge_finish_page);
                            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(format, "getString(R.string.challenge_finish_page)");
                            // Same handling as the time branch, reading KEY_CHALLENGE_LAST_PAGE
                            // with the same fallback of 5.
                            footer = String.format(locale, format, Arrays.copyOf(new Object[]{Integer.valueOf(preferences.getInt("KEY_CHALLENGE_LAST_PAGE", 5))}, 1));
                            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(footer, "java.lang.String.format(locale, format, *args)");
                        }
                        textView.setText(footer);
                        MenuPageBinding menuPageBinding5 = this.binding;
                        if (menuPageBinding5 != null) {
                            // The first access here is what runs DateTextProvider.
                            menuPageBinding5.descriptionText.setText((String) this.titleText.getValue());
                            MenuPageBinding menuPageBinding6 = this.binding;
                            if (menuPageBinding6 != null) {
                                // Each listener is built from this fragment and an integer code,
                                // and holds the fragment until the view is gone.
                                menuPageBinding6.menuLayout.setOnClickListener(new ClickHandler2(this, 16));
                                MenuPageBinding menuPageBinding7 = this.binding;
                                if (menuPageBinding7 != null) {
                                    menuPageBinding7.itemLayout.setOnClickListener(new ClickDispatcher2(this, 17));
                                    MenuPageBinding menuPageBinding8 = this.binding;
                                    if (menuPageBinding8 != null) {
                                        menuPageBinding8.primaryButton.setOnClickListener(new DiscussionScrollListener(this, 16));
                                        MenuPageBinding menuPageBinding9 = this.binding;
                                        if (menuPageBinding9 != null) {
                                            menuPageBinding9.secondaryButton.setOnClickListener(new ScreenClickListener(this, 16));
                                            return;
                                        }
                                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                                        throw null;
                                    }
                                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }
}
