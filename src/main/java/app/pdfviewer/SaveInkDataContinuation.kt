/*
 * Walks the visible page window and sorts pages two ways. A page with no strokes, or with only
 * eraser strokes, has its ink note flagged and collected as deleted. Any other page gets a bitmap
 * rendered on the main dispatcher and its strokes converted to short-keyed maps. The page map is
 * turned into notes by InkToNoteCoroutine on the IO dispatcher, and the deleted notes are
 * appended. The combined list goes to one syncNotes call, whose subscription is tracked in the
 * view model's disposables.
 */
package app.pdfviewer

import android.graphics.Bitmap
import app.bdb.model.BdbNote
import app.config.AppGlobals
import app.epub.viewer.NoteSyncCallback
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.functions.Functions
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import app.pdf.InkTool
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Serializes the ink strokes of the visible pages together with a rendered bitmap,
 * stores them and hands the resulting notes to the sync listener.
 * Ink notes of pages without drawn strokes are marked as deleted.
 */
internal class SaveInkDataContinuation(private val viewModel: PdfViewModel) {

    suspend operator fun invoke(scope: CoroutineScope): Unit {
        // determine visible pages
        val (startPage, endPage) = when {
            // Scroll mode saves the current page and both neighbours, so current page 5 covers
            // pages 4 to 6.
            viewModel.isScrollMode.value == true ->
                Pair(viewModel.getCurrentPage() - 1, viewModel.getCurrentPage() + 1)
            // Horizontal two-page spreads save the current page and the next one, so current page
            // 5 covers pages 5 and 6.
            viewModel.isHorizontalTwoPage() && viewModel.isTwoPageEnabled.value == true ->
                Pair(viewModel.getCurrentPage(), viewModel.getCurrentPage() + 1)
            else ->
                Pair(viewModel.getCurrentPage(), viewModel.getCurrentPage())
        }

        val inkByPage = HashMap<Int, Pair<Bitmap?, List<Map<String, Any?>>>>()
        val deletedNotes = ArrayList<BdbNote>()

        for (page in startPage..endPage) {
            val strokes = viewModel.inkStrokesByPage[page]
            if (strokes == null) {
                markInkNoteDeleted(page, deletedNotes)
                continue
            }
            // a page holding only eraser strokes (or none) has no ink left
            val onlyEraser = strokes.all { it.drawingData.type == InkTool.ERASER.ordinal }
            if (onlyEraser) {
                markInkNoteDeleted(page, deletedNotes)
                // Dropping the entry means a later save sees this page as having no strokes at
                // all.
                viewModel.inkStrokesByPage.remove(page)
                continue
            }

            // the bitmap is rendered on the main thread
            val bitmap: Bitmap? = withContext(Dispatchers.Main) { SaveInkBitmapContinuation(viewModel)() }

            val serializedStrokes = ArrayList<Map<String, Any?>>(strokes.size)
            for (stroke in strokes) {
                val data = stroke.drawingData
                val dict = HashMap<String, Any?>()
                val points = ArrayList<List<Float>>()
                for (point in data.points) {
                    points.add(listOf(point.x, point.y))
                }
                dict["t"] = data.type
                dict["w"] = data.width
                // Formats the color as eight hex digits including alpha; a negative Int prints as
                // its unsigned value, so 0xFF0000FF gives "#FF0000FF".
                dict["c"] = String.format("#%08X", data.color)
                dict["d"] = data.childNum
                dict["n"] = points
                serializedStrokes.add(dict)
            }

            inkByPage[page] = Pair(bitmap, serializedStrokes)
        }

        // The cast hands the page map to InkToNoteCoroutine, which runs as the block of
        // withContext on the IO dispatcher.
        @Suppress("UNCHECKED_CAST")
        val notes = withContext(Dispatchers.IO, InkToNoteCoroutine(inkByPage as HashMap<Int, Pair<Bitmap, List<HashMap<String, Any>>>>, viewModel, null) as suspend CoroutineScope.() -> ArrayList<BdbNote>)
        // The deleted notes join the converted notes so that a single sync call carries both.
        notes.addAll(deletedNotes)

        // AnnotationSyncAction receives each emitted result and NoteSyncCallback receives errors.
        AppGlobals.bdbListener.syncNotes(viewModel.bookConfig.bookCode, notes)
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribe(
                AnnotationSyncAction(notes, deletedNotes, viewModel),
                NoteSyncCallback(notes, deletedNotes, viewModel, 1),
                Functions.EMPTY_ACTION,
                Functions.emptyConsumer()
            )
            .addTo(viewModel.disposables)
    }

    // Marks the ink note (type 3) of the given page as deleted and collects it.
    private fun markInkNoteDeleted(page: Int, deletedNotes: MutableList<BdbNote>) {
        // Only the first type 3 note on the page is flagged; if none exists, nothing is collected.
        val note = viewModel.inkNotes.firstOrNull { it.type == 3 && it.page == page }
        if (note != null) {
            note.status = "D"
            deletedNotes.add(note)
        }
    }
}
