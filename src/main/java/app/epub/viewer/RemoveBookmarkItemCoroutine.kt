/*
 * Returns the note stored for this book at the given path, or null.
 */
package app.epub.viewer

import app.bdb.model.BdbNote
import app.config.AppGlobals

fun RemoveBookmarkItemCoroutine(
    viewModel: EpubViewModel,
    path: String?
):BdbNote?{
    return AppGlobals.bdbListener.getNote(viewModel.bookConfig.bookCode, path)
}
