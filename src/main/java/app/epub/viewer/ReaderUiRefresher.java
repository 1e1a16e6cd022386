/*
 * Runnable whose mode picks one of three UI updates, each for a different owner type that owner
 * must match. Mode 0 redraws the TTS highlight in the epub view with no start position and a false
 * flag. Mode 1 runs a book list adapter's submitListCallback. Any other mode refreshes a download
 * list fragment: its empty view, count text and leftover progress overlays.
 */
package app.epub.viewer;

import android.view.View;
import android.view.ViewGroup;

import com.lanbevia.runaengine.BDBePubView;

import java.util.Iterator;

import app.db.CommonUtil;
import app.bookshelf.cell.BookListAdapter;
import kotlin.ranges.RangesKt;
import kotlin.collections.IntIterator;
import ui.download.DownloadListFragment;

public final class ReaderUiRefresher implements Runnable {
    public final int mode;
    public final Object owner;

    public ReaderUiRefresher(Object owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                EpubViewModel epubViewModel = (EpubViewModel) owner;
                CommonUtil.checkParameterNotNull(epubViewModel, "this$0");
                BDBePubView bDBePubView = epubViewModel.epubView;
                if (bDBePubView != null) {
                    // Unlike the other TTS runnables, this passes null for the start position and
                    // FALSE as the last argument; nothing happens without a view.
                    bDBePubView.AVDTTSHightlightWithIndex(null, epubViewModel.ttsIndex, epubViewModel.highlightColor, Boolean.FALSE);
                    return;
                }
                return;
            }
            case 1: {
                BookListAdapter bookListAdapter = (BookListAdapter) owner;
                CommonUtil.checkParameterNotNull(bookListAdapter, "this$0");
                bookListAdapter.submitListCallback.invoke();
                return;
            }
            default: {
                DownloadListFragment downloadListFragment = (DownloadListFragment) owner;
                int i = DownloadListFragment.INITIAL_STATE;
                CommonUtil.checkParameterNotNull(downloadListFragment, "this$0");
                // The count shown comes from countAllBooks(), while the empty check uses
                // books.size().
                int count = downloadListFragment.getPAdapter().countAllBooks();
                // An empty books list shows the purchaseEmpty layout and hides the list with GONE
                // (8). A non-empty list shows the list with VISIBLE (0), hides the empty layout
                // and redraws every row.
                if (downloadListFragment.getPAdapter().books.size() <= 0) {
                    downloadListFragment.getBinding().purchaseEmpty.getRoot().setVisibility(View.VISIBLE);
                    downloadListFragment.getBinding().recyclerView.setVisibility(8);
                } else {
                    downloadListFragment.getBinding().purchaseEmpty.getRoot().setVisibility(View.GONE);
                    downloadListFragment.getBinding().recyclerView.setVisibility(0);
                    downloadListFragment.getPAdapter().notifyDataSetChanged();
                }
                // The count text is set in both cases, as a plain decimal string.
                downloadListFragment.getBinding().seriesCountText.setText("" + count);
                // The overlay cleanup runs only while the fragment is added.
                if (downloadListFragment.isAdded()) {
                    View findViewById;
                    // android.R.id.content is the activity's content container, where overlays are
                    // attached as direct children.
                    ViewGroup viewGroup = (ViewGroup) downloadListFragment.requireActivity().getWindow().getDecorView().findViewById(android.R.id.content);
                    // Indices run from the last child down to 0, so removing a child does not
                    // shift the ones still to visit; 3 children are visited as 2, 1, 0.
                    Iterator it = RangesKt.reversed(RangesKt.until(0, viewGroup.getChildCount())).iterator();
                    // Remove progress overlays that were added to the activity's content view
                    while (it.hasNext()) {
                        findViewById = viewGroup.getChildAt(((IntIterator) it).nextInt());
                        // A child is removed only when it is non-null and its tag equals the
                        // progress tag string; all other children stay.
                        if (!(findViewById == null || !CommonUtil.equalsNullable("progress_2312731", findViewById.getTag()))) {
                            viewGroup.removeView(findViewById);
                        }
                    }
                    return;
                }
                return;
            }
        }
    }
}
