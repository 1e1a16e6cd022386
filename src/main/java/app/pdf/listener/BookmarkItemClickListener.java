/*
 * Handles a tap on a bookmark row in the annotation list. In select mode the tap is forwarded to
 * the row's select icon, so the row reacts exactly as if the icon itself were tapped. Otherwise
 * the viewer is sent to the bookmark's page and the annotation screen is popped off the navigation
 * back stack.
 */
package app.pdf.listener;

import android.view.View;

import androidx.navigation.fragment.NavHostFragment;

import com.evdator.ebook.db.data.Note;
import com.evdator.ebook.ui.viewer.pdf.PDFAnnotationFragment;


public final class BookmarkItemClickListener implements View.OnClickListener {
    public final Note bookmark;

    public final PDFAnnotationFragment.BookmarkAdapter adapter;

    public final PDFAnnotationFragment.BookmarkAdapter.BookmarkViewHolder holder;

    public final PDFAnnotationFragment fragment;

    public BookmarkItemClickListener(PDFAnnotationFragment.BookmarkAdapter adapter, PDFAnnotationFragment.BookmarkAdapter.BookmarkViewHolder holder, PDFAnnotationFragment fragment, Note bookmark) {
        this.adapter = adapter;
        this.holder = holder;
        this.fragment = fragment;
        this.bookmark = bookmark;
    }

    @Override
    public final void onClick(View view) {
        PDFAnnotationFragment.BookmarkAdapter bookmarkAdapter = this.adapter;
        PDFAnnotationFragment.BookmarkAdapter.BookmarkViewHolder bookmarkHolder = this.holder;
        PDFAnnotationFragment annotationFragment = this.fragment;
        Note note = this.bookmark;
        // Every captured value must be non-null. A null one makes checkNotNullParameter throw
        // before any work is done.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(bookmarkAdapter, "this$0");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(bookmarkHolder, "$holder");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(annotationFragment, "this$1");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(note, "$bookmark");
        // selectMode is read when the click happens, not when the row is bound, so a mode switch
        // takes effect without rebinding the row.
        if (bookmarkAdapter.selectMode) {
            bookmarkHolder.selectIcon.performClick();
        } else {
            int noPosition = PDFAnnotationFragment.NO_POSITION_VALUE;
            // The page is set on the shared view model first. The annotation screen is then
            // removed from the back stack, which returns the user to the previous destination.
            annotationFragment.getViewModel().goToPage(note.getPage(), true);
            NavHostFragment.findNavController(annotationFragment).popBackStack();
        }
    }
}
