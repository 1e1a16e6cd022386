/*
 * Fetches a note by its id through the global listener, or null.
 */
package app.epub.viewer

import app.bdb.model.BdbNote
import app.config.AppGlobals

fun UpdateMemoNoteCoroutine(
    id:String?
):BdbNote?{
    return AppGlobals.bdbListener.getNoteById(id)
}
