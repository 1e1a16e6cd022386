package app.notelist;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.evdator.aladin.R;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.evdator.ebook.ui.custom_view.swiperefresh.CustomSwipeRefreshLayout;

import app.databinding.NoteBookBinding;

/**
 * The reading-notes tab of the library: inflates read_note_fragment, then lets the subclass wire
 * its listeners and load the note books. The view model lives as long as the fragment.
 */
public abstract class BaseReadNoteFragment extends Fragment {
    /** The views of read_note_fragment under the names this tab gives them. */
    public static final class Views {
        public final NoteBookBinding noteBookBinding;
        public final ConstraintLayout contentLayout;
        public final EmptyViews emptyLayout;
        public final TextView noteCountText;
        public final CustomSwipeRefreshLayout refreshLayout;
        public final RecyclerView recyclerView;
        public final ImageView topButton;

        public Views(NoteBookBinding binding) {
            this.noteBookBinding = binding;
            this.contentLayout = binding.rootLayout;
            this.emptyLayout = new EmptyViews(binding.emptyView.getRoot());
            this.noteCountText = binding.searchCountText;
            this.refreshLayout = binding.swipeRefresh;
            this.recyclerView = binding.searchList;
            this.topButton = binding.gotoTopButton;
        }
    }

    /** The included purchase_empty_view, shown when there is no note book. */
    public static final class EmptyViews {
        public final View emptyContainer;

        public EmptyViews(View emptyContainer) {
            this.emptyContainer = emptyContainer;
        }
    }

    public Views binding;
    public final kotlin.Lazy<ReadNoteListViewModel> viewModel =
            kotlin.LazyKt.lazy(() -> new ViewModelProvider(this).get(ReadNoteListViewModel.class));

    public abstract void bindListeners();

    public abstract void loadReadNotes();

    public abstract void setTopButtonVisible(boolean show);

    public final Views binding() {
        return binding;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NoteBookBinding noteBookBinding = DataBindingUtil.inflate(inflater, R.layout.read_note_fragment, container, false);
        binding = new Views(noteBookBinding);
        return noteBookBinding.getRoot();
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
