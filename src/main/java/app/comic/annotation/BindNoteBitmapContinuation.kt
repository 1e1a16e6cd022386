package app.comic.annotation

import app.databinding.NoteBinding
import com.evdator.ebook.db.data.Note
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Loads the icon bitmap of a bookmark note off the main thread and shows it in the row.
 */
internal class BindNoteBitmapContinuation(
    private val binding: NoteBinding,
    private val note: Note,
    private val adapter: AnnotationAdapter
) {
    suspend operator fun invoke() {
        // Base64 decoding or thumbnail loading runs on IO; a null bitmap leaves the icon empty.
        val bmp = withContext(Dispatchers.IO) { DecodeNoteBitmapContinuation(note, adapter, binding)() }
        // same coroutine returns to the calling dispatcher after withContext returns
        binding.markIcon.setImageBitmap(bmp)
    }
}
