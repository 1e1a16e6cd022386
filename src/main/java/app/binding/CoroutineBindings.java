package app.binding;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;

import app.bdb.model.BdbFont;
import app.bdb.model.BdbNote;
import app.function.Function1;
import app.function.Function2;
import app.function.NullaryFunction;
import app.readingtime.LastReadBook;

import app.util.k_2;

import cd.h_2;
import cd.m_2;

import com.evdator.ebook.api.request.ReqSetReadBookUpdate;
import com.evdator.ebook.db.data.Font;
import com.evdator.ebook.db.data.Note;

import ed.e_2;
import ed.f_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicLong;

import l8.t7_2;
import l8.w7_2;

import providers.i1_2;
import providers.q_2;

import ud.d0_2;
import ud.g0_2;
import ud.i_2;

public class CoroutineBindings implements i1_2 {
    public static final i1_2 instance = new CoroutineBindings();

    public static final Object delay(long time, ed.d_2 continuation) {
        // A zero or negative delay returns m_2.a at once without suspending.
        if (time <= 0) {
            return m_2.a;
        }
        i_2 cancellable = new i_2<>(y9.c_2.d(continuation), 1);
        cancellable.y();
        // Long.MAX_VALUE never schedules a wake-up, so only cancellation resumes the continuation.
        if (time < Long.MAX_VALUE) {
            f_2.a_2 element = cancellable.i.get(e_2.a_2.a);
            g0_2 delayImpl = (g0_2) (element instanceof g0_2 ? element : null);
            // Falls back to d0_2.a when the context holds no g0_2 element.
            if (delayImpl == null) {
                delayImpl = d0_2.a;
            }
            delayImpl.l(time, cancellable);
        }
        return cancellable.r();
    }

    public static int resolveStyleColor(View view, int attr) {
        return o9.b_2.c(view.getContext(), attr, view.getClass().getCanonicalName());
    }

    public static int blendColor(int color, int overlay, float fraction) {
        // The alpha passed on is the overlay's alpha times fraction, rounded. For example, alpha
        // 200 and fraction 0.5 give 100.
        return z.a_2.a(z.a_2.c(overlay, Math.round(Color.alpha(overlay) * fraction)), color);
    }

    public static final Set setOf(Object... elements) {
        if (elements.length > 0) {
            if (elements.length == 0) {
                return dd.m_2.f;
            }
            // A single element yields an immutable singleton. Larger inputs yield a LinkedHashSet
            // that keeps first-seen order and drops duplicates.
            if (elements.length == 1) {
                return singletonSet(elements[0]);
            }
            Set set = new LinkedHashSet(k_2.g(elements.length));
            int length = elements.length;
            for (int i = 0; i < length; i++) {
                set.add(elements[i]);
            }
            return set;
        }
        return dd.m_2.f;
    }

    public static final void resumeSafely(ed.d_2 continuation, ed.d_2 completion) {
        try {
            cd.k_2.d(y9.c_2.d(continuation), m_2.a, null);
        } catch (Throwable e) {
            // A throwable raised while starting is handed to completion instead of propagating.
            // completion must be a ud.a_2, or the cast throws.
            Object failure = c.f_2.e(e);
            ((ud.a_2) completion).c(failure);
        }
    }

    public static void startSafely(Function2 block, Object receiver, ed.d_2 completion, Function1 handler, int flags) {
        try {
            cd.k_2.d(y9.c_2.d(y9.c_2.c(block, receiver, completion)), m_2.a, null);
        } catch (Throwable e) {
            // Failures while starting are reported to completion rather than thrown to the caller.
            completion.c(c.f_2.e(e));
        }
    }

    /**
     * Output order matches input order. A null element throws on its first getter call.
     */
    public static final List toNoteModels(List<? extends Note> notes) {
        Iterable iterable = notes;
        ArrayList arrayList = new ArrayList(dd.f_2.M(iterable, 10));
        Iterator it = iterable.iterator();
        while (it.hasNext()) {
            Note note = (Note) it.next();
            // Starts from a default-built BdbNote and then copies each field from the Note.
            BdbNote bdbNote = new BdbNote(null, null, 0, null, null, 0, 0, 0, 0, null, null, null, null, null, null, null, 0, 0, null, null, false, null, false, null, 16777215);
            bdbNote.code = note.getCode();
            bdbNote.id = note.getId();
            bdbNote.type = note.getType();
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
     * Field-by-field copy back from fontToModel. Both need to change together when Font fields
     * change.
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
     * Inverse of noteToModel. toNotes repeats this same mapping, so any new field must be added in
     * three places.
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
        note.setChaptertitle(bdbNote.chapterTitle);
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
     * Applies the toNote mapping to each element while keeping list order.
     */
    public static final List toNotes(List<? extends BdbNote> bdbNotes) {
        Iterable iterable = bdbNotes;
        ArrayList arrayList = new ArrayList(dd.f_2.M(iterable, 10));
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
            note.setChaptertitle(bdbNote.chapterTitle);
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

    public static final ReqSetReadBookUpdate.Book toBookUpdate(LastReadBook lastReadBook) {
        ReqSetReadBookUpdate.Book book = new ReqSetReadBookUpdate.Book();
        book.setBookcode(lastReadBook.bookCode);
        book.setSeq(lastReadBook.seq);
        book.setLastreadpercent(lastReadBook.lastReadPercent);
        book.setLastreadfile(lastReadBook.lastReadFile);
        book.setLastreadpos(lastReadBook.lastReadPos);
        book.setLastreaddate(lastReadBook.lastReadDate);
        // Finished only when strictly above 98. So 99 gives 1 and 98 gives 0.
        book.setIsfinishread(lastReadBook.lastReadPercent > 98 ? 1 : 0);
        return book;
    }

    @Override
    public Object a() {
        List list = q_2.a;
        return (int) ((w7_2) t7_2.g.a()).v();
    }

    /**
     * Atomically adds n to requested and saturates at Long.MAX_VALUE. A sum that overflows
     * negative becomes Long.MAX_VALUE. Returns the value before the add.
     */
    public static long addCapped(AtomicLong requested, long n) {
        long current;
        long next;
        do {
            current = requested.get();
            next = Long.MAX_VALUE;
            // Long.MAX_VALUE is sticky: once reached, further adds leave it unchanged.
            if (current == Long.MAX_VALUE) {
                return Long.MAX_VALUE;
            }
            long sum = current + n;
            if (sum >= 0) {
                next = sum;
            }
        } while (!requested.compareAndSet(current, next));
        return current;
    }

    public static int resolveThemeInt(Context context, int attr, int defaultValue) {
        TypedValue typedValue = o9.b_2.a(context, attr);
        // Falls back to defaultValue when the attribute does not resolve.
        return typedValue != null ? typedValue.data : defaultValue;
    }

    public static final cd.d_2 lazyDeferred(NullaryFunction initializer) {
        return new h_2<>(initializer, null, 2);
    }

    /**
     * Atomically subtracts n, leaving Long.MAX_VALUE untouched, and returns the new value.
     */
    public static long subtractRequested(AtomicLong requested, long n) {
        long current;
        long next;
        do {
            current = requested.get();
            if (current != Long.MAX_VALUE) {
                next = current - n;
                // Overshoot is reported, not thrown, and then clamped. For example, 3 minus 5
                // reports -2 and stores 0.
                if (next < 0) {
                    rc.a_2.b(new IllegalStateException(android.support.v4.media.a_2.b("More produced than requested: ", next)));
                    next = 0;
                }
            } else {
                return Long.MAX_VALUE;
            }
        } while (!requested.compareAndSet(current, next));
        return next;
    }

    public static final Set singletonSet(Object element) {
        // Collections.singleton is immutable, so callers cannot add to the result.
        Set set = Collections.singleton(element);
        return set;
    }

    public static final BdbFont fontToModel(Font font) {
        // Argument order must match the BdbFont constructor, or fields land in the wrong slots.
        return new BdbFont(font.getFontName(), font.getFontPosType(), font.getFontFamily(), font.getUrl(), font.getPath(), font.getCurrentSelected(), font.getProgress());
    }

    public static final BdbNote noteToModel(Note note) {
        // The four trailing values after the pdfink field are fixed, not taken from the Note.
        return new BdbNote(note.getCode(), note.getId(), note.getType(), note.getBookcode(), note.getStatus(), note.getSeq(), note.getVer(), note.getFileno(), note.getChapter(), note.getChaptertitle(), note.getStart(), note.getEnd(), note.getText(), note.getMemo(), note.getColor(), note.getFreewrite(), note.getPage(), note.getPercent(), note.getDate(), note.getPdfink(), false, null, false, null, 15728640);
    }
}
