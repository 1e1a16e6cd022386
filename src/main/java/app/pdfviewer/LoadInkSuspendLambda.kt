/*
 * Turns each ink note's Base64 text into drawing strokes: the text is decoded, raw-deflate
 * inflated and read as a JSON list of stroke maps, and each map becomes an InkData appended to
 * inkStrokesByPage under the note's fileno. loadInk runs one parse task per note on
 * Dispatchers.Default, so inkStrokesByPage is shared and written only under its own lock. After
 * every task ends, a main-thread job redraws the layout view and sets dualPageEnabled.
 */
package app.pdfviewer

import android.graphics.Color
import android.graphics.PointF
import android.util.Base64
import androidx.lifecycle.viewModelScope
import app.bdb.model.BdbNote
import app.pdf.DrawingData
import app.pdf.InkData
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.ByteArrayOutputStream
import java.util.zip.Inflater
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

// Parses every ink note (type 3) in parallel, waits for all of them, then refreshes the
// layout view on the main thread.
internal suspend fun BDBPDFViewModel.loadInk() {
    // awaitAll waits for every note; a parse that throws cancels the other tasks and the exception
    // leaves loadInk.
    coroutineScope {
        annotations.filter { it.type == 3 }.map { note ->
            async(Dispatchers.Default) {
                parseInkNote(note)
            }
        }.awaitAll()
    }

    // This job is launched, not joined, so loadInk can return before the redraw runs.
    viewModelScope.launch(Dispatchers.Main) {
        pdfLayoutView?.invalidate()
        dualPageEnabled = true
    }
}

// Inflates one note's compressed ink data and adds its strokes to inkStrokesByPage.
private fun BDBPDFViewModel.parseInkNote(note: BdbNote) {
    val decodedData = Base64.decode(note.pdfink, Base64.NO_WRAP)
    // Nowrap mode expects raw deflate data with no zlib header or checksum.
    val decompresser = Inflater(true)
    val outputStream = ByteArrayOutputStream()
    var inflatedData: ByteArray? = null

    try {
        val buffer = ByteArray(8192)
        decompresser.setInput(decodedData)

        while (!decompresser.finished()) {
            val count = decompresser.inflate(buffer)
            // A stall that wants more input or a dictionary drops the whole note; the finally
            // block still frees the inflater.
            if (count == 0 && !decompresser.finished() && (decompresser.needsInput() || decompresser.needsDictionary())) return
            outputStream.write(buffer, 0, count)
        }
        inflatedData = outputStream.toByteArray()
    } catch (e: Exception) {
        // 압축 해제 실패 시
    } finally {
        decompresser.end()
        outputStream.close()
    }

    // Null means inflation threw or stopped early, so the note adds no strokes.
    if (inflatedData == null) return

    val jsonString = String(inflatedData, Charsets.UTF_8)

    val listType = object : TypeToken<List<HashMap<String, Any>>>() {}.type
    // Gson stores JSON numbers in Any as Double, hence the Number casts below; a width of 3
    // arrives as 3.0.
    val rawList = Gson().fromJson<List<HashMap<String, Any>>>(jsonString, listType)

    rawList.forEach { map ->
        val typeNumber = map["t"] as Number
        val widthNumber = map["w"] as Number
        val delayNumber = map["d"] as Number
        val type = typeNumber.toInt()
        val width = widthNumber.toFloat()
        val colorStr = map["c"] as String
        val color = Color.parseColor(colorStr)
        val delay = delayNumber.toInt()

        val nodesRaw = map["n"] as List<List<Number>>
        // Each node is read as an [x, y] pair; any further entries are ignored.
        val nodes = nodesRaw.map { point ->
            PointF(point[0].toFloat(), point[1].toFloat())
        }

        val drawingData = DrawingData(type, nodes, width, color, delay)
        val inkData = InkData(note.fileno, drawingData)

        // Parallel tasks share this map, so the check and insert run under one lock to avoid
        // losing a page's first list.
        synchronized(inkStrokesByPage) {
            val list = inkStrokesByPage[note.fileno]
            if (list != null) {
                list.add(inkData)
            } else {
                inkStrokesByPage[note.fileno] = mutableListOf(inkData)
            }
        }
    }
}
