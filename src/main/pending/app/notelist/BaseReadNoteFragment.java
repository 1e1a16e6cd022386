package app.notelist;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.evdator.aladin.R;

import app.databinding.NoteBookBinding;

/**
 * The reading-notes tab of the library: inflates read_note_fragment, then lets the subclass wire
 * its listeners and load the note books. The view model lives as long as the fragment.
 */
public abstract class BaseReadNoteFragment extends Fragment {
    public NoteBookBinding binding;
    public final kotlin.Lazy<ReadNoteListViewModel> viewModel =
            kotlin.LazyKt.lazy(() -> new ViewModelProvider(this).get(ReadNoteListViewModel.class));

    public abstract void bindListeners();

    public abstract void loadReadNotes();

    public abstract void setTopButtonVisible(boolean show);

    public final NoteBookBinding binding() {
        return binding;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.read_note_fragment, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindListeners();
        loadReadNotes();
    }

    /** No note books to show: the empty state replaces the list and the refresh ends. */
    public final void onCountLoadFailed() {
        binding.contentLayout.setVisibility(View.GONE);
        binding.emptyLayout.emptyContainer.setVisibility(View.VISIBLE);
        binding.refreshLayout.setRefreshing(false);
    }
}
