package consumer

import com.evdator.aladin.R
import com.evdator.ebook.ui.viewer.pdf.PDFActivity
import com.lanbevia.bdbebookengine.viewer.pdf.ink.BDBPDFInkView
import io.reactivex.functions.Consumer

/**
 * The screens' Rx event consumers, one class picked by type. 23: the PDF viewer has shown a page
 * (the value is its index); the ink layer over it draws again, now with that page's strokes.
 */
class EventConsumer(private val target: Any, private val type: Int) : Consumer<Any?> {
    override fun accept(value: Any?) {
        when (type) {
            23 -> (target as PDFActivity).findViewById<BDBPDFInkView>(R.id.ink_view)?.invalidate()
        }
    }
}
