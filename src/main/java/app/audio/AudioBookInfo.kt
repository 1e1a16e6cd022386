package app.audio

import app.readingtime.BookInfo
import java.io.FileNotFoundException

/*
 * The parts of a book's audio package as AudioConnection reads them while it loads the book: the
 * package is the one AudioConnection.FetchMediaSourceCoroutine has opened (AudioPackage.opened).
 */

private fun openedPackage(): AudioPackage =
    AudioPackage.opened ?: throw FileNotFoundException(AudioPackage.MANIFEST)

fun BookInfo.getManifest(): AudioManifest = openedPackage().manifest

fun BookInfo.getMetadata(): AudioMetadata? = openedPackage().metadata

fun BookInfo.getSettings(): AudioSettings? = openedPackage().settings

fun BookInfo.getTocInfo(): AudioTocInfo = openedPackage().tocInfo

/** Null, like the two below, when the package or its manifest cannot be read. */
val BookInfo.css: String?
    get() = runCatching { getManifest().css }.getOrNull()

val BookInfo.navigation: String?
    get() = runCatching { getManifest().navigation }.getOrNull()

val BookInfo.clientGUID: String?
    get() = runCatching { getManifest().clientGUID }.getOrNull()
