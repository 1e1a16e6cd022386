/*
 * Rebuilds viewModel.annotationItems from notes. It clears the list, takes the given annotations
 * or, when they are null, loads the book's active notes on the IO dispatcher. Each BdbNote is
 * mapped to a BDBePubAnnotationItem and the results are appended. The returned value comes from
 * addAll, so for a standard collection it is false when there were no notes to add.
 */
package app.epub.viewer

import app.bdb.model.BdbNote
import app.config.AppGlobals
import com.lanbevia.runaengine.data.BDBEPUB_ANNOTATION_TYPE
import com.lanbevia.runaengine.data.BDBePubAnnotationItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MakeAnnotationListCoroutine(
  private val viewModel: EpubViewModel,
  private val annotations: List<BdbNote>?
) {
  suspend operator fun invoke(): Boolean {
    // The clear runs before any suspending load, so the list stays empty until the mapped items
    // are added.
    viewModel.annotationItems.clear()

    val notes =
      annotations
        ?: withContext(Dispatchers.IO) {
          NoteListCoroutine(viewModel).invoke()
        }

    val items = notes.map { annotation ->
      val item = BDBePubAnnotationItem()
      // Note types are shifted by one, so a note of type 0 becomes engine type 1.
      item.type = BDBEPUB_ANNOTATION_TYPE.fromInteger(annotation.type + 1)
      item.Version = "1"
      item.AnnotationId = annotation.id
      item.SpineId = annotation.fileno
      item.strToc = annotation.chaptertitle
      item.StartPosition = annotation.start
      item.EndPosition = annotation.end
      item.epubJsCfi = annotation.epubJsCfi
      item.publishYN = annotation.isSynced

      var strColor: String? = annotation.color
      // Color normalization: a null or empty color gets the default. A value not starting with
      // "UNDERLINE" (case-sensitive) gets a leading "#" if it lacks one, so "FF0000" becomes
      // "#FF0000" while "UNDERLINE…" stays as is. Trimming comes last.
      if (strColor == null || strColor.isEmpty()) {
        strColor = "#FBEDB8" // Default Color
      }
      if (strColor.startsWith("UNDERLINE", false) == false) {
        if (strColor.indexOf("#") != 0) {
          strColor = "#$strColor"
        }
      }
      strColor = strColor.trim()
      item.color = strColor

      item.SelectedText = annotation.text
      item.memo = annotation.memo
      item.PageNo = annotation.page

      item
    }

    return viewModel.annotationItems.addAll(items)
  }

  /**
   * Used only when no annotations are passed in; it asks AppGlobals.bdbListener for the active
   * notes of the view model's book code.
   */
  private class NoteListCoroutine(val viewModel: EpubViewModel) {
    suspend operator fun invoke(): List<BdbNote> {
      return AppGlobals.bdbListener.getActiveNotes(
        viewModel.bookConfig.bookCode
      )
    }
  }
}
