package app.pdfviewer

import app.pdf.InkColorUpsert
import app.sync.model.InkColor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Stores the given ink colors off the main thread.
 */
internal class SetCurrentColorContinuation(private val colorList: List<InkColor>) {

    suspend operator fun invoke(): Unit {
        // The upsert runs on the IO dispatcher; the caller suspends until it finishes.
        withContext(Dispatchers.IO) { InkColorUpsert(colorList)() }
    }
}
