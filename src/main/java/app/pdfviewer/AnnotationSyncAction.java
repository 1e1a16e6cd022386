package app.pdfviewer;

import app.config.AppGlobals;
import config.ViewerEventListener;

import java.util.ArrayList;
import java.util.List;

import model.ViewerNote;

/**
 * Handles a sync result: copies server ids and dates into the local notes, notifies the listener,
 * and rebuilds the view model's note list.
 */
public final class AnnotationSyncAction implements cc.c_2 {
    public final ArrayList annotations;
    public final List bookmarks;
    public final PdfViewModel viewModel;

    public AnnotationSyncAction(ArrayList annotations, List bookmarks, PdfViewModel viewModel) {
        this.annotations = annotations;
        this.bookmarks = bookmarks;
        this.viewModel = viewModel;
    }

    @Override
    public final void h(Object result) {
        Iterable annotations = this.annotations;
        List bookmarks = this.bookmarks;
        PdfViewModel viewModel = this.viewModel;
        Iterable synced = (List) ((cd.f_2) result).g;
        ArrayList<ViewerNote> updated = new ArrayList<>();

        // take the server values of every local note that came back from the sync
        for (Object item : annotations) {
            ViewerNote note = (ViewerNote) item;
            ViewerNote match = null;
            for (Object candidate : synced) {
                // Only the first candidate with a matching code is used. Local notes with no match
                // are left out of the update.
                if (kotlin.jvm.internal.Intrinsics.areEqual(((ViewerNote) candidate).code, note.code)) {
                    match = (ViewerNote) candidate;
                    break;
                }
            }
            if (match == null) {
                continue;
            }
            note.id = match.id;
            note.writeDate = match.writeDate;
            // Matched notes are marked "U" and take the server id and write date.
            note.status = "U";
            updated.add(note);
        }

        ViewerEventListener listener = AppGlobals.bdbListener;
        // There is no fallback listener, so a missing bdbListener ends the sync with an exception.
        if (listener == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("bdbListener");
            throw null;
        }
        listener.addAllBooks(updated);
        ViewerEventListener bookmarkListener = AppGlobals.bdbListener;
        if (bookmarkListener == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("bdbListener");
            throw null;
        }
        bookmarkListener.hasSelection(bookmarks);

        // drop type 3 notes that sit on a page of one of the synced notes
        ArrayList duplicateAnnotations = new ArrayList<>();
        // The page list is built from every local note passed in, not only the matched ones.
        for (Object item : viewModel.annotations) {
            ViewerNote note = (ViewerNote) item;
            boolean duplicate;
            if (note.type == 3) {
                // The page list is rebuilt for each type 3 note.
                ArrayList pages = new ArrayList<>(dd.f_2.M(annotations, 10));
                for (ViewerNote local : (Iterable<ViewerNote>) annotations) {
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
        // Removal runs before addAll, so updated notes that share a page with a type 3 note are
        // not removed again.
        viewModel.annotations.removeAll(duplicateAnnotations);
        viewModel.annotations.addAll(updated);
        viewModel.refresh();
    }
}
