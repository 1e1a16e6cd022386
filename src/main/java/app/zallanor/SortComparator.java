/*
 * Comparator with two shared instances, ANNOTATION_ORDER for type 0 and NOTE_ORDER for type 1,
 * whose type field decides which class the raw arguments are cast to and how they are compared.
 * Any type other than 0 casts to Note, so passing the wrong kind of element throws
 * ClassCastException.
 */
package app.zallanor;

import android.widget.FrameLayout;

import com.lanbevia.runaengine.BDBePubView;
import com.lanbevia.runaengine.data.BDBePubAnnotationItem;
import com.evdator.ebook.db.data.Note;
import kotlin.text.StringsKt;
import app.db.CommonUtil;

import java.util.Comparator;

public final class SortComparator implements Comparator {
  public static final SortComparator ANNOTATION_ORDER = new SortComparator(0);
  public static final SortComparator NOTE_ORDER = new SortComparator(1);
  public final int type;

  public SortComparator(int type) {
    this.type = type;
  }

  // Type 0 orders annotations by the digits of their ids, descending;
  // any other type orders notes by page, then by date descending.
  @Override // java.util.Comparator
  public final int compare(Object left, Object right) {
    if (this.type == 0) {
      BDBePubAnnotationItem item = (BDBePubAnnotationItem) left;
      BDBePubAnnotationItem otherItem = (BDBePubAnnotationItem) right;
      FrameLayout.LayoutParams layoutParams = BDBePubView.FULL_LAYOUT_PARAMS;
      // Non-digits are stripped and the digit strings compared as text, not as numbers: ids a12
      // and b9 give "12" and "9", and since '9' > '1', b9 sorts before a12.
      return otherItem.AnnotationId.replaceAll("[^\\d]", "")
          .compareTo(item.AnnotationId.replaceAll("[^\\d]", ""));
    }
    Note note = (Note) left;
    Note otherNote = (Note) right;
    int page = note.getPage();
    int otherPage = otherNote.getPage();
    if (page != otherPage) {
      // Pages are compared first, lowest page first.
      return CommonUtil.compareInts(page, otherPage);
    }
    // On equal pages the trimmed dates are compared as strings with the operands swapped, so the
    // later string sorts first; each date is passed to CommonUtil.checkNotNull before trimming.
    String date = otherNote.getDate();
    CommonUtil.checkNotNull(date);
    String trimmedDate = StringsKt.trim((CharSequence) date).toString();
    String otherDate = note.getDate();
    CommonUtil.checkNotNull(otherDate);
    return trimmedDate.compareTo(StringsKt.trim((CharSequence) otherDate).toString());
  }
}
