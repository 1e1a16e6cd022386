package com.evdator.ebook.ui.viewer.new_audio.ui.readnote;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.navigation.fragment.NavHostFragment;

import app.audio.player.ObserverDispatcher;
import app.audio.player.ViewObserver;
import app.click.ActionClickListener;
import app.click.ClickDispatcher3;
import app.click.DispatchingObserver;
import app.click.FlInkClickListener;
import app.click.FragmentObserver;
import app.click.LiveDataObserver;
import app.click.ScreenClickListener;
import app.click.ViewClickListener;
import app.click2.ViewClickDispatcher;
import app.databinding.SettingsBinding;
import app.home2.StateObserver;
import app.notes2.NoteAdapter;
import app.notes2.NoteListViewModel;
import app.notes2.ReadNoteSortListener;
import app.viewer.AudioViewModel;

import com.evdator.aladin.R;
import com.evdator.ebook.ui.viewer.new_audio.ui.toc.DefaultFactoryProvider;
import com.evdator.ebook.ui.viewer.new_audio.ui.toc.ViewModelStoreProvider;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.internal.Reflection;

/**
 * The audio book's bookmarks, its notes: the list in the order the spinner picks (the view
 * model's bookState), a tap plays from that bookmark, and edit mode selects bookmarks to delete.
 * The book's cover, title, author and publisher head the list.
 */
public final class NewAudioReadNoteFragment extends Fragment {
    public static final int DEFAULT_INDEX = 0;
    public static final int DEFAULT_VALUE = 0;
    public static final int INIT_MARKER = 0;
    /** The player's view model, shared with the other audio screens through the activity. */
    public final Lazy viewModel$delegate = FragmentViewModelLazyKt.createViewModelLazy(this,
            Reflection.getOrCreateKotlinClass(AudioViewModel.class),
            new ViewModelStoreProvider(this), new DefaultFactoryProvider(this));
    /** Edit mode and the selected bookmarks, this screen's own. */
    public final Lazy noteListViewModel$delegate = FragmentViewModelLazyKt.createViewModelLazy(this,
            Reflection.getOrCreateKotlinClass(NoteListViewModel.class),
            this::getViewModelStore, this::getDefaultViewModelProviderFactory);
    public final NoteAdapter adapter = new NoteAdapter(note -> {
        getViewModel().restorePlayback(false, note.getFileno(), note.getStart());
        NavHostFragment.findNavController(this).navigateUp();
        return Unit.INSTANCE;
    });
    public SettingsBinding binding;

    public final AudioViewModel getViewModel() {
        return (AudioViewModel) this.viewModel$delegate.getValue();
    }

    public final NoteListViewModel getNoteListViewModel() {
        return (NoteListViewModel) this.noteListViewModel$delegate.getValue();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.binding = (SettingsBinding) DataBindingUtil.inflate(inflater, R.layout.new_audio_read_note_fragment, container, false);
        return this.binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        getViewModel().timeText.observe(getViewLifecycleOwner(), new LiveDataObserver(this, 13));
        getViewModel().subtitle.observe(getViewLifecycleOwner(), new DispatchingObserver(this, 9));
        getViewModel().chapterName.observe(getViewLifecycleOwner(), new FragmentObserver(this, 9));
        getViewModel().currentTitle.observe(getViewLifecycleOwner(), new ViewObserver(this, 12));
        getViewModel().bookmarkList.observe(getViewLifecycleOwner(), new ObserverDispatcher(this, 12));
        getNoteListViewModel().editMode.observe(getViewLifecycleOwner(), new StateObserver(this, 11));
        binding.recyclerView.setAdapter(this.adapter);
        binding.spinner.setOnItemSelectedListener(new ReadNoteSortListener(this));
        // back, list up and down, edit and its cancel, delete, select all
        binding.imageFirst.setOnClickListener(new ScreenClickListener(this, 28));
        binding.imageThird.setOnClickListener(new ViewClickListener(this, 17));
        binding.imageSecond.setOnClickListener(new ClickDispatcher3(this, 20));
        binding.summaryText.setOnClickListener(new FlInkClickListener(this, 20));
        binding.infoText.setOnClickListener(new FlInkClickListener(this, 20));
        binding.titleText.setOnClickListener(new ActionClickListener(this, 23));
        binding.subtitleText.setOnClickListener(new ViewClickDispatcher(this, 29));
    }
}
