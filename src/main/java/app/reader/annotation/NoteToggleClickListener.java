/*
 * Click handler for a note row whose behaviour depends on a mode fixed when the listener is built.
 * In selection mode it toggles the note in a shared list by code, updates the row's select icon,
 * and reports the list as NotesLoaded. Otherwise it reports the clicked note alone as
 * NoteSelected. Because the mode is a final field, a mode change needs a new listener.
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

public final class NoteToggleClickListener implements View.OnClickListener {
    /**
     * Captured once at construction; clicks never re-read the current mode.
     */
    public final boolean selectionMode;
    public final ArrayList selectList;
    public final Note item;
    public final EpubAnnotationFragment.AnnotationViewHolder holder;
    public final ResultListener listener;

    public NoteToggleClickListener(boolean selectionMode, ArrayList arrayList, Note note, EpubAnnotationFragment.AnnotationViewHolder annotationViewHolder, ResultListener resultListener) {
        this.selectionMode = selectionMode;
        this.selectList = arrayList;
        this.item = note;
        this.holder = annotationViewHolder;
        this.listener = resultListener;
    }

    @Override
    public final void onClick(View view) {
        boolean isSelectionMode = this.selectionMode;
        ArrayList arrayList = this.selectList;
        Note note = this.item;
        EpubAnnotationFragment.AnnotationViewHolder annotationViewHolder = this.holder;
        ResultListener resultListener = this.listener;
        // Checks that each captured value is non-null before any branch runs.
        CommonUtil.checkParameterNotNull(arrayList, "$selectList");
        CommonUtil.checkParameterNotNull(note, "$item");
        CommonUtil.checkParameterNotNull(annotationViewHolder, "this$0");
        CommonUtil.checkParameterNotNull(resultListener, "$listener");
        if (isSelectionMode) {
            boolean alreadySelected = false;
            // Any list entry with an equal code, compared null-safely, counts as a match; the scan
            // does not stop early.
            Iterator it = arrayList.iterator();
            while (it.hasNext()) {
                if (CommonUtil.equalsNullable(((Note) it.next()).getCode(), note.getCode())) {
                    alreadySelected = true;
                }
            }
            if (alreadySelected) {
                // Removal goes through ArrayList.remove, which matches by equals rather than by
                // code.
                arrayList.remove(note);
                annotationViewHolder.selectIcon.setSelected(false);
            } else {
                arrayList.add(note);
                annotationViewHolder.selectIcon.setSelected(true);
            }
            resultListener.onResult(new UiAction.NotesLoaded(arrayList));
            // Returns here so that a selection-mode click never also reports NoteSelected.
            return;
        }
        // Outside selection mode the list and icon are left untouched and only the clicked note is
        // reported.
        resultListener.onResult(new UiAction.NoteSelected(note));
    }
}
