package app.pdfviewer

import com.lanbevia.bdbebookengine.viewer.pdf.ink.BDBPDFInkRepository

/** The engine's name for the PDF view model, used by the suspend extensions of this package. */
typealias BDBPDFViewModel = PdfViewModel

/** Reads the stored pen colours (on IO) and shows them in the colour list. */
internal suspend fun BDBPDFViewModel.loadInkColors() {
    onInkColorsLoaded(BDBPDFInkRepository.getInkColorList())
}
