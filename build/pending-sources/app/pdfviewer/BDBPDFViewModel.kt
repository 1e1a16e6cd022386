package app.pdfviewer

/** The engine's name for the PDF view model, used by the suspend extensions of this package. */
typealias BDBPDFViewModel = PdfViewModel
