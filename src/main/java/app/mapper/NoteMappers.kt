package app.mapper

import app.bdb.model.BdbFont
import app.bdb.model.BdbNote
import com.evdator.ebook.db.data.Font
import com.evdator.ebook.db.data.Note

/*
 * Between the stored notes and fonts (Realm models) and the reader engines' plain models. A
 * stored text that is missing reads as "" on the way in, as the models' setters require.
 */

fun Note.toNoteModel(): BdbNote = BdbNote().also { m ->
    m.code = code
    m.id = id
    m.type = type
    m.bookcode = bookcode
    m.status = status
    m.seq = seq
    m.ver = ver
    m.fileno = fileno
    m.chapter = chapter
    m.chaptertitle = chaptertitle
    m.start = start
    m.end = end
    m.text = text
    m.memo = memo
    m.color = color
    m.freewrite = freewrite
    m.page = page
    m.percent = percent
    m.date = date
    m.pdfink = pdfink
    // Whether the note is the first of its chapter, so the list shows the chapter title above it.
    m.isPinned = isShowTitle
}

fun BdbNote.toNoteEntity(): Note = Note().also { n ->
    n.code = code ?: ""
    n.id = id ?: ""
    n.type = type
    n.bookcode = bookcode ?: ""
    n.status = status ?: ""
    n.seq = seq
    n.ver = ver
    n.fileno = fileno
    n.chapter = chapter
    n.chaptertitle = chaptertitle ?: ""
    n.start = start ?: ""
    n.end = end ?: ""
    n.text = text ?: ""
    n.memo = memo ?: ""
    n.color = color ?: ""
    n.freewrite = freewrite ?: ""
    n.page = page
    n.percent = percent
    n.date = date ?: ""
    n.pdfink = pdfink ?: ""
}

fun List<Note>?.toNoteModels(): List<BdbNote> = this?.map { it.toNoteModel() } ?: emptyList()

fun List<BdbNote>?.toNoteEntities(): List<Note> = this?.map { it.toNoteEntity() } ?: emptyList()

fun Font.toFontModel(): BdbFont = BdbFont().also { m ->
    m.fontName = fontName
    m.fontFamily = fontFamily
    m.url = url
    m.path = path
    m.fontPosType = fontPosType
    m.currentSelected = currentSelected
    m.progress = progress
}

fun BdbFont.toFontEntity(): Font = Font().also { f ->
    f.fontName = fontName ?: ""
    f.fontFamily = fontFamily ?: ""
    f.url = url ?: ""
    f.path = path ?: ""
    f.fontPosType = fontPosType
    f.currentSelected = currentSelected
    f.progress = progress
}
