package com.evdator.ebook.ui.viewer.new_audio.ui.toc;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.navigation.fragment.NavHostFragment;

import app.audio.AudioTocItem;
import app.bookreport.LiveDataObserverDispatcher;
import app.click.ActionClickListener;
import app.click.DispatchingObserver;
import app.click.FragmentObserver;
import app.click.ViewClickListener;
import app.databinding.AbstractAudioTocBinding;
import app.drm.TimeFormatter;
import app.home.ViewUpdater;

import java.util.Objects;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import app.audio.player.AudioConnection;
import app.audio.toc.NewAudioTocAdapter;
import app.audio.toc.TocScrollController;
import app.state2.ViewEvent;
import app.viewer.AudioViewModel;
import app.viewer.ObserverDispatcher;
import app.viewer.ViewerObserver;

/**
 * Table of contents screen of the audio viewer. It lists chapters, shows the current title and
 * timing, and jumps playback to a tapped chapter.
 */
public final class NewAudioTocFragment extends Fragment {
    public static final int DEFAULT_VALUE;
    public AbstractAudioTocBinding binding;
    public final NewAudioTocAdapter adapter;
    public final Lazy viewModel$delegate;

    {
        // The delegate is only declared here. The handler below calls getViewModel() only when an
        // item is tapped, after the fragment is attached.
        viewModel$delegate = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(AudioViewModel.class), new ViewModelStoreProvider(this), new DefaultFactoryProvider(this));
        adapter = new NewAudioTocAdapter(new TocSelectionHandler());
    }

    /**
     * Receives the tapped item from the adapter. The jump targets the item's id, not its row
     * position in the list.
     */
    private final class TocSelectionHandler extends Lambda<Unit> implements Function1<AudioTocItem, Unit> {
        TocSelectionHandler() {
            super(1);
        }

        // Sends a jump to the selected item at position 0.
        @Override
        public Unit invoke(AudioTocItem o) {
            AudioTocItem audioTocItem = (AudioTocItem) o;
            Intrinsics.checkNotNullParameter(audioTocItem, "it");
            NewAudioTocFragment fragment = NewAudioTocFragment.this;
            int defaultValue = NewAudioTocFragment.DEFAULT_VALUE;
            AudioViewModel viewModel = fragment.getViewModel();
            int id = audioTocItem.id;
            AudioConnection playerManager = viewModel.playerManager;
            // Throws NullPointerException if the player connection is absent, so a tap cannot be
            // silently dropped.
            Objects.requireNonNull(playerManager);
            playerManager.sendMessage(new ViewEvent.Position(id, 0L));
            NavHostFragment.findNavController(NewAudioTocFragment.this).navigateUp();
            return Unit.INSTANCE;
        }
    }

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        AbstractAudioTocBinding inflate = (AbstractAudioTocBinding) DataBindingUtil.inflate(inflater, com.evdator.aladin.R.layout.new_audio_toc_fragment, container, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(inflater, container, false)");
        this.binding = inflate;
        return inflate.getRoot();
    }

    @Override // androidx.fragment.app.Fragment
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        // All six observers follow the view lifecycle, so they are registered again each time the
        // view is recreated.
        getViewModel().loadState.observe(getViewLifecycleOwner(), new DispatchingObserver(this, 11));
        getViewModel().timeText.observe(getViewLifecycleOwner(), new FragmentObserver(this, 11));
        getViewModel().subtitle.observe(getViewLifecycleOwner(), new LiveDataObserverDispatcher(this, 6));
        getViewModel().chapterName.observe(getViewLifecycleOwner(), new ViewUpdater(this, 11));
        getViewModel().currentTitle.observe(getViewLifecycleOwner(), new ObserverDispatcher(this, 12));
        getViewModel().chapterList.observe(getViewLifecycleOwner(), new ViewerObserver(this, 16));
        AbstractAudioTocBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding.bookCoverImage.setOnClickListener(new ActionClickListener(this, 26));
        AbstractAudioTocBinding contentBinding = this.binding;
        if (contentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        contentBinding.tocContentLayout.setOnClickListener(new ViewClickListener(this, 20));
        AbstractAudioTocBinding scrollBinding = this.binding;
        if (scrollBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        scrollBinding.scrollControl.setListener(new TocScrollController(this));
        AbstractAudioTocBinding listBinding = this.binding;
        if (listBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // The adapter is created once per fragment instance and attached again to every new view.
        // Its items therefore survive view recreation.
        listBinding.playListView.setAdapter(this.adapter);
        AbstractAudioTocBinding authorBinding = this.binding;
        if (authorBinding != null) {
            // The length of all tracks, read once at view creation and not observed, so a later
            // change of the playlist is not shown until the view is rebuilt.
            long totalTime = 0L;
            for (AudioTocItem item : getViewModel().playerManager.getQueue()) {
                totalTime += item.duration;
            }
            authorBinding.fileTotalTimeText.setText(TimeFormatter.helper.formatTime(totalTime));
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }

    public final AudioViewModel getViewModel() {
        return (AudioViewModel) this.viewModel$delegate.getValue();
    }

    static {
        DEFAULT_VALUE = 0;
    }
}
