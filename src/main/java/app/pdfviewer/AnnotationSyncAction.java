/*
 * Handles the result of a note sync for the PDF viewer. The second value of the result pair is the
 * list of notes that came back. Each local note whose code appears there takes that note's id and
 * date and the status "U". The updated notes are saved through bdbListener, the bookmarks are
 * deleted by id, and the view model's annotation list is rebuilt and refreshed.
 */
package app.pdfviewer;

import app.config.AppGlobals;
import app.config.AppSettings;

import java.util.ArrayList;
import java.util.List;

import app.bdb.model.BdbNote;

public final class AnnotationSyncAction implements io.reactivex.functions.Consumer<Object> {
    public final ArrayList annotations;
    public final List bookmarks;
    public final PdfViewModel viewModel;

    public AnnotationSyncAction(ArrayList annotations, List bookmarks, PdfViewModel viewModel) {
        this.annotations = annotations;
        this.bookmarks = bookmarks;
        this.viewModel = viewModel;
    }

    @Override
    public final void accept(Object result) {
        Iterable annotations = this.annotations;
        List bookmarks = this.bookmarks;
        PdfViewModel viewModel = this.viewModel;
        Iterable synced = (List) ((kotlin.Pair) result).getSecond();
        ArrayList<BdbNote> updated = new ArrayList<>();

        // take the server values of every local note that came back from the sync
        for (Object item : annotations) {
            BdbNote note = (BdbNote) item;
            BdbNote match = null;
            // The first returned note with the same code is used. A local note with no match stays
            // unchanged and is neither saved nor re-added.
            for (Object candidate : synced) {
                if (kotlin.jvm.internal.Intrinsics.areEqual(((BdbNote) candidate).code, note.code)) {
                    match = (BdbNote) candidate;
                    break;
                }
            }
            if (match == null) {
                continue;
            }
            note.id = match.id;
            note.date = match.date;
            note.status = "U";
            updated.add(note);
        }

        AppSettings listener = AppGlobals.bdbListener;
        if (listener == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("bdbListener");
            throw null;
        }
        listener.updateNote(updated);
        AppSettings bookmarkListener = AppGlobals.bdbListener;
        if (bookmarkListener == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("bdbListener");
            throw null;
        }
        bookmarkListener.deleteNotesById(bookmarks);

        // drop type 3 notes that sit on a page of one of the synced notes
        ArrayList duplicateAnnotations = new ArrayList<>();
        for (Object item : viewModel.annotations) {
            BdbNote note = (BdbNote) item;
            boolean duplicate;
            // Only type 3 notes can be removed here. For example, with local notes on pages 4 and
            // 7, a type 3 note on page 7 is dropped, while a type 1 note on page 7 or a type 3
            // note on page 5 stays.
            if (note.type == 3) {
                ArrayList pages = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(annotations, 10));
                for (BdbNote local : (Iterable<BdbNote>) annotations) {
                    pages.add(Integer.valueOf(local.page));
                }
                duplicate = pages.contains(note.page);
            } else {
                duplicate = false;
            }
            if (duplicate) {
                duplicateAnnotations.add(item);
            }
        }
        // Removal runs before addAll, so the updated notes are added after the type 3 entries on
        // their pages are gone.
        viewModel.annotations.removeAll(duplicateAnnotations);
        viewModel.annotations.addAll(updated);
        viewModel.refresh();
    }
}
