/*
 * Click handler for a note row that toggles the note in a shared selection list, updates the row's
 * select icon to match, and then reports the whole list to the listener as NotesLoaded.
 */
package app.reader.annotation;

import android.view.View;

import app.click.ResultListener;
import app.click.UiAction;
import app.db.CommonUtil;

import com.evdator.ebook.db.data.Note;
import com.evdator.ebook.ui.viewer.epub.annotation.EpubAnnotationFragment;

import java.util.ArrayList;
import java.util.Iterator;

public final class NoteSelectClickListener implements View.OnClickListener {
    public final ArrayList selectList;
    public final Note item;
    public final EpubAnnotationFragment.AnnotationViewHolder holder;
    public final ResultListener listener;

    public NoteSelectClickListener(ArrayList arrayList, Note note, EpubAnnotationFragment.AnnotationViewHolder annotationViewHolder, ResultListener resultListener) {
        this.selectList = arrayList;
        this.item = note;
        this.holder = annotationViewHolder;
        this.listener = resultListener;
    }

    @Override
    public final void onClick(View view) {
        ArrayList arrayList = this.selectList;
        Note note = this.item;
        EpubAnnotationFragment.AnnotationViewHolder annotationViewHolder = this.holder;
        ResultListener resultListener = this.listener;
        // Checks that each captured value is non-null before any use.
        CommonUtil.checkParameterNotNull(arrayList, "$selectList");
        CommonUtil.checkParameterNotNull(note, "$item");
        CommonUtil.checkParameterNotNull(annotationViewHolder, "this$0");
        CommonUtil.checkParameterNotNull(resultListener, "$listener");
        boolean alreadySelected = false;
        // Membership is decided by note code with null-safe equality; the loop scans the whole
        // list without stopping early.
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            if (CommonUtil.equalsNullable(((Note) it.next()).getCode(), note.getCode())) {
                alreadySelected = true;
            }
        }
        if (alreadySelected) {
            // Removal goes through ArrayList.remove, which matches by the note's equals rather
            // than by code.
            arrayList.remove(note);
            annotationViewHolder.selectIcon.setSelected(false);
        } else {
            arrayList.add(note);
            // A note not found by code is appended and its icon shown as selected. For example, an
            // empty list becomes a one-note list.
            annotationViewHolder.selectIcon.setSelected(true);
        }
        // The listener is told after every click, whether the note was added or removed.
        resultListener.onResult(new UiAction.NotesLoaded(arrayList));
    }
}
