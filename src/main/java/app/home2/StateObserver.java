/*
 * A single LiveData Observer whose kind, fixed at construction, chooses which screen update runs
 * on each change; target is that screen. Kinds 0 to 10 each expect one screen, and any other kind
 * handles the read-note screen, so a target or value of the wrong type fails with a
 * ClassCastException. Several branches throw if the target's binding is still unset. The updates
 * cover the recommend thumbnail, download sort, comic orientation lock, EPUB annotation sync,
 * search history and search title, the TTS timer, shared-image fonts, the audio container, the
 * driving label, the play button and note edit mode.
 */
package app.home2;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.TypedValue;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.ListAdapter;

import app.bdb.model.BdbSearchHistory;
import app.data.AppPreferences;
import app.databinding.BaseFrameBinding;
import app.databinding.ViewerPageBarBinding;
import app.databinding.PlayerControlsBinding;
import app.databinding.SettingsBinding;
import app.deeplink.ViewUtilsKt;
import app.epub.EpubSearchingFragment;
import app.epub.viewer.EpubViewModel;
import app.listeners.BaseFontViewModel;
import app.notes2.NoteAdapter;
import app.tts2.EpubTtsFragment;
import ui.download.MainDownloadBookFragment;
import ui.viewer.listeners.LastBookOpenAction;
import app.util.ViewUtils;

import com.evdator.aladin.R;
import com.evdator.ebook.db.data.Note;
import com.evdator.ebook.db.data.SearchHistory;
import com.evdator.ebook.ui.home.recommend.RecommendDetailActivity;
import com.evdator.ebook.ui.viewer.comic.ComicMainFragment;
import com.evdator.ebook.ui.viewer.epub.EpubMainFragment;
import com.evdator.ebook.ui.viewer.epub.search.EpubSearchMetaFragment;
import com.evdator.ebook.ui.viewer.imageshare.SharedByImageActivity;
import com.evdator.ebook.ui.viewer.new_audio.NewAudioActivity;
import com.evdator.ebook.ui.viewer.new_audio.ui.driving.NewAudioDrivingFragment;
import com.evdator.ebook.ui.viewer.new_audio.ui.main.NewAudioMainFragment;
import com.evdator.ebook.ui.viewer.new_audio.ui.readnote.NewAudioReadNoteFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class StateObserver implements Observer {

    public final int kind;
    public final Object target;

    /**
     * target must be an instance of the type that kind's branch casts it to.
     */
    public StateObserver(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(Object it) {
        // kind picks the branch, and each branch casts target and the new value to the types that
        // branch needs.
        switch (this.kind) {
            case 0:
                {
                    BaseRecommendDetailActivity activity = (RecommendDetailActivity) this.target;
                    Boolean isVisibility = (Boolean) it;
                    int defaultValue = RecommendDetailActivity.DEFAULT_VALUE;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
                    ImageView topImage = activity.getBinding().thumbnailView;
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(isVisibility, "isVisibility");
                    // True shows the thumbnail and false hides it as gone; a null value already
                    // threw at the check above.
                    topImage.setVisibility(!isVisibility.booleanValue() ? 8 : 0);
                    return;
                }
            case 1:
                {
                    MainDownloadBookFragment fragment = (MainDownloadBookFragment) this.target;
                    Integer sortType = (Integer) it;
                    int defaultState = MainDownloadBookFragment.DEFAULT_STATE;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
                    // A null sort type changes nothing. Otherwise the value is saved under
                    // KEY_DOWNLOAD_SORT_TYPE and then copied into the fragment's field.
                    if (sortType != null) {
                        int intValue = sortType;
                        AppPreferences.instance.putInt2("KEY_DOWNLOAD_SORT_TYPE", intValue);
                        fragment.sortType = intValue;
                    }
                    return;
                }
            case 2:
                {
                    Fragment fragment = (ComicMainFragment) this.target;
                    Boolean isVisible = (Boolean) it;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
                    // requireActivity throws if the fragment is not attached to an activity when
                    // the value arrives.
                    FragmentActivity activity = fragment.requireActivity();
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(isVisible, "it");
                    // The value becomes the host activity's orientation-lock state, true or false.
                    ViewUtilsKt.setOrientationLock(activity, isVisible);
                    return;
                }
            case 3:
                {
                    EpubMainFragment fragment = (EpubMainFragment) this.target;
                    Boolean isDone = (Boolean) it;
                    int defaultFlag = EpubMainFragment.DEFAULT_FLAG;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(isDone, "it");
                    // On true, annotations are synced with a LastBookOpenAction and the flag is
                    // posted back to false. An observer that later receives the stored value then
                    // sees false and does not sync again; a false value does nothing.
                    if (isDone) {
                        ((EpubViewModel) fragment.getViewModel()).syncAnnotation(new LastBookOpenAction(fragment));
                        ((EpubViewModel) fragment.getViewModel()).fileOrderingDone.postValue(Boolean.FALSE);
                    }
                    return;
                }
            case 4:
                {
                    EpubSearchMetaFragment fragment = (EpubSearchMetaFragment) this.target;
                    Iterable bdbSearch = (List) it;
                    int defaultIndex = EpubSearchMetaFragment.DEFAULT_INDEX;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
                    ListAdapter searchHistoryAdapter = fragment.historyAdapter;
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(bdbSearch, "bdbSearch");
                    // The list is sized from the source size, with 10 used when the iterable is
                    // not a collection, and each BdbSearchHistory is copied field by field into a
                    // SearchHistory.
                    ArrayList list = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(bdbSearch, 10));
                    for (BdbSearchHistory item : (Iterable<BdbSearchHistory>) bdbSearch) {
                        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(item, "<this>");
                        SearchHistory history = new SearchHistory();
                        history.setTitle(item.title);
                        history.setDate(item.date);
                        history.setType(item.type);
                        history.setPk(item.pk);
                        list.add(history);
                    }
                    // toList hands the adapter a new list object, and ListAdapter ignores a list
                    // it is already showing.
                    searchHistoryAdapter.submitList(kotlin.collections.CollectionsKt.toList(list));
                    return;
                }
            case 5:
                {
                    EpubSearchingFragment fragment = (EpubSearchingFragment) this.target;
                    Boolean isFound = (Boolean) it;
                    int defaultIndex = EpubSearchingFragment.defaultIndex;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
                    String searchText = fragment.getSearchViewModel().searchTextLive.getValue();
                    // Without current search text the title is left unchanged.
                    if (searchText != null) {
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(isFound, "it");
                        // Found uses search_state and not found uses search_no_result; both are
                        // formatted with the search text.
                        String message = fragment.getString(isFound.booleanValue() ? R.string.search_state : R.string.search_no_result, searchText);
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(message, "getString(searchState, searchText)");
                        // SPANNABLE stores the text so the keyword color and style below can be
                        // applied to parts of it.
                        fragment.getBinding().tvTitle.setText(message, TextView.BufferType.SPANNABLE);
                        Context context = fragment.requireContext();
                        TypedValue typedValue = new TypedValue();
                        // Looks up main_color in the current theme, following references because
                        // the third argument is true.
                        context.getTheme().resolveAttribute(R.attr.main_color, typedValue, true);
                        int resourceId = typedValue.resourceId;
                        // A zero resourceId means the attribute resolved to an inline value, so
                        // data is used as the color itself instead of a resource id.
                        int color = resourceId == 0 ? typedValue.data : androidx.core.content.ContextCompat.getColor(context, resourceId);
                        TextView emptyText = fragment.getBinding().tvTitle;
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(emptyText, "binding.tvEmpty");
                        // The keyword in tvTitle gets the resolved theme color, and the next call
                        // gives it style value 1.
                        ViewUtils.setKeywordColor(emptyText, searchText, color);
                        TextView emptyTextAgain = fragment.getBinding().tvTitle;
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(emptyTextAgain, "binding.tvEmpty");
                        ViewUtils.setKeywordStyle(emptyTextAgain, searchText, 1);
                    }
                    return;
                }
            case 6:
                {
                    EpubTtsFragment fragment = (EpubTtsFragment) this.target;
                    Boolean isRunning = (Boolean) it;
                    int initialState = EpubTtsFragment.INITIAL_STATE;
                    Objects.requireNonNull(fragment);
                    // A null value throws while unboxing. When running, any old timer is cancelled
                    // and cleared, and if no time remains it is refilled from positionLive before
                    // setRemain shows it. Example: remainMillis 0 and positionLive 30000 makes
                    // setRemain receive 30000.
                    if (isRunning) {
                        CountDownTimer countDownTimer = fragment.countDownTimer;
                        if (countDownTimer != null) {
                            countDownTimer.cancel();
                            fragment.countDownTimer = null;
                        }
                        if (fragment.remainMillis <= 0L) {
                            fragment.remainMillis = fragment.viewModel.positionLive.getValue();
                        }
                        fragment.setRemain(fragment.remainMillis);
                    } else {
                        // When stopped, remainMillis and positionLive are both reset to 0, the
                        // remaining-time text becomes invisible (4 keeps its space in the layout),
                        // and any running timer is cancelled and dropped.
                        Long reset = fragment.remainMillis = 0L;
                        fragment.viewModel.positionLive.postValue(reset);
                        fragment.remainTimeText.setVisibility(4);
                        CountDownTimer countDownTimer = fragment.countDownTimer;
                        if (countDownTimer != null) {
                            countDownTimer.cancel();
                            fragment.countDownTimer = null;
                        }
                    }
                    return;
                }
            case 7:
                {
                    SharedByImageActivity activity = (SharedByImageActivity) this.target;
                    List fonts = (List) it;
                    int initialIndex = SharedByImageActivity.INITIAL_INDEX;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
                    // The list is passed through copyFontList and the result is posted to the view
                    // model's font-list state; postValue delivers it on the main thread later.
                    BaseFontViewModel viewModel = activity.getViewModel();
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(fonts, "it");
                    Objects.requireNonNull(viewModel);
                    viewModel.getFontListState().postValue(viewModel.copyFontList(fonts));
                    return;
                }
            case 8:
                {
                    NewAudioActivity activity = (NewAudioActivity) this.target;
                    Boolean isVisible = (Boolean) it;
                    int initialValue = NewAudioActivity.INITIAL_VALUE;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
                    // The binding is read directly, so this throws an uninitialized-property
                    // exception if it has not been set yet.
                    BaseFrameBinding binding = activity.binding;
                    if (binding == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    FrameLayout container = binding.flContainer;
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(isVisible, "it");
                    // The mapping is inverted: true hides the container as gone, and false shows
                    // it.
                    container.setVisibility(isVisible.booleanValue() ? 8 : 0);
                    return;
                }
            case 9:
                {
                    NewAudioDrivingFragment fragment = (NewAudioDrivingFragment) this.target;
                    Integer index = (Integer) it;
                    int defaultIndex = NewAudioDrivingFragment.DEFAULT_INDEX;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
                    ViewerPageBarBinding binding = fragment.binding;
                    if (binding == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // String.valueOf takes the boxed Integer, so a null index shows the text null
                    // instead of throwing.
                    binding.tvLabel.setText(String.valueOf(index));
                    return;
                }
            case 10:
                {
                    NewAudioMainFragment fragment = (NewAudioMainFragment) this.target;
                    Boolean isSelected = (Boolean) it;
                    // The binding is read only after the null test, so a null value never touches
                    // it.
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
                    // A null value leaves the button unchanged. The play button is selected only
                    // when the value is false.
                    if (isSelected != null) {
                        PlayerControlsBinding binding = fragment.binding;
                        if (binding == null) {
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        binding.playerImage.setSelected(!isSelected);
                    }
                    return;
                }
            default:
                {
                    NewAudioReadNoteFragment fragment = (NewAudioReadNoteFragment) this.target;
                    Boolean isEditing = (Boolean) it;
                    int defaultIndex = NewAudioReadNoteFragment.DEFAULT_INDEX;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
                    SettingsBinding binding = fragment.binding;
                    if (binding == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    TextView summaryText = binding.summaryText;
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(isEditing, "it");
                    // Editing shows the cancel string and shows the button container; not editing
                    // shows the edit string and hides the container as gone.
                    summaryText.setText(fragment.getString(isEditing.booleanValue() ? R.string.cancel : R.string.edit));
                    SettingsBinding bindingAgain = fragment.binding;
                    if (bindingAgain == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    bindingAgain.buttonContainer.setVisibility(isEditing.booleanValue() ? 0 : 8);
                    // isEditMode is static on NoteAdapter, so it holds for every instance. It
                    // turns on only when the list holds at least one note and editing is on; an
                    // empty list with isEditing true leaves it false.
                    NoteAdapter.isEditMode = fragment.adapter.asyncDiffer.getCurrentList().size() > 0 && isEditing.booleanValue();
                    NoteAdapter adapter = fragment.adapter;
                    // The same current list is submitted back to the differ with no commit
                    // callback.
                    List<Note> currentList = adapter.asyncDiffer.getCurrentList();
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(currentList, "asyncDiffer.currentList");
                    adapter.asyncDiffer.submitList(currentList, null);
                    return;
                }
        }
    }
}
