/*
 * Converts between the storage types Note and Font and the model types BdbNote and BdbFont, builds
 * a reading-progress request from a LastReadBook, resolves and blends theme colors, and wraps
 * kotlinx.coroutines start and delay calls. Two lock-free helpers, addCapped and
 * subtractRequested, share one convention for an AtomicLong request counter, in which
 * Long.MAX_VALUE means unbounded. The methods keep no state of their own and work only on their
 * arguments.
 */
package app.binding;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;

import app.bdb.model.BdbFont;
import app.bdb.model.BdbNote;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import app.readingtime.LastReadBook;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.DelayKt;
import kotlinx.coroutines.intrinsics.CancellableKt;

import com.evdator.ebook.api.request.ReqSetReadBookUpdate;
import com.evdator.ebook.db.data.Font;
import com.evdator.ebook.db.data.Note;


import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicLong;

import androidx.core.graphics.ColorUtils;

import com.google.android.material.resources.MaterialAttributes;

public class CoroutineBindings {

    public static final Object delay(long time, Continuation continuation) {
        // kotlinx.coroutines' delay: a zero or negative delay returns at once without suspending.
        return DelayKt.delay(time, continuation);
    }

    /**
     * resolveOrThrow throws when the theme does not define attr, and it puts the view's class name
     * into that error so the failing component can be found.
     */
    public static int resolveStyleColor(View view, int attr) {
        return MaterialAttributes.resolveOrThrow(view.getContext(), attr, view.getClass().getCanonicalName());
    }

    /**
     * Scales the overlay's own alpha by fraction and then draws the overlay over color. For
     * example, an opaque overlay with fraction 0.5 gets alpha round(127.5) = 128, and fraction 0
     * makes the overlay fully transparent so only color shows.
     */
    public static int blendColor(int color, int overlay, float fraction) {
        return ColorUtils.compositeColors(ColorUtils.setAlphaComponent(overlay, Math.round(Color.alpha(overlay) * fraction)), color);
    }

    /**
     * Zero elements give Kotlin's empty set and one element gives an immutable singleton, while
     * two or more give a mutable LinkedHashSet, so callers must not assume they can add to the
     * result. Duplicates collapse and insertion order is kept: setOf(a, b, a) yields [a, b].
     */
    public static final Set setOf(Object... elements) {
        if (elements.length > 0) {
            if (elements.length == 0) {
                return kotlin.collections.SetsKt.emptySet();
            }
            if (elements.length == 1) {
                return singletonSet(elements[0]);
            }
            Set set = new LinkedHashSet(elements.length);
            int length = elements.length;
            for (int i = 0; i < length; i++) {
                set.add(elements[i]);
            }
            return set;
        }
        return kotlin.collections.SetsKt.emptySet();
    }

    public static final void resumeSafely(Continuation continuation, Continuation completion) {
        // kotlinx.coroutines' startCoroutineCancellable: a throwable raised while starting is handed
        // to completion instead of propagating.
        CancellableKt.startCoroutineCancellable(continuation, completion);
    }

    /**
     * Does the same start as resumeSafely but with a receiver. A throwable thrown at once by the
     * start call is caught and delivered to completion as a failed Result instead of reaching the
     * caller.
     */
    public static void startSafely(Function2 block, Object receiver, Continuation completion, Function1 handler, int flags) {
        try {
            CancellableKt.startCoroutineCancellable(block, receiver, completion);
        } catch (Throwable e) {
            // createFailure wraps e so that resumeWith resumes the completion with that exception.
            completion.resumeWith(ResultKt.createFailure(e));
        }
    }

    /**
     * Builds one BdbNote per Note in input order, so the result has the same size and order as
     * notes; an empty list gives an empty list.
     */
    public static final List toNoteModels(List<? extends Note> notes) {
        Iterable iterable = notes;
        ArrayList arrayList = new ArrayList(notes.size());
        Iterator it = iterable.iterator();
        while (it.hasNext()) {
            Note note = (Note) it.next();
            // Starts from the constructor's default values and then overwrites each copied field;
            // any field not set below keeps its default.
            BdbNote bdbNote = new BdbNote(null, null, 0, null, null, 0, 0, 0, 0, null, null, null, null, null, null, null, 0, 0, null, null, false, null, false, null, 16777215);
            bdbNote.code = note.getCode();
            bdbNote.id = note.getId();
            bdbNote.type = note.getType();
            // bookcode and the chapter title go through setters, while the other fields are
            // assigned directly.
            bdbNote.setBookcode(note.getBookcode());
            bdbNote.status = note.getStatus();
            bdbNote.seq = note.getSeq();
            bdbNote.ver = note.getVer();
            bdbNote.fileno = note.getFileno();
            bdbNote.chapter = note.getChapter();
            bdbNote.setChapterTitle(note.getChaptertitle());
            bdbNote.start = note.getStart();
            bdbNote.end = note.getEnd();
            bdbNote.text = note.getText();
            bdbNote.memo = note.getMemo();
            bdbNote.color = note.getColor();
            bdbNote.freewrite = note.getFreewrite();
            bdbNote.page = note.getPage();
            bdbNote.percent = note.getPercent();
            bdbNote.date = note.getDate();
            String pdfink = note.getPdfink();
            bdbNote.pdfink = pdfink;
            arrayList.add(bdbNote);
        }
        return arrayList;
    }

    /**
     * Copies seven BdbFont fields onto a new Font; fontToModel copies them back the other way.
     */
    public static final Font toFont(BdbFont bdbFont) {
        Font font = new Font();
        font.setFontName(bdbFont.fontName);
        font.setFontPosType(bdbFont.fontPosType);
        font.setFontFamily(bdbFont.fontFamily);
        font.setUrl(bdbFont.url);
        font.setPath(bdbFont.path);
        font.setCurrentSelected(bdbFont.currentSelected);
        font.setProgress(bdbFont.progress);
        return font;
    }

    /**
     * Copies the same twenty fields that noteToModel reads. toNotes repeats this copy for each
     * element of a list, so a field added here must also be added there.
     */
    public static final Note toNote(BdbNote bdbNote) {
        Note note = new Note();
        note.setCode(bdbNote.code);
        note.setId(bdbNote.id);
        note.setType(bdbNote.type);
        note.setBookcode(bdbNote.bookcode);
        note.setStatus(bdbNote.status);
        note.setSeq(bdbNote.seq);
        note.setVer(bdbNote.ver);
        note.setFileno(bdbNote.fileno);
        note.setChapter(bdbNote.chapter);
        note.setChaptertitle(bdbNote.chaptertitle);
        note.setStart(bdbNote.start);
        note.setEnd(bdbNote.end);
        note.setText(bdbNote.text);
        note.setMemo(bdbNote.memo);
        note.setColor(bdbNote.color);
        note.setFreewrite(bdbNote.freewrite);
        note.setPage(bdbNote.page);
        note.setPercent(bdbNote.percent);
        note.setDate(bdbNote.date);
        note.setPdfink(bdbNote.pdfink);
        return note;
    }

    /**
     * The result has the same order and size as the input list.
     */
    public static final List<Note> toNotes(List<? extends BdbNote> bdbNotes) {
        Iterable iterable = bdbNotes;
        ArrayList arrayList = new ArrayList(bdbNotes.size());
        Iterator it = iterable.iterator();
        while (it.hasNext()) {
            BdbNote bdbNote = (BdbNote) it.next();
            Note note = new Note();
            note.setCode(bdbNote.code);
            note.setId(bdbNote.id);
            note.setType(bdbNote.type);
            note.setBookcode(bdbNote.bookcode);
            note.setStatus(bdbNote.status);
            note.setSeq(bdbNote.seq);
            note.setVer(bdbNote.ver);
            note.setFileno(bdbNote.fileno);
            note.setChapter(bdbNote.chapter);
            note.setChaptertitle(bdbNote.chaptertitle);
            note.setStart(bdbNote.start);
            note.setEnd(bdbNote.end);
            note.setText(bdbNote.text);
            note.setMemo(bdbNote.memo);
            note.setColor(bdbNote.color);
            note.setFreewrite(bdbNote.freewrite);
            note.setPage(bdbNote.page);
            note.setPercent(bdbNote.percent);
            note.setDate(bdbNote.date);
            note.setPdfink(bdbNote.pdfink);
            arrayList.add(note);
        }
        return arrayList;
    }

    /**
     * Maps the last-read position onto the request body. The book counts as finished only above 98
     * percent: 99 gives isfinishread 1, while 98 gives 0.
     */
    public static final ReqSetReadBookUpdate.Book toBookUpdate(LastReadBook lastReadBook) {
        ReqSetReadBookUpdate.Book book = new ReqSetReadBookUpdate.Book();
        book.setBookcode(lastReadBook.bookCode);
        book.setSeq(lastReadBook.seq);
        book.setLastreadpercent(lastReadBook.lastReadPercent);
        book.setLastreadfile(lastReadBook.lastReadFile);
        book.setLastreadpos(lastReadBook.lastReadPos);
        book.setLastreaddate(lastReadBook.lastReadDate);
        book.setIsfinishread(lastReadBook.lastReadPercent > 98 ? 1 : 0);
        return book;
    }

    /**
     * Adds n to the counter without locks and returns the value held before the add.
     * Long.MAX_VALUE stays fixed because it means unbounded, and a sum that overflows to a
     * negative number is capped there.
     */
    public static long addCapped(AtomicLong requested, long n) {
        long current;
        long next;
        do {
            current = requested.get();
            next = Long.MAX_VALUE;
            if (current == Long.MAX_VALUE) {
                return Long.MAX_VALUE;
            }
            // For example, current = Long.MAX_VALUE - 1 and n = 5 wrap to a negative sum, so next
            // stays Long.MAX_VALUE.
            long sum = current + n;
            if (sum >= 0) {
                next = sum;
            }
        } while (!requested.compareAndSet(current, next));
        return current;
    }

    /**
     * Returns the raw data of the resolved attribute, or defaultValue when resolve finds nothing
     * for attr, so it does not throw the way resolveStyleColor does.
     */
    public static int resolveThemeInt(Context context, int attr, int defaultValue) {
        TypedValue typedValue = MaterialAttributes.resolve(context, attr);
        return typedValue != null ? typedValue.data : defaultValue;
    }

    /**
     * Kotlin's lazy in its default synchronized mode runs initializer at most once, on the first
     * read of value, and every later read returns the cached result.
     */
    public static final Lazy lazyDeferred(Function0 initializer) {
        return LazyKt.lazy(initializer);
    }

    /**
     * Subtracts n and returns the new value, whereas addCapped returns the old one; an unbounded
     * counter stays Long.MAX_VALUE.
     */
    public static long subtractRequested(AtomicLong requested, long n) {
        long current;
        long next;
        do {
            current = requested.get();
            if (current != Long.MAX_VALUE) {
                next = current - n;
                // A result below zero means more items were produced than requested. The error
                // goes to RxJava's global handler and the counter is clamped to 0, so current 3
                // and n 5 report -2 and store 0.
                if (next < 0) {
                    io.reactivex.plugins.RxJavaPlugins.onError(new IllegalStateException("More produced than requested: " + next));
                    next = 0;
                }
            } else {
                return Long.MAX_VALUE;
            }
        } while (!requested.compareAndSet(current, next));
        return next;
    }

    /**
     * Collections.singleton is immutable, so add or remove on the returned set throws
     * UnsupportedOperationException.
     */
    public static final Set singletonSet(Object element) {
        Set set = Collections.singleton(element);
        return set;
    }

    /**
     * The arguments are positional and must follow BdbFont's constructor order.
     */
    public static final BdbFont fontToModel(Font font) {
        return new BdbFont(font.getFontName(), font.getFontPosType(), font.getFontFamily(), font.getUrl(), font.getPath(), font.getCurrentSelected(), font.getProgress());
    }

    /**
     * This is a positional call: the twenty Note fields come first in BdbNote's constructor order,
     * followed by fixed false and null values and the final int.
     */
    public static final BdbNote noteToModel(Note note) {
        return new BdbNote(note.getCode(), note.getId(), note.getType(), note.getBookcode(), note.getStatus(), note.getSeq(), note.getVer(), note.getFileno(), note.getChapter(), note.getChaptertitle(), note.getStart(), note.getEnd(), note.getText(), note.getMemo(), note.getColor(), note.getFreewrite(), note.getPage(), note.getPercent(), note.getDate(), note.getPdfink(), false, null, false, null, 15728640);
    }
}
