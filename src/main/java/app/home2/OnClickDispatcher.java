/*
 * One click listener class serving three unrelated screens, with the branch chosen by caseId. The
 * four untyped fields are cast differently in each case. Case 0 opens a recommendation group's
 * detail screen. Case 1 removes a search history entry from the list and the default Realm. Every
 * other caseId toggles a PDF bookmark's selection and refreshes the delete button. Callers must
 * pass the four objects in the order and types the chosen branch casts to, or onClick throws
 * ClassCastException.
 */
package app.home2;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evdator.ebook.db.data.Book;
import com.evdator.ebook.db.data.Note;
import com.evdator.ebook.db.data.SearchHistory;
import com.evdator.ebook.ui.home.api.HomeAPI;
import com.evdator.ebook.ui.home.recommend.RecommendDetailActivity;
import com.evdator.ebook.ui.viewer.pdf.PDFAnnotationFragment;

import app.home.bookinfo.HomeViewModel;
import app.model.AppSingletons;
import app.search.click.SearchHistoryAdapter;
import app.search.click.SearchHistoryViewModel;

import io.realm.RealmQuery;
import io.realm.log.RealmLog;
import io.realm.Realm;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class OnClickDispatcher implements View.OnClickListener {

    /**
     * Picks the branch in onClick: 0 and 1 are named cases, and any other value takes the bookmark
     * branch.
     */
    public final int caseId;
    /**
     * The meaning of first through fourth depends on caseId; see the casts in each branch.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    public OnClickDispatcher(Object first, Object second, Object third, Object fourth, int caseId) {
        this.caseId = caseId;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }


    @Override
    public final void onClick(View view) {
        int caseId = this.caseId;
        List<Book> list = null;
        switch (caseId) {
            case 0: {
                HomeViewModel viewModel = (HomeViewModel) this.first;
                HomeAPI.Books books = (HomeAPI.Books) this.second;
                Context context = (Context) this.third;
                RecommendGroupAdapter.RecommendGroupViewHolder holder = (RecommendGroupAdapter.RecommendGroupViewHolder) this.fourth;
                if (books != null) {
                    list = books.getBook();
                }
                // Throws if books or its book list is null; the list becomes the view model's
                // settings.books, and the cast requires it to be an ArrayList.
                kotlin.jvm.internal.Intrinsics.checkNotNull(list);
                viewModel.settings.books = (ArrayList) list;
                Intent intent = new Intent(context, RecommendDetailActivity.class);
                // The title is read from the holder's title view at click time.
                intent.putExtra("title", holder.titleView.getText().toString());
                context.startActivity(intent.setFlags(603979776));
                return;
            }
            case 1: {
                SearchHistoryAdapter adapter = (SearchHistoryAdapter) this.first;
                RecyclerView.ViewHolder holder = (SearchHistoryAdapter.HistoryViewHolder) this.second;
                SearchHistoryViewModel viewModel = (SearchHistoryViewModel) this.third;
                SearchHistory searchHistory = (SearchHistory) this.fourth;
                int defaultType = SearchHistoryAdapter.HistoryViewHolder.DEFAULT_TYPE;
                // A holder that is being removed or has not been laid out reports NO_POSITION, and
                // such a click is ignored.
                if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) {
                    return;
                }
                adapter.items.remove(holder.getAdapterPosition());
                adapter.notifyItemRemoved(holder.getAdapterPosition());
                String pk = searchHistory.getPk();
                AppSingletons instance = AppSingletons.INSTANCE;
                Realm realm = Realm.getDefaultInstance();
                if (realm != null) {
                    try {
                        // Every SearchHistory row whose pk equals this entry's pk is deleted in a
                        // single transaction.
                        realm.beginTransaction();
                        try {
                            RealmQuery query = realm.where(SearchHistory.class);
                            query.equalTo("pk", pk);
                            query.findAll().deleteAllFromRealm();
                            realm.commitTransaction();
                        } catch (Throwable e) {
                            // Cancels only if a transaction is still open, then rethrows to the
                            // outer catch.
                            if (realm.isInTransaction()) {
                                realm.cancelTransaction();
                            } else {
                                RealmLog.warn("Could not cancel transaction, not currently in a transaction.");
                            }
                            throw e;
                        }
                    } catch (Exception e) {
                        // a failed deletion is ignored
                    } finally {
                        // The instance from getDefaultInstance is closed on every path.
                        realm.close();
                    }
                }
                // Runs even when the deletion failed, so the view model reloads from whatever the
                // store still holds.
                viewModel.reloadAndNotify();
                return;
            }
            default: {
                PDFAnnotationFragment.BookmarkAdapter adapter = (PDFAnnotationFragment.BookmarkAdapter) this.first;
                Note bookmark = (Note) this.second;
                PDFAnnotationFragment.BookmarkAdapter.BookmarkViewHolder holder = (PDFAnnotationFragment.BookmarkAdapter.BookmarkViewHolder) this.third;
                PDFAnnotationFragment fragment = (PDFAnnotationFragment) this.fourth;
                // Matching is by code, not identity: the bookmark counts as selected if any
                // selected note has the same code.
                Iterator<Note> iterator = adapter.selectedItems.iterator();
                int found = 0;
                while (iterator.hasNext()) {
                    if (kotlin.jvm.internal.Intrinsics.areEqual(iterator.next().getCode(), bookmark.getCode())) {
                        found = 1;
                    }
                }
                // toggle the selection of this bookmark
                if (found != 0) {
                    adapter.selectedItems.remove(bookmark);
                    holder.selectIcon.setSelected(false);
                } else {
                    adapter.selectedItems.add(bookmark);
                    holder.selectIcon.setSelected(true);
                }
                TextView deleteButton = fragment.deleteButton;
                if (deleteButton == null) {
                    // Throws when the fragment's delete button has not been initialised.
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("btn_delete");
                    throw null;
                }
                // When any bookmark is selected, the label gets the count in parentheses; for
                // example, three selected adds "(3)" to the base label.
                deleteButton.setText(adapter.selectedItems.size() > 0 ? "\uc0ad\uc81c(" + adapter.selectedItems.size() + ")" : "\uc0ad\uc81c");
                // The new selection size is passed to the fragment after the label is set.
                fragment.updateSelectionCount(adapter.selectedItems.size());
                return;
            }
        }
    }
}
