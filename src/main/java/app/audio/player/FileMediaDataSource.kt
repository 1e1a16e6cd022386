package app.audio.player

import android.media.MediaDataSource
import java.io.File
import java.io.RandomAccessFile

/** A media file of a plain audio package, read as it is. */
class FileMediaDataSource(file: File) : MediaDataSource() {
    private val input = RandomAccessFile(file, "r")

    override fun readAt(position: Long, buffer: ByteArray, offset: Int, size: Int): Int {
        if (position >= input.length()) {
            return -1
        }
        input.seek(position)
        return input.read(buffer, offset, size)
    }

    override fun getSize(): Long = input.length()

    override fun close() {
        input.close()
    }
}
