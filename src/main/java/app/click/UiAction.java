/*
 * Closed set of UI events and states. Each nested final class is one kind, and a receiver branches
 * on its type with instanceof and reads its public final fields. Kinds without data, such as
 * IdleState and NothingState, offer a shared instance. The other kinds carry the report, book,
 * note, anchor, table-of-contents entry, text or flag the event concerns.
 */
package app.click;

import com.lanbevia.runaengine.data.BDBePubAnchorsItem;
import com.evdator.ebook.db.data.MyBook;
import com.evdator.ebook.db.data.Note;
import com.evdator.ebook.db.data.ReadBook;
import com.evdator.ebook.db.data.Report;

import app.listeners.TableOfContents;

import java.util.ArrayList;
import java.util.List;

public abstract class UiAction {
    public static final class IdleState extends UiAction {
        /**
         * Holds no data, so this one instance can be reused for every idle signal.
         */
        public static final IdleState instance = new IdleState();

        public IdleState() {
            super(null);
        }
    }

    public static final class NothingState extends UiAction {
        public static final NothingState instance = new NothingState();

        public NothingState() {
            super(null);
        }
    }

    /**
     * EmptyState and LoadingState, unlike IdleState, have no shared instance and a protected
     * constructor, so only code in this package can create them.
     */
    public static final class EmptyState extends UiAction {

        protected EmptyState() {
            super(null);
        }
    }

    public static final class ListLoaded extends UiAction {
        public ListLoaded(List<Object> items) {
            super(null);
        }
    }

    /**
     * The four report kinds differ only in their class. Each carries the Report it concerns, and
     * the receiver's instanceof branch decides what happens to it.
     */
    public static final class ReportDetail extends UiAction {
        public final Report report;

        public ReportDetail(Report report) {
            super(null);
            this.report = report;
        }
    }

    public static final class ReportSend extends UiAction {
        public final Report report;

        public ReportSend(Report report) {
            super(null);
            this.report = report;
        }
    }

    public static final class ReportSubmitted extends UiAction {
        public final Report report;

        public ReportSubmitted(Report report) {
            super(null);
            this.report = report;
        }
    }

    public static final class ReportCancel extends UiAction {
        public final Report report;

        public ReportCancel(Report report) {
            super(null);
            this.report = report;
        }
    }

    public static final class LoadingState extends UiAction {

        protected LoadingState() {
            super(null);
        }
    }

    /**
     * item is one entry of a TableOfContents.
     */
    public static final class ItemSelected extends UiAction {
        public final TableOfContents.TocEntry item;

        public ItemSelected(TableOfContents.TocEntry item) {
            super(null);
            this.item = item;
        }
    }

    /**
     * MyBookSelected, MyBookRemove and MyBookDownload all carry the same kind of MyBook field, so
     * only the class tells the receiver which action to take.
     */
    public static final class MyBookSelected extends UiAction {
        public final MyBook book;

        public MyBookSelected(MyBook book) {
            super(null);
            this.book = book;
        }
    }

    public static final class MyBookRemove extends UiAction {
        public final MyBook book;

        public MyBookRemove(MyBook book) {
            super(null);
            this.book = book;
        }
    }

    public static final class MyBookDownload extends UiAction {
        public final MyBook book;

        public MyBookDownload(MyBook book) {
            super(null);
            this.book = book;
        }
    }

    public static final class AnchorSelected extends UiAction {
        public final BDBePubAnchorsItem anchor;

        public AnchorSelected(BDBePubAnchorsItem anchor) {
            super(null);
            this.anchor = anchor;
        }
    }

    public static final class BookOpened extends UiAction {

        public BookOpened(ReadBook book) {
            super(null);
        }
    }

    public static final class BookClosed extends UiAction {

        public BookClosed(ReadBook book) {
            super(null);
        }
    }

    public static final class NoteSelected extends UiAction {
        public final Note note;

        public NoteSelected(Note note) {
            super(null);
            this.note = note;
        }
    }

    /**
     * notes is the same ArrayList passed in, not a copy, so later changes to that list show
     * through.
     */
    public static final class NotesLoaded extends UiAction {
        public final ArrayList<Note> notes;

        public NotesLoaded(ArrayList<Note> notes) {
            super(null);
            this.notes = notes;
        }
    }

    public static final class IntStringPair extends UiAction {
        public final String message;
        public final int code;

        /**
         * The arguments come as code then message, the reverse of the field order.
         */
        public IntStringPair(int code, String message) {
            super(null);
            this.code = code;
            this.message = message;
        }
    }

    public static final class TitleUpdate extends UiAction {
        public final String title;

        public TitleUpdate(String title) {
            super(null);
            this.title = title;
        }
    }

    public static final class StringPair extends UiAction {
        public final String first;
        public final String second;

        public StringPair(String first, String second) {
            super(null);
            this.first = first;
            this.second = second;
        }
    }

    public static final class BooleanFlag extends UiAction {
        public final boolean flag;

        public BooleanFlag(boolean flag) {
            super(null);
            this.flag = flag;
        }
    }

    /**
     * The marker argument is ignored, and every subclass passes null here.
     */
    public UiAction(kotlin.jvm.internal.DefaultConstructorMarker marker) {
    }
}
