package app.audio

import com.google.gson.Gson
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.util.zip.ZipFile

/**
 * An audio book package as the player reads it. Its parts are JSON files beside the media files:
 * - `manifest.json`: `clientGUID`, the names of the style sheet (`css`) and of the navigation
 *   document (`navigation`), the content `key` (null in a plain package) and the names of the
 *   `metadata`, `settings` and `toc` parts;
 * - metadata: `title`, `author`, `narrator`, `publisher` and `source`, the licence that the
 *   content key was issued under;
 * - settings (may be absent): `mp3settings`, the encoding of the media files;
 * - toc: `mediaSource.mediaBook.playlist`, one entry per track with its `id`, `title`, `url` (a
 *   media file of the package, by its path in the package) and `startTime`/`endTime` in
 *   milliseconds of the whole book.
 *
 * A plain package (ReadBook.drm "N") is a ZIP file, unpacked into the book's cache folder when it
 * is opened. A protected one ("U") is opened by the DRM client, which serves its parts from the
 * content folder; [readPart] reads a part by its path there.
 */
class AudioPackage(
    val contentPath: String,
    private val readPart: (String) -> ByteArray?,
) {
    /** Throws FileNotFoundException when the package has no manifest. */
    val manifest: AudioManifest by lazy {
        read(MANIFEST, AudioManifest::class.java) ?: throw FileNotFoundException(MANIFEST)
    }

    val metadata: AudioMetadata? by lazy { manifest.metadata?.let { read(it, AudioMetadata::class.java) } }

    val settings: AudioSettings? by lazy { manifest.settings?.let { read(it, AudioSettings::class.java) } }

    /** Throws FileNotFoundException when the manifest names no table of contents or it is missing. */
    val tocInfo: AudioTocInfo by lazy {
        val name = manifest.toc ?: throw FileNotFoundException("toc")
        read(name, AudioTocInfo::class.java) ?: throw FileNotFoundException(name)
    }

    /** The path of a media file named by a playlist url. */
    fun mediaPath(url: String): String = File(contentPath, url).path

    private fun <T> read(name: String, type: Class<T>): T? {
        val bytes = readPart(File(contentPath, name).path) ?: return null
        return Gson().fromJson(String(bytes, Charsets.UTF_8), type)
    }

    companion object {
        const val MANIFEST = "manifest.json"

        /** The package the player has open; one audio book plays at a time. */
        @JvmStatic
        var opened: AudioPackage? = null

        /**
         * Unpacks a plain package into [folder] (emptied first) and opens it from there. Throws
         * IOException when the file is not a ZIP file.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun unpack(file: File, folder: File): AudioPackage {
            folder.deleteRecursively()
            val root = folder.canonicalPath
            ZipFile(file).use { zip ->
                for (entry in zip.entries()) {
                    val target = File(folder, entry.name)
                    val targetPath = target.canonicalPath
                    if (targetPath != root && !targetPath.startsWith(root + File.separator)) {
                        throw IOException(entry.name)
                    }
                    if (entry.isDirectory) {
                        target.mkdirs()
                        continue
                    }
                    target.parentFile?.mkdirs()
                    zip.getInputStream(entry).use { input -> target.outputStream().use { input.copyTo(it) } }
                }
            }
            return AudioPackage(folder.path) { path -> File(path).takeIf { it.isFile }?.readBytes() }
        }
    }
}

class AudioManifest(
    val clientGUID: String?,
    val css: String?,
    val navigation: String?,
    val key: String?,
    val metadata: String?,
    val settings: String?,
    val toc: String?,
)

class AudioMetadata(
    val title: String?,
    val author: String?,
    val narrator: String?,
    val publisher: String?,
    val source: String?,
)

class AudioSettings(val mp3settings: Map<String, Any>?)

class AudioTocInfo(val mediaSource: AudioMediaSource?)

class AudioMediaSource(val mediaBook: AudioMediaBook?)

class AudioMediaBook(val playlist: List<AudioPlaylistItem>?)

class AudioPlaylistItem(
    val id: String?,
    val title: String?,
    val url: String,
    val startTime: Long,
    val endTime: Long,
)
