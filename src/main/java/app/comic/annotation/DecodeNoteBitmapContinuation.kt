package app.comic.annotation

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64
import app.databinding.NoteBinding
import com.evdator.ebook.db.data.Note

/**
 * Decodes the bitmap for a bookmark note row icon.
 * A freewrite note is Base64-decoded; otherwise the page thumbnail is loaded
 * at the width of the icon view.
 */
internal class DecodeNoteBitmapContinuation(
    private val note: Note,
    private val adapter: AnnotationAdapter,
    private val binding: NoteBinding,
) {
    operator fun invoke(): Bitmap? {
        val fw = note.freewrite
        // A null or whitespace-only freewrite falls back to the page thumbnail.
        return if (fw != null && !fw.isBlank()) {
            val bytes = Base64.decode(note.freewrite, Base64.DEFAULT)
            // Bytes that are not a decodable image give null.
            BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
        } else {
            // The loader gets note.page minus one, e.g. page 3 gives 2, and the icon's layout
            // width.
            adapter.getThumbnailLoader().invoke(note.page - 1, binding.markIcon.layoutParams.width)
        }
    }
}
