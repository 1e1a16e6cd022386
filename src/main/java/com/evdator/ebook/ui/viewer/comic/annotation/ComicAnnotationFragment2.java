package com.evdator.ebook.ui.viewer.comic.annotation;

import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.NavHostFragment;

import com.evdator.aladin.R;
import com.evdator.ebook.db.data.Note;

import java.util.ArrayList;
import java.util.List;

import app.bookreport.LiveDataObserverDispatcher;
import app.click.ClickDispatcher2;
import app.click.ClickHandler2;
import app.click.DialogUtil;
import app.comic.annotation.AnnotationAdapter;
import app.comic.annotation.BackgroundTarget;
import app.comic.annotation.DeleteNotesAction;
import app.comic.annotation.SortSpinnerListener;
import app.comic.annotation.SpinnerTouchListener;
import app.databinding.CollapsingHeaderBinding;
import app.dispatch.ComicViewModel;
import app.home.ViewUpdater;
import app.readingtime.SortMode;
import app.util.ImageLoader;
import app.viewer.ObserverDispatcher;
import app.viewer.ViewerObserver;

/**
 * The comic viewer's list of the book's notes (bookmarks with their page thumbnails), sorted by
 * date or page. A tap goes to the note's page; in edit mode taps select notes instead.
 */
public final class ComicAnnotationFragment2 extends Fragment {
    public static final int INITIAL_VALUE = 0;

    public CollapsingHeaderBinding binding;
    public AnnotationAdapter adapter;
    /** Text colour of a button that does nothing now (half-transparent). */
    public int unsetValue;
    /** Text colour of a button that acts. */
    public int overlayColor;

    /** The list screen's own state: edit mode, the selected notes and the sort mode. */
    public static final class AnnotationViewModel extends ViewModel {
        public final MutableLiveData<Boolean> selectionMode = new MutableLiveData<>(false);
        public final MutableLiveData<List<Note>> selectedItems = new MutableLiveData<>(new ArrayList<>());
        public final MutableLiveData<SortMode> sortModeLiveData = new MutableLiveData<>(SortMode.DATE);
    }

    /** The viewer's view model, shared with the comic screen: it holds the book's notes. */
    public final ComicViewModel getViewModel() {
        return new ViewModelProvider(requireActivity()).get(ComicViewModel.class);
    }

    public final AnnotationViewModel getAnnotationViewModel() {
        return new ViewModelProvider(this).get(AnnotationViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.comic_annotation_fragment2, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        unsetValue = themeColor(R.attr.white_black_apha50);
        overlayColor = themeColor(R.attr.white_black);
        adapter = new AnnotationAdapter((selecting, note) -> {
            onNoteClicked(selecting, note);
            return kotlin.Unit.INSTANCE;
        }, (page, width) -> getViewModel().loadThumbnail(page, width));
        binding.itemList.setAdapter(adapter);

        binding.filterImage.setOnClickListener(v -> NavHostFragment.findNavController(this).navigateUp());
        binding.settingsImage.setOnClickListener(new ClickHandler2(binding, 18));
        binding.backImage.setOnClickListener(new ClickDispatcher2(binding, 19));
        // edit / cancel
        binding.dateText.setOnClickListener(v -> {
            Boolean selecting = getAnnotationViewModel().selectionMode.getValue();
            getAnnotationViewModel().selectionMode.setValue(selecting == null || !selecting);
        });
        // select all
        binding.subtitleText.setOnClickListener(v -> toggleSelectAll());
        // cancel the selection
        binding.countText.setOnClickListener(v -> clearSelection());
        // delete: asks first, then DeleteNotesAction deletes the selected notes
        binding.headerText.setOnClickListener(v -> {
            List<Note> selected = getAnnotationViewModel().selectedItems.getValue();
            if (selected != null && !selected.isEmpty()) DialogUtil.showCountMessageDialog(requireContext(), R.string.remove_bookmark_cnt, selected.size(), () -> (kotlin.Unit) new DeleteNotesAction(adapter.allSelected, this, selected).invoke(true));
        });
        // the header: the book's cover (small, also the header's background), title and author
        ImageLoader.with(this).loadPath(getViewModel().bookConfig.coverUrl).into(binding.sortImage);
        ImageLoader.with(this).load(getViewModel().bookConfig.coverUrl).into(new BackgroundTarget(binding));
        ((TextView) view.findViewById(R.id.tv_title)).setText(getViewModel().bookConfig.title);
        binding.pageText.setText(getViewModel().bookConfig.writer);

        ArrayAdapter<String> sortAdapter = new ArrayAdapter<>(requireContext(), R.layout.spinner_list_item, getResources().getStringArray(R.array.annotation_order));
        sortAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
        binding.sortSpinner.setAdapter(sortAdapter);
        binding.sortSpinner.setOnItemSelectedListener(new SortSpinnerListener(this));
        binding.sortSpinner.setOnTouchListener(new SpinnerTouchListener(binding.sortSpinner));

        AnnotationViewModel annotationViewModel = getAnnotationViewModel();
        annotationViewModel.selectionMode.observe(getViewLifecycleOwner(), new ObserverDispatcher(this, 5));
        annotationViewModel.selectedItems.observe(getViewLifecycleOwner(), new ViewerObserver(this, 7));
        annotationViewModel.sortModeLiveData.observe(getViewLifecycleOwner(), new ViewUpdater(this, 4));
        getViewModel().annotationList.observe(getViewLifecycleOwner(), new LiveDataObserverDispatcher(this, 1));
    }

    /** In edit mode a tap adds the note to the selection or takes it out; else it opens the note's page. */
    public final void onNoteClicked(Boolean selecting, Note note) {
        if (selecting != null && selecting) {
            List<Note> selected = new ArrayList<>();
            List<Note> current = getAnnotationViewModel().selectedItems.getValue();
            if (current != null) selected.addAll(current);
            Note found = null;
            for (Note x : selected) {
                if (java.util.Objects.equals(x.getCode(), note.getCode())) found = x;
            }
            if (found != null) selected.remove(found);
            else selected.add(note);
            getAnnotationViewModel().selectedItems.setValue(selected);
            return;
        }
        // A comic note's page is the page number, one more than the page index.
        getViewModel().goToPage(note.getPage() - 1, true);
        NavHostFragment.findNavController(this).navigateUp();
    }

    /** Selects every listed note, or none when all were selected. */
    public final void toggleSelectAll() {
        adapter.allSelected = !adapter.allSelected;
        adapter.notifyDataSetChanged();
        getAnnotationViewModel().selectedItems.setValue(adapter.allSelected ? new ArrayList<>(adapter.getCurrentList()) : new ArrayList<>());
    }

    public final void clearSelection() {
        adapter.allSelected = false;
        adapter.notifyDataSetChanged();
        getAnnotationViewModel().selectedItems.setValue(new ArrayList<>());
    }

    public final void showNotes(List<Note> notes) {
        adapter.submitList(notes);
    }

    private int themeColor(int attr) {
        Context context = requireContext();
        TypedValue value = new TypedValue();
        context.getTheme().resolveAttribute(attr, value, true);
        return value.resourceId == 0 ? value.data : ContextCompat.getColor(context, value.resourceId);
    }
}
