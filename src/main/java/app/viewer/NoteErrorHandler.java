/*
 * Error callbacks that finish note and book operations locally despite the failure. Kind 0 loads
 * the book with the given callback anyway, and kind 1 passes the EPUB memo to the view listener as
 * if it had been saved. Any other kind runs the same PDF cleanup as the success path in
 * NoteCursorHandler: deleted notes leave the annotations, stroke entries for deleted type 3 notes
 * go, a count message is posted, the annotations refresh, the flags reset and the callback runs.
 * The Throwable is only null-checked, so this class never shows the error to the user.
 */
package app.viewer;

import kotlin.jvm.internal.Intrinsics;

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

public final class NoteErrorHandler implements io.reactivex.functions.Consumer {
    /**
     * 0 loads the book, 1 handles the EPUB memo, and any other value runs the PDF deletion; owner,
     * target and extra are cast differently in each branch.
     */
    public final int kind;
    public final Object owner;
    public final Object target;
    public final Object extra;

    public NoteErrorHandler(Object owner, Object target, Object extra, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final void accept(Object errObj) {
        switch (this.kind) {
            case 0: {
                final BookLoader this$0 = (BookLoader) owner;
                final BookInfo bookInfo = (BookInfo) target;
                final kotlin.jvm.functions.Function1 callmeSync = (kotlin.jvm.functions.Function1) extra;
                final Throwable error = (Throwable) errObj;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                Intrinsics.checkNotNullParameter(bookInfo, "$bookInfo");
                Intrinsics.checkNotNullParameter(callmeSync, "$callback");
                Intrinsics.checkNotNullParameter(error, "it");

                // A failed earlier step does not stop the book from opening; loadBook receives the
                // same callback it would get on success.
                this$0.loadBook(bookInfo, callmeSync);
                break;
            }
            case 1: {
                EpubViewModel.ViewListener this$0 = (EpubViewModel.ViewListener) owner;
                kotlin.jvm.internal.Ref.ObjectRef note = (kotlin.jvm.internal.Ref.ObjectRef) target;
                BDBePubAnnotationItem memo = (BDBePubAnnotationItem) extra;
                Throwable error = (Throwable) errObj;

                Intrinsics.checkNotNullParameter(this$0, "this$0");
                Intrinsics.checkNotNullParameter(note, "$note");
                Intrinsics.checkNotNullParameter(memo, "$memo");
                Intrinsics.checkNotNullParameter(error, "it");

                // Passes whatever the Ref holds when the error arrives, together with the memo, so
                // the listener records the annotation as added.
                this$0.onAnnotationAdded((BdbNote) note.element, memo);
                break;
            }
            default: {
                ArrayList deleteList = (ArrayList) owner;
                PdfViewModel this$0 = (PdfViewModel) target;
                kotlin.jvm.functions.Function0 callback = (kotlin.jvm.functions.Function0) extra;
                Throwable error = (Throwable) errObj;

                Intrinsics.checkNotNullParameter(deleteList, "$deleteList");
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                Intrinsics.checkNotNullParameter(callback, "$callback");
                Intrinsics.checkNotNullParameter(error, "it");

                // drop every deleted note from the loaded annotations
                Iterator iter = deleteList.iterator();
                while (iter.hasNext()) {
                    final BdbNote deletedNote = (BdbNote) iter.next();
                    BdbNote sanitizedAnnotation = null;

                    // Matches by id and stops at the first match; a deleted note that is not
                    // loaded locally is skipped.
                    Iterator<BdbNote> annotationIterator = this$0.annotations.iterator();
                    while (annotationIterator.hasNext()) {
                        BdbNote candidate = annotationIterator.next();
                        if (Intrinsics.areEqual(candidate.id, deletedNote.id)) {
                            sanitizedAnnotation = candidate;
                            break;
                        }
                    }

                    if (sanitizedAnnotation == null) {
                        continue;
                    }

                    this$0.annotations.remove(sanitizedAnnotation);
                }

                ArrayList deletedStrokeNotes = new ArrayList();
                for (Object element : deleteList) {
                    BdbNote annotated = (BdbNote) element;
                    // Only type 3 notes clear the stroke entry of their page, keyed by page
                    // number.
                    if (annotated.type == 3) {
                        deletedStrokeNotes.add(element);
                    }
                }

                Iterator strokeIterator = deletedStrokeNotes.iterator();
                while (strokeIterator.hasNext()) {
                    BdbNote it = (BdbNote) strokeIterator.next();
                    this$0.inkStrokesByPage.remove(Integer.valueOf(it.page));
                }

                // Redraws only when at least one stroke entry may have been removed.
                if (!deletedStrokeNotes.isEmpty()) {
                    View pageView = this$0.pdfLayoutView;
                    if (pageView != null) {
                        pageView.invalidate();
                    }
                }

                androidx.lifecycle.MutableLiveData toastLiveData = this$0.toastMessage;
                StringBuilder builder = new StringBuilder().append(deleteList.size()).append("건의 ");
                // If the late-initialised listener is unset, this throws after the annotations and
                // strokes have already changed.
                AppSettings listener = AppGlobals.bdbListener;
                if (listener == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("bdbListener");
                    throw null;
                }

                toastLiveData.setValue(new kotlin.Pair<>(builder.append(listener.getReadingNoteTitle()).append("가 삭제되었습니다.").toString(), Boolean.FALSE));
                this$0.refreshAnnotations();
                this$0.updateFlags();
                // Called last, after refreshing and resetting flags, as on the success path.
                callback.invoke();
                break;
            }
        }
    }
}
