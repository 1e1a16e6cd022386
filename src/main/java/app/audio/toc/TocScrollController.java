/*
 * Maps the four ScrollControlView events onto the fragment's playListView: jumping to the first or
 * last row, or scrolling up or down by a third of the view height. Each call reads
 * fragment.binding afresh, so that binding must be set whenever events arrive.
 */
package app.audio.toc;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.AbstractAudioTocBinding;

import com.evdator.ebook.ui.custom_view.ScrollControlView;
import com.evdator.ebook.ui.viewer.new_audio.ui.toc.NewAudioTocFragment;

public final class TocScrollController implements ScrollControlView.ScrollListener {

    public final NewAudioTocFragment fragment;

    /**
     * 스크롤 이동을 처리한다
     */
    @Override
    public void onBottomMost() {
        AbstractAudioTocBinding binding = this.fragment.binding;

        // With no adapter there is nothing to count, so the method returns without scrolling.
        RecyclerView.Adapter adapter = binding.playListView.getAdapter();

        Integer itemCount;
        if (adapter == null) {
            itemCount = null;
        } else {
            itemCount = adapter.getItemCount();
        }

        if (itemCount == null) {
            return;
        }

        // Example: 12 rows give lastIndex 11.
        final int lastIndex = itemCount - 1;
        AbstractAudioTocBinding currentBinding = this.fragment.binding;

        currentBinding.playListView.scrollToPosition(lastIndex);
    }

    @Override
    public void onTopMost() {

        AbstractAudioTocBinding binding = this.fragment.binding;

        binding.playListView.scrollToPosition(0);
    }

    @Override
    public void onBottom() {

        AbstractAudioTocBinding binding = this.fragment.binding;

        RecyclerView recyclerView = binding.playListView;

        // Scrolls down by a third of the visible height, as onScrollUp scrolls up.
        recyclerView.scrollBy(0, recyclerView.getHeight() / 3);
    }

    @Override
    public void onTop() {

        AbstractAudioTocBinding binding = this.fragment.binding;

        RecyclerView recyclerView = binding.playListView;
        // The height is divided with integer division, so 900 px scrolls up 300 px and 100 px
        // scrolls up 33 px.
        recyclerView.scrollBy(0, -(recyclerView.getHeight() / 3));
    }

    public TocScrollController(NewAudioTocFragment fragment) {
        super();
        this.fragment = fragment;
    }

}
