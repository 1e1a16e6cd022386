package app.pdfviewer

import android.graphics.Bitmap

/**
 * Renders the ink layer of the view model into a bitmap.
 */
internal class SaveInkBitmapContinuation(private val viewModel: PdfViewModel) {

    suspend operator fun invoke(): Bitmap? {
        // A null result is kept and stored with the page's strokes.
        return viewModel.renderPage(viewModel.inkLayer)
    }
}
