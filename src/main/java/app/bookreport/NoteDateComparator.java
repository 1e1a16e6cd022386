/*
 * Sorts Note objects by their date strings with surrounding whitespace trimmed, comparing plain
 * strings rather than parsed values.
 */
package app.bookreport;

import com.evdator.ebook.db.data.Note;

import java.util.Comparator;

import app.db.CommonUtil;

public final class NoteDateComparator implements Comparator {
    public static final NoteDateComparator instance = new NoteDateComparator();

    // Orders notes by trimmed date, newest first
    @Override
    public final int compare(Object obj, Object obj2) {
        Note note = (Note) obj;
        Note note2 = (Note) obj2;
        String date = note2.getDate();
        CommonUtil.checkNotNull(date);
        String obj3 = kotlin.text.StringsKt.trim((CharSequence) date).toString();
        String date2 = note.getDate();
        CommonUtil.checkNotNull(date2);
        // The second note's trimmed date is the receiver, which gives descending order: dates " 7"
        // and "9" compare as "9".compareTo("7") = 2, so "9" sorts first.
        return obj3.compareTo(kotlin.text.StringsKt.trim((CharSequence) date2).toString());
    }
}
