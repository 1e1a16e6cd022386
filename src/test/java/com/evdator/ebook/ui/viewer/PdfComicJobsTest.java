package com.evdator.ebook.ui.viewer;

import static com.evdator.ebook.ui.viewer.ViewerJobsTest.open;
import com.evdator.ebook.testing.StandInServer;
import static com.evdator.ebook.ui.viewer.ViewerJobsTest.tap;
import static com.evdator.ebook.ui.viewer.ViewerJobsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.evdator.aladin.R;
import com.evdator.ebook.testing.SignIn;
import com.evdator.ebook.ui.viewer.comic.ComicActivity;
import com.evdator.ebook.ui.viewer.comic.ComicMainFragment;
import com.evdator.ebook.ui.viewer.pdf.PDFActivity;
import com.radaee.reader.PDFLayoutView;

import android.os.SystemClock;
import android.view.MotionEvent;

import app.bdb.model.BdbNote;
import app.data.AppPreferences;

import org.robolectric.shadows.ShadowToast;

import java.io.File;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.interactive.documentnavigation.outline.PDDocumentOutline;
import org.apache.pdfbox.pdmodel.interactive.documentnavigation.outline.PDOutlineItem;
import org.junit.After;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


/** PDF and comic viewer jobs reached through the viewers' own buttons. */
@RunWith(RobolectricTestRunner.class)
public class PdfComicJobsTest {
    /** The stand-in store server, started once for the class. */
    @ClassRule
    public static final StandInServer standIn = new StandInServer();

    @Before
    public void setUp() throws Exception {
        SignIn.reader1();
        android.provider.Settings.System.putInt(RuntimeEnvironment.getApplication().getContentResolver(), android.provider.Settings.System.SCREEN_BRIGHTNESS, 128);
    }

    @After
    public void tearDown() {
        SignIn.forget();
    }

    /** A downloaded three-page PDF whose outline names chapters on pages 1 and 3. */
    static PDFActivity openPdf() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "P0001.pdf");
        try (PDDocument doc = new PDDocument()) {
            PDDocumentOutline outline = new PDDocumentOutline();
            for (int i = 0; i < 3; i++) {
                doc.addPage(new PDPage());
            }
            for (int i : new int[] {0, 2}) {
                PDOutlineItem item = new PDOutlineItem();
                item.setTitle("Chapter " + (i + 1));
                item.setDestination(doc.getPage(i));
                outline.addLast(item);
            }
            doc.getDocumentCatalog().setDocumentOutline(outline);
            doc.save(file);
        }
        PDFActivity activity = open(PDFActivity.class, "P0001", "PDF", "N", file.getPath());
        waitFor(() -> false);
        return activity;
    }

    static Fragment shown(PDFActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.pdf_nav_host_fragment).getChildFragmentManager().getFragments().get(0);
    }

    @Test
    public void pdfContentsJumpToAChapter() throws Exception {
        PDFActivity activity = openPdf();
        activity.findViewById(R.id.btn_toc).performClick();
        waitFor(() -> false);
        RecyclerView list = shown(activity).getView().findViewById(R.id.recycler_view);
        waitFor(() -> list.getAdapter() != null && list.getChildCount() == 2);
        assertEquals(2, list.getChildCount());
        list.getChildAt(1).performClick();
        waitFor(() -> false);
        assertEquals(2, activity.getViewModel().pdfLayoutView.PDFGetCurrPage());
    }

    @Test
    public void pdfBookmarkIsSetOnThePageShown() throws Exception {
        PDFActivity activity = openPdf();
        activity.findViewById(R.id.ib_bookmark).performClick();
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("책갈피가 등록되었습니다.", ShadowToast.getTextOfLatestToast());
        assertEquals(Boolean.TRUE, activity.getViewModel().hasPendingAnnotation.getValue());
    }

    @Test
    public void pdfNoteListShowsTheBookmarkAndJumpsToIt() throws Exception {
        PDFActivity activity = openPdf();
        activity.getViewModel().navigateToPage(1, false);
        activity.findViewById(R.id.ib_bookmark).performClick();
        waitFor(() -> ShadowToast.getLatestToast() != null);
        activity.getViewModel().navigateToPage(0, false);
        activity.findViewById(R.id.btn_note).performClick();
        waitFor(() -> false);
        RecyclerView list = shown(activity).getView().findViewById(R.id.recycler_view);
        waitFor(() -> list.getAdapter() != null && list.getChildCount() == 1);
        assertEquals("2P", ((TextView) list.getChildAt(0).findViewById(R.id.tv_bookmark_page)).getText().toString());
        list.getChildAt(0).performClick();
        waitFor(() -> false);
        assertEquals(1, activity.getViewModel().pdfLayoutView.PDFGetCurrPage());
    }

    @Test
    public void pdfInkDrawingIsKeptAsANote() throws Exception {
        PDFActivity activity = openPdf();
        waitFor(() -> activity.getViewModel().dualPageEnabled);
        activity.findViewById(R.id.btn_ink).performClick();
        PDFLayoutView page = activity.getViewModel().pdfLayoutView;
        long t = SystemClock.uptimeMillis();
        page.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 50, 0));
        page.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 120, 90, 0));
        page.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, 150, 100, 0));
        activity.findViewById(R.id.btn_ink_back).performClick();
        waitFor(() -> activity.getViewModel().annotations.size() == 1);
        BdbNote note = activity.getViewModel().annotations.get(0);
        assertEquals(3, note.type);
        assertFalse(note.pdfink.isEmpty());
    }

    /** A left-to-right book turns forward on a tap on the page's right third and back on its left third. */
    @Test
    public void pdfTapsTurnForwardOnTheRightAndBackOnTheLeft() throws Exception {
        PDFActivity activity = openPdf();
        PDFLayoutView page = activity.getViewModel().pdfLayoutView;
        tap(page, 0.9f);
        waitFor(() -> page.PDFGetCurrPage() == 1);
        tap(page, 0.9f);
        waitFor(() -> page.PDFGetCurrPage() == 2);
        assertEquals(2, page.PDFGetCurrPage());
        tap(page, 0.1f);
        waitFor(() -> page.PDFGetCurrPage() == 1);
        assertEquals(1, page.PDFGetCurrPage());
    }

    /** The notes screen's edit mode: select all, then delete, and the confirmed bookmark is gone. */
    @Test
    public void pdfNotesAreDeletedInEditMode() throws Exception {
        PDFActivity activity = openPdf();
        activity.findViewById(R.id.ib_bookmark).performClick();
        waitFor(() -> Boolean.TRUE.equals(activity.getViewModel().hasPendingAnnotation.getValue()));
        activity.findViewById(R.id.btn_note).performClick();
        waitFor(() -> false);
        View notes = shown(activity).getView();
        RecyclerView list = notes.findViewById(R.id.recycler_view);
        waitFor(() -> list.getChildCount() == 1);
        notes.findViewById(R.id.tv_toolbar_edit).performClick();
        notes.findViewById(R.id.btn_select_all).performClick();
        notes.findViewById(R.id.btn_delete).performClick();
        ((androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> activity.getViewModel().annotations.isEmpty());
        assertTrue(activity.getViewModel().annotations.isEmpty());
    }

    /** An ink note drawn on page 3 is listed under the outline's chapter of page 3. */
    @Test
    public void pdfInkNoteIsListedUnderItsPagesChapter() throws Exception {
        PDFActivity activity = openPdf();
        waitFor(() -> activity.getViewModel().dualPageEnabled);
        activity.findViewById(R.id.btn_toc).performClick();
        waitFor(() -> false);
        RecyclerView contents = shown(activity).getView().findViewById(R.id.recycler_view);
        waitFor(() -> contents.getChildCount() == 2);
        contents.getChildAt(1).performClick();
        waitFor(() -> false);
        activity.findViewById(R.id.btn_ink).performClick();
        PDFLayoutView page = activity.getViewModel().pdfLayoutView;
        long t = SystemClock.uptimeMillis();
        page.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 50, 0));
        page.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 120, 90, 0));
        page.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, 150, 100, 0));
        activity.findViewById(R.id.btn_ink_back).performClick();
        waitFor(() -> activity.getViewModel().annotations.size() == 1);
        activity.findViewById(R.id.btn_note).performClick();
        waitFor(() -> false);
        RecyclerView list = shown(activity).getView().findViewById(R.id.recycler_view);
        waitFor(() -> list.getChildCount() == 1);
        assertEquals("3P", ((TextView) list.getChildAt(0).findViewById(R.id.tv_bookmark_page)).getText().toString());
        assertEquals("Chapter 3", ((TextView) list.getChildAt(0).findViewById(R.id.tv_annotation_toc)).getText().toString());
    }

    /** A note kept on the device for upload is sent when a book of the catalogue opens and stays stored, not marked deleted by the sync. */
    @Test
    public void pdfStoredNoteStaysAfterTheOpeningSync() throws Exception {
        com.evdator.ebook.db.data.Note note = new com.evdator.ebook.db.data.Note();
        note.setCode("updateNote");
        note.setId("kept-1");
        note.setBookcode("B0003");
        note.setStatus("I");
        note.setPage(1);
        note.setPdfink("");
        note.setChaptertitle("");
        io.realm.Realm.getDefaultInstance().executeTransaction(r -> r.copyToRealmOrUpdate(note));
        File pdf = new File(RuntimeEnvironment.getApplication().getFilesDir(), "B0003.pdf");
        java.nio.file.Files.copy(java.nio.file.Paths.get("stubs/server/files/books/B0003.pdf"), pdf.toPath());
        open(PDFActivity.class, "B0003", "PDF", "N", pdf.getPath());
        java.util.function.Supplier<com.evdator.ebook.db.data.Note> stored = () -> io.realm.Realm.getDefaultInstance().where(com.evdator.ebook.db.data.Note.class).equalTo("id", "kept-1").findFirst();
        waitFor(() -> !"updateNote".equals(stored.get().getCode()));
        waitFor(() -> "D".equals(stored.get().getStatus()));
        assertEquals("I", stored.get().getStatus());
    }

    @Test
    public void pdfPageSettingTurnsOnScrollMode() throws Exception {
        PDFActivity activity = openPdf();
        activity.findViewById(R.id.btn_setting).performClick();
        waitFor(() -> false);
        View settings = shown(activity).getView();
        settings.findViewById(R.id.cb_scroll_mode).performClick();
        settings.findViewById(R.id.iv_toolbar_close).performClick();
        waitFor(() -> false);
        assertTrue(AppPreferences.instance.getBoolean("KEY_PDF_SCROLL_MODE", false));
        assertEquals(Boolean.TRUE, activity.getViewModel().isScrollMode.getValue());
    }

    @Test
    public void pdfColourSettingDarkensThePage() throws Exception {
        PDFActivity activity = openPdf();
        activity.findViewById(R.id.btn_style_setting).performClick();
        waitFor(() -> false);
        androidx.fragment.app.DialogFragment style = (androidx.fragment.app.DialogFragment) activity.getSupportFragmentManager().getFragments().get(1);
        style.getDialog().findViewById(R.id.iv_tbg_09).performClick();
        waitFor(() -> false);
        assertEquals("#000000", activity.getViewModel().themeColor.getValue());
        assertEquals(android.graphics.Color.BLACK, ((android.graphics.drawable.ColorDrawable) androidx.databinding.DataBindingUtil.<app.databinding.PdfViewerBindingImpl>getBinding(shown(activity).getView()).contentFrameLayout.getBackground()).getColor());
    }

    /** The page colour chosen in the style screen is the page's colour when the book is opened again. */
    @Test
    public void pdfPageColourIsKeptAcrossReopening() throws Exception {
        PDFActivity activity = openPdf();
        activity.findViewById(R.id.btn_style_setting).performClick();
        waitFor(() -> false);
        androidx.fragment.app.DialogFragment style = (androidx.fragment.app.DialogFragment) activity.getSupportFragmentManager().getFragments().get(1);
        style.getDialog().findViewById(R.id.iv_tbg_09).performClick();
        waitFor(() -> false);
        style.dismiss();
        activity.findViewById(R.id.ib_toolbar_back).performClick();
        waitFor(activity::isFinishing);
        assertTrue(activity.isFinishing());
        PDFActivity again = openPdf();
        assertEquals(android.graphics.Color.BLACK, ((android.graphics.drawable.ColorDrawable) androidx.databinding.DataBindingUtil.<app.databinding.PdfViewerBindingImpl>getBinding(shown(again).getView()).contentFrameLayout.getBackground()).getColor());
    }

    /** Rules the PDF jobs rest on: a second bookmark tap takes the page's bookmark off; a PDF without outline says it has no contents. */
    @Test
    public void pdfBookmarkTogglesAndAnOutlinelessBookSaysSo() throws Exception {
        PDFActivity activity = openPdf();
        activity.findViewById(R.id.ib_bookmark).performClick();
        waitFor(() -> Boolean.TRUE.equals(activity.getViewModel().hasPendingAnnotation.getValue()));
        activity.findViewById(R.id.ib_bookmark).performClick();
        waitFor(() -> Boolean.FALSE.equals(activity.getViewModel().hasPendingAnnotation.getValue()));
        assertEquals(Boolean.FALSE, activity.getViewModel().hasPendingAnnotation.getValue());
        File plain = new File(RuntimeEnvironment.getApplication().getFilesDir(), "B0003.pdf");
        java.nio.file.Files.copy(java.nio.file.Paths.get("stubs/server/files/books/B0003.pdf"), plain.toPath());
        PDFActivity other = open(PDFActivity.class, "B0003", "PDF", "N", plain.getPath());
        other.findViewById(R.id.btn_toc).performClick();
        waitFor(() -> false);
        assertEquals("목차가 없는 책입니다.", ((TextView) shown(other).getView().findViewById(R.id.tv_empty_msg)).getText().toString());
    }

    /** The first-use guide shown over a PDF survives the viewer's restore (a rotation, or the process coming back) with the PDF picture. */
    @Test
    public void pdfGuideIsRestoredWithThePdfPicture() throws Exception {
        AppPreferences.remove2("KEY_GUIDE_PDF");
        PDFActivity activity = openPdf();
        assertTrue(shown(activity).getChildFragmentManager().getFragments().stream().anyMatch(f -> f instanceof app.ui.dialog.GuideDialogFragment));
        android.os.Bundle state = new android.os.Bundle();
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(activity, state);
        PDFActivity restored = org.robolectric.Robolectric.buildActivity(PDFActivity.class, activity.getIntent()).setup(state).get();
        waitFor(() -> false);
        app.ui.dialog.GuideDialogFragment guide = (app.ui.dialog.GuideDialogFragment) shown(restored).getChildFragmentManager().getFragments().stream().filter(f -> f instanceof app.ui.dialog.GuideDialogFragment).findFirst().get();
        assertEquals(R.drawable.img_guide_pdf, org.robolectric.Shadows.shadowOf(guide.binding.iconImage.getDrawable()).getCreatedFromResId());
    }

    /** A downloaded comic (a folder of three page images), opened with its menu shown. */
    /** The comic opened, with the page in view bookmarked. */
    static ComicMainFragment openBookmarkedComic(ComicActivity[] opened) throws Exception {
        ComicMainFragment main = openComic(opened);
        main.getBinding().toolbar.getBookmarkButton().performClick();
        waitFor(() -> main.getViewModel().annotationList.getValue() != null && !main.getViewModel().annotationList.getValue().isEmpty());
        return main;
    }

    static ComicMainFragment openComic(ComicActivity[] opened) throws Exception {
        File dir = new File(RuntimeEnvironment.getApplication().getFilesDir(), "C0001");
        dir.mkdirs();
        for (int i = 1; i <= 3; i++) {
            javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(60, 80, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", new File(dir, i + ".png"));
        }
        ComicActivity activity = open(ComicActivity.class, "C0001", "COMIC", "N", dir.getPath());
        android.widget.ImageView page = activity.findViewById(R.id.comic_view);
        waitFor(() -> page.getDrawable() != null);
        tap(page, 0.5f);
        opened[0] = activity;
        return (ComicMainFragment) activity.getSupportFragmentManager().findFragmentById(R.id.comic_nav_host_fragment).getChildFragmentManager().getFragments().get(0);
    }

    @Test
    public void comicContentsShowPageThumbnailsAndJump() throws Exception {
        ComicActivity[] activity = new ComicActivity[1];
        ComicMainFragment main = openComic(activity);
        main.getBinding().toolbar.getTocButton().performClick();
        waitFor(() -> false);
        RecyclerView grid = activity[0].findViewById(R.id.comic_toc_rv);
        waitFor(() -> grid.getAdapter() != null && grid.getChildCount() == 3);
        assertEquals(3, grid.getChildCount());
        assertTrue(((android.widget.ImageView) grid.getChildAt(2).findViewById(R.id.iv_thumbnail)).getDrawable() != null);
        grid.getChildAt(2).performClick();
        waitFor(() -> false);
        assertEquals("3", main.getBinding().toolbar.tvTagFirst.getText().toString());
    }

    @Test
    public void comicSettingTurnsOnScrollMode() throws Exception {
        ComicActivity[] activity = new ComicActivity[1];
        ComicMainFragment main = openComic(activity);
        main.getBinding().toolbar.getSettingButton().performClick();
        waitFor(() -> false);
        activity[0].findViewById(R.id.cb_scroll_mode).performClick();
        activity[0].findViewById(R.id.iv_toolbar_close).performClick();
        waitFor(() -> false);
        assertTrue(AppPreferences.instance.getBoolean("KEY_CPUB_SCROLL_MODE", false));
    }

    @Test
    public void comicStyleSetsADarkBackground() throws Exception {
        ComicActivity[] activity = new ComicActivity[1];
        ComicMainFragment main = openComic(activity);
        main.getBinding().toolbar.getStyleButton().performClick();
        waitFor(() -> false);
        androidx.fragment.app.DialogFragment style = (androidx.fragment.app.DialogFragment) activity[0].getSupportFragmentManager().getFragments().get(1);
        style.getDialog().findViewById(R.id.iv_tbg_09).performClick();
        waitFor(() -> false);
        assertEquals("#000000", main.getViewModel().themeColorLive.getValue());
    }

    @Test
    public void comicBackgroundIsKeptAcrossReopening() throws Exception {
        ComicActivity[] activity = new ComicActivity[1];
        ComicMainFragment main = openComic(activity);
        main.getBinding().toolbar.getStyleButton().performClick();
        waitFor(() -> false);
        androidx.fragment.app.DialogFragment style = (androidx.fragment.app.DialogFragment) activity[0].getSupportFragmentManager().getFragments().get(1);
        style.getDialog().findViewById(R.id.iv_tbg_09).performClick();
        waitFor(() -> false);
        style.dismiss();
        main.getBinding().toolbar.getCloseButton().performClick();
        waitFor(activity[0]::isFinishing);
        assertTrue(activity[0].isFinishing());
        ComicMainFragment again = openComic(activity);
        assertEquals(android.graphics.Color.BLACK, ((android.graphics.drawable.ColorDrawable) again.getBinding().pageFrame.getBackground()).getColor());
    }

    /** A second tap on the comic's bookmark button takes the bookmark it has just set off the page again. */
    @Test
    public void comicBookmarkIsTakenOffByASecondTap() throws Exception {
        ComicActivity[] activity = new ComicActivity[1];
        ComicMainFragment main = openBookmarkedComic(activity);
        main.getBinding().toolbar.getBookmarkButton().performClick();
        waitFor(() -> main.getViewModel().annotationList.getValue().isEmpty());
        assertTrue(main.getViewModel().annotationList.getValue().isEmpty());
    }

    /** The comic notes' edit mode: select all, then delete, and the confirmed bookmark is gone; the header names the book. */
    @Test
    public void comicNotesAreDeletedInEditMode() throws Exception {
        ComicActivity[] activity = new ComicActivity[1];
        ComicMainFragment main = openBookmarkedComic(activity);
        main.getBinding().toolbar.getAnnotationButton().performClick();
        waitFor(() -> false);
        View notes = activity[0].findViewById(R.id.rv_comic_ls).getRootView();
        assertFalse(((TextView) notes.findViewById(R.id.tv_title)).getText().toString().isEmpty());
        notes.findViewById(R.id.btn_select_all).performClick();
        notes.findViewById(R.id.btn_select_cancel).performClick();
        notes.findViewById(R.id.btn_delete).performClick();
        ((androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> main.getViewModel().annotationList.getValue().isEmpty());
        assertTrue(main.getViewModel().annotationList.getValue().isEmpty());
    }

    /** In edit mode a note ticked in the list stays ticked when its row is bound again, as after scrolling it off and back. */
    @Test
    public void comicNoteTickedInEditModeStaysTickedOnRebind() throws Exception {
        ComicActivity[] activity = new ComicActivity[1];
        ComicMainFragment main = openBookmarkedComic(activity);
        main.getBinding().toolbar.getAnnotationButton().performClick();
        waitFor(() -> false);
        RecyclerView list = activity[0].findViewById(R.id.rv_comic_ls);
        list.getRootView().findViewById(R.id.btn_select_all).performClick();
        waitFor(() -> false);
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(0);
        row.itemView.performClick();
        list.getAdapter().bindViewHolder(row, 0);
        assertTrue(row.itemView.findViewById(R.id.iv_edit).isSelected());
    }
}
