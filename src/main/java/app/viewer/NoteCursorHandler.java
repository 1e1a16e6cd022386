/*
 * Holds the success callbacks for note operations and a completion action for loading a book.
 * accept with kind 1 passes a newly saved EPUB memo to the view listener. Any other kind applies a
 * successful PDF note deletion: the deleted notes leave the loaded annotations, the ink strokes of
 * deleted stroke notes go, a count message is posted, the annotations refresh, the flags reset and
 * the caller's callback runs. run loads the book through the loader with the stored callback.
 */
package app.viewer;

import kotlin.jvm.internal.Intrinsics;

import android.database.Cursor;
import android.view.View;

import app.bdb.model.BdbNote;

import com.lanbevia.runaengine.data.BDBePubAnnotationItem;

import app.config.AppGlobals;
import app.config.AppSettings;
import app.epub.viewer.EpubViewModel;
import app.pdfviewer.PdfViewModel;
import app.readingtime.BookInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

/**
 * One instance serves two callbacks. Only accept switches on kind. The methods accept and run cast owner,
 * target and extra to their own types, so an instance must be built with the types the called
 * method expects.
 */
public final class NoteCursorHandler implements io.reactivex.functions.Action, io.reactivex.functions.Consumer {
    /**
     * Only 1 selects the EPUB branch; every other value, 0 included, runs the PDF deletion branch.
     */
    public final int kind;
    public final Object owner;
    public final Object target;
    public final Object extra;

    public NoteCursorHandler(Object owner, Object target, Object extra, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public void accept(Object noteListObj) {
        switch (kind) {
        case 1: {
            EpubViewModel.ViewListener this$0 = (EpubViewModel.ViewListener) owner;
            kotlin.jvm.internal.Ref.ObjectRef note = (kotlin.jvm.internal.Ref.ObjectRef) target;
            BDBePubAnnotationItem memo = (BDBePubAnnotationItem) extra;
            kotlin.Pair pair = (kotlin.Pair) noteListObj;

            Intrinsics.checkNotNullParameter(this$0, "this$0");
            Intrinsics.checkNotNullParameter(note, "$note");
            Intrinsics.checkNotNullParameter(memo, "$memo");
            Intrinsics.checkNotNullParameter(pair, "$dstr$_u24__u24$bdbNotes");
            List bdbNotes = (List) pair.getSecond();

            // The note is read from a Ref holder, so its value is the one present when success
            // arrives, not when this handler was built; the pair's note list is not consulted.
            this$0.onAnnotationAdded((BdbNote) note.element, memo);
            break;
        }
        default: {
            ArrayList deleteList = (ArrayList) owner;
            PdfViewModel this$0 = (PdfViewModel) target;
            kotlin.jvm.functions.Function0 callback = (kotlin.jvm.functions.Function0) extra;
            kotlin.Pair pair = (kotlin.Pair) noteListObj;

            Intrinsics.checkNotNullParameter(deleteList, "$deleteList");
            Intrinsics.checkNotNullParameter(this$0, "this$0");
            Intrinsics.checkNotNullParameter(callback, "$callback");
            Intrinsics.checkNotNullParameter(pair, "it");

            // drop every deleted note from the loaded annotations
            Iterator iterator = deleteList.iterator();
            while (iterator.hasNext()) {
                BdbNote deletedNote = (BdbNote) iterator.next();
                BdbNote foundDeletedNote = null;

                // Matches by id and stops at the first match, so each deleted note removes at most
                // one annotation even if ids repeat; a deleted note that is not loaded locally is
                // skipped.
                Iterator<BdbNote> annotationIterator = this$0.annotations.iterator();
                while (annotationIterator.hasNext()) {
                    BdbNote strayNote = annotationIterator.next();
                    if (Intrinsics.areEqual(strayNote.id, deletedNote.id)) {
                        foundDeletedNote = strayNote;
                        break;
                    }
                }

                if (foundDeletedNote == null) {
                    continue;
                }

                this$0.annotations.remove(foundDeletedNote);
            }

            ArrayList pdfDeletedStrokes = new ArrayList();
            for (Object element : deleteList) {
                BdbNote strikethroughNote = (BdbNote) element;
                // Only notes of type 3 clear stroke entries, and removal is by page key, so the
                // whole entry for that page goes, not just this note's part.
                if (strikethroughNote.type == 3) {
                    pdfDeletedStrokes.add(element);
                }
            }

            for (BdbNote erasedNote : (ArrayList<BdbNote>) pdfDeletedStrokes) {
                this$0.inkStrokesByPage.remove(Integer.valueOf(erasedNote.page));
            }
            // Redraws only when at least one stroke entry may have been removed.
            if (!pdfDeletedStrokes.isEmpty()) {
                View pageView = this$0.pdfLayoutView;
                if (pageView != null) {
                    pageView.invalidate();
                }
            }

            androidx.lifecycle.MutableLiveData toastLiveData = this$0.toastMessage;
            // The message is the deleted count, followed by fixed text and the reading-note title;
            // for example, a list of 3 notes starts the message with 3.
            StringBuilder string = new StringBuilder().append(deleteList.size()).append("건의 ");
            AppSettings opaqueWindow = AppGlobals.bdbListener;
            // bdbListener is a late-initialised global; if it is unset, this throws
            // UninitializedPropertyAccessException after the annotations and strokes have already
            // changed.
            if (opaqueWindow == null) {
                Intrinsics.throwUninitializedPropertyAccessException("bdbListener");
                throw null;
            }

            toastLiveData.setValue(new kotlin.Pair<>(string.append(opaqueWindow.getReadingNoteTitle()).append("가 삭제되었습니다.").toString(), Boolean.FALSE));
            this$0.refreshAnnotations();
            // Both flags go back to false.
            this$0.updateFlags();
            // Called last, so the caller sees the refreshed annotations and reset flags.
            callback.invoke();
            break;
        }
        }
    }

    @Override
    public void run() {
        // Whatever kind is, owner is read as the loader, target as the BookInfo and extra as the
        // load callback.
        BookLoader this$0 = (BookLoader) owner;
        BookInfo bookInfo = (BookInfo) target;
        kotlin.jvm.functions.Function1 callback = (kotlin.jvm.functions.Function1) extra;

        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(bookInfo, "$bookInfo");
        Intrinsics.checkNotNullParameter(callback, "$callback");

        this$0.loadBook(bookInfo, callback);
    }
}
