package app.pdfviewer

import app.bdb.model.BdbInkColor
import com.lanbevia.bdbebookengine.viewer.pdf.ink.BDBPDFInkRepository

/**
 * Stores the given ink colors off the main thread.
 */
internal class SetCurrentColorContinuation(private val colorList: List<BdbInkColor>) {

    suspend operator fun invoke(): Unit {
        // The upsert runs on the IO dispatcher; the caller suspends until it finishes.
        BDBPDFInkRepository.insertOrUpdateColor(colorList)
    }
}
