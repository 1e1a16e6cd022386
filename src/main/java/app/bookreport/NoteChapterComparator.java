/*
 * Orders Note objects first by chapter through compareInts, then by start string within the same
 * chapter.
 */
package app.bookreport;

import com.evdator.ebook.db.data.Note;

import java.util.Comparator;

import app.db.CommonUtil;

public final class NoteChapterComparator implements Comparator {
    public static final NoteChapterComparator instance = new NoteChapterComparator();

    @Override
    public final int compare(Object obj, Object obj2) {
        Note note = (Note) obj2;
        Note note2 = (Note) obj;
        // For equal chapters, the second note's start is the receiver, reversing string order:
        // starts "10" and "9" put "9" first.
        if (note2.getChapter() == note.getChapter()) {
            String start = note.getStart();
            CommonUtil.checkNotNull(start);
            String start2 = note2.getStart();
            CommonUtil.checkNotNull(start2);
            return start.compareTo(start2);
        }
        return CommonUtil.compareInts(note2.getChapter(), note.getChapter());
    }
}
