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
 * One instance serves three callbacks. Only h switches on kind. The methods a and run cast owner,
 * target and extra to their own types, so an instance must be built with the types the called
 * method expects.
 */
public final class NoteCursorHandler implements cc.a_2, cc.c_2, g7.m_2.b_2 {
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

    /**
     * Reads the cursor from its current position to the end and appends one entry per row, in
     * cursor order. An empty cursor leaves out unchanged. Always returns null.
     */
    @Override
    public Object a(Object cursorObj) {
        g7.m_2 eventStore = (g7.m_2) owner;
        List out = (List) target;
        z6.q_2 vectorClock = (z6.q_2) extra;
        Cursor it = (Cursor) cursorObj;

        w6.b_2 defaultEncoding = g7.m_2.k;
        // Fails before any row is read when owner is null, even if the cursor is empty.
        Objects.requireNonNull(eventStore);
        while (it.moveToNext()) {
            long id = it.getLong(0);
            // Column 7 decides where the payload comes from: any non-zero value means column 5
            // holds the bytes.
            boolean hasPayload = it.getInt(7) != 0;
            z6.m_2.a_2 eventBuilder = z6.m_2.a();
            eventBuilder.f(it.getString(1));
            eventBuilder.e(it.getLong(2));
            eventBuilder.g(it.getLong(3));

            if (hasPayload) {
                // the payload bytes are stored in the row itself
                String encodingName = it.getString(4);
                // A NULL encoding name in column 4 falls back to g7.m_2.k.
                eventBuilder.d(new z6.l_2(encodingName == null ? g7.m_2.k : new w6.b_2(encodingName),
                        it.getBlob(5)));
            } else {
                // the payload bytes are stored in event_payloads, read in sequence order
                String encodingName = it.getString(4);
                // Ordered by sequence_num so the chunks are combined in stored order. The row id
                // is passed as a bound string argument.
                eventBuilder.d(new z6.l_2(encodingName == null ? g7.m_2.k : new w6.b_2(encodingName),
                        (byte[]) g7.m_2.n(eventStore.i().query(
                                "event_payloads",
                                new String[] { "bytes" },
                                "event_id = ?",
                                new String[] { String.valueOf(id) },
                                null,
                                null,
                                "sequence_num"), q2.f_2.p)));
            }

            // Checked first so that a NULL column leaves the builder value unset instead of being
            // read as a number.
            if (!it.isNull(6)) {
                Integer sequenceNumber = it.getInt(6);
                ((z6.h_2.b_2) eventBuilder).b = sequenceNumber;
            }

            z6.m_2 ev = eventBuilder.b();
            // Every entry built by this call shares the same vectorClock object.
            out.add(new g7.b_2(id, vectorClock, ev));
        }

        return null;
    }

    @Override
    public void h(Object noteListObj) {
        switch (kind) {
        case 1: {
            EpubViewModel.MemoUpdater this$0 = (EpubViewModel.MemoUpdater) owner;
            md.m_2 note = (md.m_2) target;
            BDBePubAnnotationItem memo = (BDBePubAnnotationItem) extra;
            cd.f_2 pair = (cd.f_2) noteListObj;

            Intrinsics.checkNotNullParameter(this$0, "this$0");
            Intrinsics.checkNotNullParameter(note, "$note");
            Intrinsics.checkNotNullParameter(memo, "$memo");
            Intrinsics.checkNotNullParameter(pair, "$dstr$_u24__u24$bdbNotes");
            List bdbNotes = (List) pair.g;

            this$0.notifyAnnotationAdded((BdbNote) note.f, memo);
            break;
        }
        default: {
            ArrayList deleteList = (ArrayList) owner;
            PdfViewModel this$0 = (PdfViewModel) target;
            ld.a_2 callback = (ld.a_2) extra;
            cd.f_2 pair = (cd.f_2) noteListObj;

            Intrinsics.checkNotNullParameter(deleteList, "$deleteList");
            Intrinsics.checkNotNullParameter(this$0, "this$0");
            Intrinsics.checkNotNullParameter(callback, "$callback");
            Intrinsics.checkNotNullParameter(pair, "it");

            // drop every deleted note from the loaded annotations
            Iterator iterator = deleteList.iterator();
            while (iterator.hasNext()) {
                BdbNote deletedNote = (BdbNote) iterator.next();
                BdbNote foundDeletedNote = null;

                // Only the first annotation with a matching id is taken. Removal waits until this
                // loop ends so the list is not changed while it is being iterated.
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
                if (strikethroughNote.type == 3) {
                    pdfDeletedStrokes.add(element);
                }
            }

            // Removes the whole page entry for each deleted ink note (type 3), not a single
            // stroke.
            for (BdbNote erasedNote : (ArrayList<BdbNote>) pdfDeletedStrokes) {
                this$0.inkStrokesByPage.remove(Integer.valueOf(erasedNote.page));
            }
            if (!pdfDeletedStrokes.isEmpty()) {
                View pageView = this$0.pdfLayoutView;
                if (pageView != null) {
                    pageView.invalidate();
                }
            }

            androidx.lifecycle.t toastLiveData = this$0.toastMessage;
            // The count covers the full delete list, including notes that were not found in
            // annotations.
            StringBuilder string = new StringBuilder().append(deleteList.size()).append("건의 ");
            AppSettings opaqueWindow = AppGlobals.bdbListener;
            // A null listener stops the handler here, after annotations and strokes are already
            // changed, so no toast, refresh or callback happens.
            if (opaqueWindow == null) {
                Intrinsics.throwUninitializedPropertyAccessException("bdbListener");
                throw null;
            }

            String deletedStr = string.append(opaqueWindow.getReadingNoteTitle()).append("가 삭제되었습니다.").toString();
            toastLiveData.l(new cd.f_2<>(deletedStr, Boolean.FALSE));
            this$0.refreshAnnotations();
            // Mask 3 sets both low bits, so both flag arguments take their declared defaults.
            PdfViewModel.updateFlags$default(this$0, false, false, 3, null);
            // The callback runs last, after the annotations are refreshed.
            callback.b();
            break;
        }
        }
    }

    /**
     * Ignores kind. It requires owner, target and extra to be a BookLoader, a BookInfo and the
     * callback.
     */
    @Override
    public void run() {
        BookLoader this$0 = (BookLoader) owner;
        BookInfo bookInfo = (BookInfo) target;
        ld.l_2 callback = (ld.l_2) extra;

        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(bookInfo, "$bookInfo");
        Intrinsics.checkNotNullParameter(callback, "$callback");

        this$0.load(bookInfo, callback);
    }
}
