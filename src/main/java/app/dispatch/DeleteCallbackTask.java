/*
 * Bundles three RxJava consumers that share an owner, a data object and caseId. Case 0 and the
 * default branch handle errors: one removes a list of annotations from a ComicViewModel, the other
 * saves reading-position sync data locally through ReaderRepository. Case 1 handles a success: it
 * removes deleted notes from an EpubViewModel's annotation list and from note storage, emptying
 * the captured list as it goes.
 */
package app.dispatch;

import app.bdb.model.BdbNote;
import app.config.AppGlobals;
import app.config.AppSettings;
import app.data.ReaderRepository;
import app.epub.viewer.EpubViewModel;
import io.reactivex.functions.Consumer;
import kotlin.Pair;

import com.lanbevia.runaengine.data.BDBePubAnnotationItem;
import com.evdator.ebook.api.request.ReqSetReadBookUpdate;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Lambda bodies shared by several callers; {@code caseId} selects the one that runs.
 */
public final class DeleteCallbackTask implements Consumer {
    /**
     * 0 and 1 have their own branch; any other value runs the reading-position fallback.
     */
    public final int caseId;
    public final Object data;
    public final Object owner;

    /**
     * General constructor that takes owner, data and case number.
     */
    public DeleteCallbackTask(Object owner, Object data, int i) {
        this.caseId = i;
        this.owner = owner;
        this.data = data;
    }

    @Override
    public void accept(Object obj) {
        BdbNote bdbNote;
        String str;
        switch (caseId) {
            case 0: {
                ComicViewModel comicViewModel = (ComicViewModel) this.owner;
                ArrayList arrayList = (ArrayList) this.data;
                Throwable th = (Throwable) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(comicViewModel, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(arrayList, "$deleteList");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(th, "it");
                comicViewModel.removeAnnotations(arrayList);
                return;
            }
            case 1: {
                ArrayList arrayList2 = (ArrayList) this.data;
                EpubViewModel epubViewModel = (EpubViewModel) this.owner;
                Pair pair2 = (Pair) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(arrayList2, "$delCodeList");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(epubViewModel, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(pair2, "it");
                // For each note in delCodeList, every annotation whose AnnotationId equals the
                // note's id is deleted from storage by the note's code and removed from
                // annotationItems; two matching annotations mean two deleteNoteByCode calls with
                // the same code.
                Iterator it = arrayList2.iterator();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(it, "delCodeList.iterator()");
                while (it.hasNext()) {
                    Object next = it.next();
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(next, "iter.next()");
                    bdbNote = (BdbNote) next;
                    // Removing through the iterators lets both lists shrink while they are being
                    // walked.
                    Iterator<BDBePubAnnotationItem> it2 = epubViewModel.annotationItems.iterator();
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(it2, "mAnnotationList.iterator()");
                    while (it2.hasNext()) {
                        if (kotlin.jvm.internal.Intrinsics.areEqual(bdbNote.id, it2.next().AnnotationId)) {
                            AppSettings appSettings = AppGlobals.bdbListener;
                            if (appSettings == null) {
                                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("bdbListener");
                                throw null;
                            }
                            str = bdbNote.code;
                            // A matched note with a null code throws here, before deleteNoteByCode
                            // is called for it.
                            kotlin.jvm.internal.Intrinsics.checkNotNull(str);
                            appSettings.deleteNoteByCode(str);
                            it2.remove();
                        }
                    }
                    // Each note leaves delCodeList whether or not it matched, so the list is empty
                    // when the branch ends.
                    it.remove();
                }
                return;
            }
            // Error fallback: keeps the sync data by saving the reading position through the
            // repository.
            default: {
                ReaderRepository readerRepository = (ReaderRepository) this.owner;
                ReqSetReadBookUpdate.Book book = (ReqSetReadBookUpdate.Book) this.data;
                Throwable th2 = (Throwable) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(readerRepository, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(book, "$syncData");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(th2, "it");
                readerRepository.saveReadingPosition(book);
                return;
            }
        }
    }

    /**
     * Sets caseId to 1, so only the annotation-deletion branch runs.
     */
    public DeleteCallbackTask(ArrayList data, EpubViewModel owner) {
        this.caseId = 1;
        this.data = data;
        this.owner = owner;
    }
}
