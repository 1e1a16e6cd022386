/*
 * Routes every value from an observed LiveData to one of several screen handlers. The kind, fixed
 * at construction, chooses the handler, and target must be an object of the class that handler
 * casts it to. Each handler casts the emitted value to the type it expects and updates that
 * screen's bindings, adapter or view model. A handler that needs a binding or view that is still
 * unset throws UninitializedPropertyAccessException. Kinds 0 to 12 have their own cases, and any
 * other value goes to the PDF handler.
 */
package app.viewer;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.databinding.ViewDataBinding;

import app.bookfilter.FilterFragment;
import app.bookshelf.cell.BookListAdapter;
import app.challenge.dialog.ViewModelFragment;
import app.click.TypedRequestBuilder;
import app.comic.annotation.AnnotationAdapter;
import app.databinding.NewAudioSettingFragmentBinding;
import app.databinding.AbstractAudioTocBinding;
import app.databinding.ViewerPageBarBinding;
import app.databinding.CategoryListBinding;
import app.databinding.ChallengeRunBindingBase;
import app.databinding.PlayerControlsBinding;
import app.databinding.CollapsingHeaderBinding;
import app.dispatch.ComicViewModel;
import app.drm.TimeFormatter;
import app.epub.viewer.EpubViewModel;
import app.home.CategoryListFragment;
import app.listeners.BaseFontViewModel;
import app.listeners.PageTurnController;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

import com.lanbevia.runaengine.BDBePubView;
import com.evdator.aladin.R;
import com.evdator.ebook.ui.viewer.comic.ComicMainFragment;
import com.evdator.ebook.ui.viewer.comic.annotation.ComicAnnotationFragment2;
import com.evdator.ebook.ui.viewer.epub.EpubActivity;
import com.evdator.ebook.ui.viewer.epub.EpubMainFragment;
import com.evdator.ebook.ui.viewer.epub.style.EpubStyleSettingDialogFragment;
import com.evdator.ebook.ui.viewer.new_audio.ui.driving.NewAudioDrivingFragment;
import com.evdator.ebook.ui.viewer.new_audio.ui.main.NewAudioMainFragment;
import com.evdator.ebook.ui.viewer.new_audio.ui.setting.NewAudioSettingFragment;
import com.evdator.ebook.ui.viewer.new_audio.ui.toc.NewAudioTocFragment;
import com.evdator.ebook.ui.viewer.pdf.PDFMainFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class ObserverDispatcher implements androidx.lifecycle.Observer<Object> {

    /**
     * Selects the branch in onChanged; a mismatch between kind and the runtime class of target
     * fails with ClassCastException on the first emission.
     */
    public final int kind;
    /**
     * The screen or view model the chosen handler acts on; it must be non-null, because each
     * branch checks it first.
     */
    public final Object target;

    public ObserverDispatcher(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public final void onChanged(Object obj) {
        // Each case reads target and obj with its own casts, so the emitted value type must match
        // the kind.
        switch (this.kind) {
            case 0:
                AudioViewModel watcher = (AudioViewModel) this.target;
                Intrinsics.checkNotNullParameter(watcher, "this$0");
                // Kind 0 ignores the emitted value and starts a ReadNoteCollector on the IO
                // dispatcher inside the view model's scope, so it is cancelled with that view
                // model.
                BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(watcher), Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT, new ReadNoteCollector(watcher, null));
                return;
            case 1:
                CategoryListFragment categoryFragment = (CategoryListFragment) this.target;
                List list = (List) obj;
                int i2 = CategoryListFragment.DEFAULT_VALUE2;
                Intrinsics.checkNotNullParameter(categoryFragment, "this$0");
                BookListAdapter cDsfBookListAdapter = categoryFragment.getAdapter();
                Intrinsics.checkNotNullExpressionValue(list, "bookList");
                // Kind 1: the adapter receives a new list built from the observed one by toList.
                cDsfBookListAdapter.submitList(kotlin.collections.CollectionsKt.toList(list));
                CategoryListBinding binding = categoryFragment.getBinding();
                ViewDataBinding loadingInclude;
                View view = binding != null && (loadingInclude = binding.loadingInclude) != null ? loadingInclude.getRoot() : null;
                if (view != null) {
                    // 0 is View.VISIBLE and 8 is View.GONE. When isWithinLimit(list) is true the
                    // loading view shows and the refresh layout below is hidden, and the reverse
                    // when it is false, so just one of the two is visible.
                    view.setVisibility(categoryFragment.getCategoryViewModel().isWithinLimit(list) ? 0 : 8);
                }
                CategoryListBinding binding2 = categoryFragment.getBinding();
                ViewGroup mSwipeRefreshLayout = binding2 != null ? binding2.refreshLayout : null;
                if (mSwipeRefreshLayout != null) {
                    // Same isWithinLimit test as above with the result inverted; if the binding is
                    // null, neither view is touched.
                    mSwipeRefreshLayout.setVisibility(!categoryFragment.getCategoryViewModel().isWithinLimit(list) ? 0 : 8);
                    return;
                }
                return;
            case 2:
                FilterFragment filterFragment = (FilterFragment) this.target;
                Integer num = (Integer) obj;
                int i3 = FilterFragment.DEFAULT_FILTER;
                Intrinsics.checkNotNullParameter(filterFragment, "this$0");
                if (num != null) {
                    int intValue = num;
                    // Kind 2 maps sort codes to radio ids: 1 gives cb_older, 2 gives cb_title, 3
                    // gives cb_author, and any other value gives cb_recent. For example, 2 skips
                    // the first test, matches the second and yields cb_title. A null value changes
                    // nothing.
                    int checkedId = intValue != 1 ? intValue != 2 ? intValue != 3 ? R.id.cb_recent : R.id.cb_author : R.id.cb_title : R.id.cb_older;
                    RadioGroup sortGroup = filterFragment.getBinding().rgSortReadBookArea;
                    Intrinsics.checkNotNullExpressionValue(sortGroup, "binding.rgSortReadBookArea");
                    filterFragment.updateRadioTextColors(sortGroup, checkedId);
                    return;
                }
                return;
            case 3:
                ViewModelFragment challengeFragment = (ViewModelFragment) this.target;
                int i4 = ViewModelFragment.NONE;
                Intrinsics.checkNotNullParameter(challengeFragment, "this$0");
                ChallengeRunBindingBase binding3 = challengeFragment.binding;
                if (binding3 != null) {
                    // Kind 3: the bookmark button is selected for any non-null value and cleared
                    // for null, so the value's content is not inspected.
                    binding3.bookmarkButton.setSelected(obj != null);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            case 4:
                ComicMainFragment mComicMainFragment = (ComicMainFragment) this.target;
                Boolean bool2 = (Boolean) obj;
                int i5 = ComicMainFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(mComicMainFragment, "this$0");
                ComicViewModel comicViewModel = (ComicViewModel) mComicMainFragment.getViewModel();
                Intrinsics.checkNotNullExpressionValue(bool2, "it");
                // Kind 4 passes the flag straight to the comic controller's dual-page correction;
                // a null value fails the not-null check.
                comicViewModel.getController().setMDualPageCorrection(bool2.booleanValue());
                return;
            case 5:
                ComicAnnotationFragment2 annotationFragment = (ComicAnnotationFragment2) this.target;
                Boolean bool3 = (Boolean) obj;
                int i6 = ComicAnnotationFragment2.INITIAL_VALUE;
                Intrinsics.checkNotNullParameter(annotationFragment, "this$0");
                CollapsingHeaderBinding binding4 = annotationFragment.binding;
                if (binding4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ViewGroup viewGroup = binding4.headerLayout;
                Intrinsics.checkNotNullExpressionValue(bool3, "it");
                // Kind 5 toggles selection mode: true shows the header (0) and false hides it (8).
                viewGroup.setVisibility(bool3.booleanValue() ? 0 : 8);
                CollapsingHeaderBinding binding5 = annotationFragment.binding;
                if (binding5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // The label shows the first string while in selection mode and the second
                // otherwise.
                binding5.dateText.setText(bool3.booleanValue() ? "취소" : "편집");
                AnnotationAdapter comicAnnotationAdapter = annotationFragment.adapter;
                // Switching mode in either direction clears allSelected, redraws every row and
                // replaces the selected items with an empty list, so no selection carries over
                // between modes.
                comicAnnotationAdapter.selectionMode = bool3;
                comicAnnotationAdapter.allSelected = false;
                comicAnnotationAdapter.notifyDataSetChanged();
                annotationFragment.getAnnotationViewModel().selectedItems.setValue(new ArrayList<>());
                return;
            case 6:
                EpubActivity mEpubActivity = (EpubActivity) this.target;
                kotlin.Pair pair = (kotlin.Pair) obj;
                int i7 = EpubActivity.NO_FLAGS;
                Intrinsics.checkNotNullParameter(mEpubActivity, "this$0");
                // The first of the pair is the message and the second decides whether to close. The toast is shown
                // before finish, and duration 0 is Toast.LENGTH_SHORT.
                Toast.makeText(mEpubActivity, (CharSequence) pair.getFirst(), Toast.LENGTH_SHORT).show();
                if (((Boolean) pair.getSecond()).booleanValue()) {
                    mEpubActivity.finish();
                    return;
                }
                return;
            case 7:
                EpubMainFragment epubMainFragment = (EpubMainFragment) this.target;
                PageTurnController.ReadingDirection readingDirection = (PageTurnController.ReadingDirection) obj;
                int i8 = EpubMainFragment.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(epubMainFragment, "this$0");
                EpubViewModel mEpubMainViewModel = (EpubViewModel) epubMainFragment.getViewModel();
                Intrinsics.checkNotNullExpressionValue(readingDirection, "it");
                Objects.requireNonNull(mEpubMainViewModel);
                // Kind 7: the vertical directions TTOB and BTOT turn portrait touch off, and every
                // other direction turns it on; a missing epubView is skipped.
                if (readingDirection == PageTurnController.ReadingDirection.TTOB || readingDirection == PageTurnController.ReadingDirection.BTOT) {
                    BDBePubView verticalView = mEpubMainViewModel.epubView;
                    if (verticalView != null) {
                        verticalView.setTouchPortrait(false);
                    }
                } else {
                    BDBePubView horizontalView = mEpubMainViewModel.epubView;
                    if (horizontalView != null) {
                        horizontalView.setTouchPortrait(true);
                    }
                }
                // The direction is stored on the annotation store whether or not a view exists,
                // and the view's touch type is then set from the direction's code.
                mEpubMainViewModel.annotationStore.direction = readingDirection;
                BDBePubView epubView = mEpubMainViewModel.epubView;
                if (epubView != null) {
                    epubView.setTouchType(readingDirection.code);
                }
                return;
            case 8:
                EpubStyleSettingDialogFragment epubStyleSettingDialogFragment = (EpubStyleSettingDialogFragment) this.target;
                List list2 = (List) obj;
                int i9 = EpubStyleSettingDialogFragment.ZERO;
                Intrinsics.checkNotNullParameter(epubStyleSettingDialogFragment, "this$0");
                BaseFontViewModel fontViewModel = epubStyleSettingDialogFragment.getFontViewModel();
                Intrinsics.checkNotNullExpressionValue(list2, "it");
                Objects.requireNonNull(fontViewModel);
                // Kind 8 publishes a list built by copyFontList from the emitted fonts, rather
                // than the emitted list itself, as the new font list state.
                fontViewModel.getFontListState().setValue(fontViewModel.copyFontList(list2));
                return;
            case 9:
                NewAudioDrivingFragment mNewAudioDrivingFragment = (NewAudioDrivingFragment) this.target;
                Integer num2 = (Integer) obj;
                int i10 = NewAudioDrivingFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(mNewAudioDrivingFragment, "this$0");
                if (num2 != null) {
                    int intValue2 = num2;
                    ViewerPageBarBinding mBindingBookPage = mNewAudioDrivingFragment.binding;
                    if (mBindingBookPage != null) {
                        // Kind 9: the emitted total becomes the seek bar's maximum, and the same
                        // number, formatted by TimeFormatter, is shown as the count text. A null
                        // total leaves both unchanged.
                        mBindingBookPage.sbPage.setMax(intValue2);
                        ViewerPageBarBinding mBindingBookPage2 = mNewAudioDrivingFragment.binding;
                        if (mBindingBookPage2 != null) {
                            mBindingBookPage2.tvCount.setText(TimeFormatter.helper.formatTime(intValue2));
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                }
                return;
            case 10:
                NewAudioMainFragment mNewAudioMainFragment = (NewAudioMainFragment) this.target;
                String str = (String) obj;
                int i11 = NewAudioMainFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(mNewAudioMainFragment, "this$0");
                // Loads the cover at str into rightImage, with img_no_image as placeholder. The
                // request is cast to TypedRequestBuilder, so the builder from asDrawable() must have that
                // type.
                com.bumptech.glide.RequestBuilder request = app.util.ImageLoader.with(mNewAudioMainFragment).asDrawable();
                request.load(str);
                TypedRequestBuilder typedRequest = (TypedRequestBuilder) request;
                typedRequest.placeholder(R.drawable.img_no_image);
                PlayerControlsBinding mBindingNewEBook = mNewAudioMainFragment.binding;
                if (mBindingNewEBook != null) {
                    typedRequest.into(mBindingNewEBook.rightImage);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            case 11:
                NewAudioSettingFragment mNewAudioSettingFragment = (NewAudioSettingFragment) this.target;
                Boolean bool4 = (Boolean) obj;
                int i12 = NewAudioSettingFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(mNewAudioSettingFragment, "this$0");
                NewAudioSettingFragmentBinding mBindingNewAudioSetting = mNewAudioSettingFragment.binding;
                if (mBindingNewAudioSetting != null) {
                    ImageView moreButton = mBindingNewAudioSetting.playerSpeedState;
                    Intrinsics.checkNotNullExpressionValue(bool4, "it");
                    // Kind 11: the speed-state image is marked selected or not to match the
                    // emitted flag.
                    moreButton.setSelected(bool4.booleanValue());
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            case 12:
                NewAudioTocFragment mNewAudioTocFragment = (NewAudioTocFragment) this.target;
                String str2 = (String) obj;
                int i13 = NewAudioTocFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(mNewAudioTocFragment, "this$0");
                // Same request shape as kind 10, but the target view is bookCoverImage.
                com.bumptech.glide.RequestBuilder request2 = app.util.ImageLoader.with(mNewAudioTocFragment).asDrawable();
                request2.load(str2);
                TypedRequestBuilder typedRequest2 = (TypedRequestBuilder) request2;
                typedRequest2.placeholder(R.drawable.img_no_image);
                AbstractAudioTocBinding mBindingAudioToc = mNewAudioTocFragment.binding;
                if (mBindingAudioToc != null) {
                    typedRequest2.into(mBindingAudioToc.bookCoverImage);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            default:
                PDFMainFragment pdfMainFragment = (PDFMainFragment) this.target;
                Boolean bool5 = (Boolean) obj;
                int i14 = PDFMainFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(pdfMainFragment, "this$0");
                ImageButton imageButton = pdfMainFragment.btn_ink_next;
                if (imageButton != null) {
                    Intrinsics.checkNotNullExpressionValue(bool5, "it");
                    // Any kind outside 0 to 12 lands here: the ink-next button is enabled or
                    // disabled by the flag and throws if the button was never assigned.
                    imageButton.setEnabled(bool5);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("btn_ink_next");
                    throw null;
                }
        }
    }
}
