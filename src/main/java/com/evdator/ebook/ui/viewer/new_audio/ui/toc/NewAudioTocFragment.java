package com.evdator.ebook.ui.viewer.new_audio.ui.toc;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.f_2;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.q0_2;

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

import app.function.l_2;
import app.view.j_2;
import app.view.n;
import message.PlayerMessage;
import app.audio.player.AudioConnection;
import app.audio.toc.NewAudioTocAdapter;
import app.audio.toc.TocScrollController;
import app.util.ViewUtils;
import app.viewer.AudioViewModel;
import viewer.ObserverDispatcher;
import app.viewer.ViewerObserver;

/**
 * Table of contents screen of the audio viewer. It lists chapters, shows the current title and
 * timing, and jumps playback to a tapped chapter.
 */
public final class NewAudioTocFragment extends Fragment {
    public static final int DEFAULT_VALUE;
    public AbstractAudioTocBinding binding;
    public final NewAudioTocAdapter adapter;
    public final cd.d_2 viewModel$delegate;

    {
        // The delegate is only declared here. The handler below calls getViewModel() only when an
        // item is tapped, after the fragment is attached.
        viewModel$delegate = q0_2.a(this, n.a(AudioViewModel.class), new ViewModelStoreProvider(this), new DefaultFactoryProvider(this));
        adapter = new NewAudioTocAdapter(new TocSelectionHandler());
    }

    /**
     * Receives the tapped item from the adapter. The jump targets the item's id, not its row
     * position in the list.
     */
    private final class TocSelectionHandler extends j_2 implements l_2 {
        TocSelectionHandler() {
            super(1);
        }

        // Sends a jump to the selected item at position 0.
        @Override
        public Object invoke(Object o) {
            AudioTocItem audioTocItem = (AudioTocItem) o;
            y2.a_2.k(audioTocItem, "it");
            NewAudioTocFragment fragment = NewAudioTocFragment.this;
            int defaultValue = NewAudioTocFragment.DEFAULT_VALUE;
            AudioViewModel viewModel = fragment.getViewModel();
            int id = audioTocItem.id;
            AudioConnection playerManager = viewModel.playerManager;
            // Throws NullPointerException if the player connection is absent, so a tap cannot be
            // silently dropped.
            Objects.requireNonNull(playerManager);
            playerManager.send(new PlayerMessage.Jump(id, 0L));
            ViewUtils.findNavControllerOf(NewAudioTocFragment.this).i();
            return cd.m_2.a;
        }
    }

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        y2.a_2.k(inflater, "inflater");
        int defaultValue = AbstractAudioTocBinding.DEFAULT_VALUE;
        androidx.databinding.d_2 defaultComponent = f_2.a;
        AbstractAudioTocBinding inflate = (AbstractAudioTocBinding) ViewDataBinding.h(inflater, com.evdator.aladin.R.layout.new_audio_toc_fragment, container, false, null);
        y2.a_2.j(inflate, "inflate(inflater, container, false)");
        this.binding = inflate;
        return inflate.d;
    }

    @Override // androidx.fragment.app.Fragment
    public void onViewCreated(View view, Bundle savedInstanceState) {
        y2.a_2.k(view, "view");
        // All six observers follow the view lifecycle, so they are registered again each time the
        // view is recreated.
        getViewModel().currentTitle.e(B(), new DispatchingObserver(this, 11));
        getViewModel().timeText.e(B(), new FragmentObserver(this, 11));
        getViewModel().subtitle.e(B(), new LiveDataObserverDispatcher(this, 6));
        getViewModel().chapterName.e(B(), new ViewUpdater(this, 11));
        getViewModel().marqueeTitle.e(B(), new ObserverDispatcher(this, 12));
        getViewModel().chapterList.e(B(), new ViewerObserver(this, 16));
        AbstractAudioTocBinding binding = this.binding;
        if (binding == null) {
            y2.a_2.t("binding");
            throw null;
        }
        binding.bookCoverImage.setOnClickListener(new ActionClickListener(this, 26));
        AbstractAudioTocBinding contentBinding = this.binding;
        if (contentBinding == null) {
            y2.a_2.t("binding");
            throw null;
        }
        contentBinding.tocContentLayout.setOnClickListener(new ViewClickListener(this, 20));
        AbstractAudioTocBinding scrollBinding = this.binding;
        if (scrollBinding == null) {
            y2.a_2.t("binding");
            throw null;
        }
        scrollBinding.scrollControl.a(new TocScrollController(this));
        AbstractAudioTocBinding listBinding = this.binding;
        if (listBinding == null) {
            y2.a_2.t("binding");
            throw null;
        }
        // The adapter is created once per fragment instance and attached again to every new view.
        // Its items therefore survive view recreation.
        listBinding.playListView.setAdapter(this.adapter);
        AbstractAudioTocBinding authorBinding = this.binding;
        if (authorBinding != null) {
            // Read once at view creation and not observed, so a later change to totalItems is not
            // shown until the view is rebuilt.
            authorBinding.authorText.setText(TimeFormatter.INSTANCE.format(getViewModel().playerManager.totalItems));
        } else {
            y2.a_2.t("binding");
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
