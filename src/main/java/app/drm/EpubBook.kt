/*
 * Wraps one EPUB file at a path and lazily builds its BDBePubController with the supplied DRM
 * helper on first access to controller. It also offers two string helpers, one that decodes a few
 * escaped characters and one that trims trailing ':'-separated segments from a location string.
 */
package app.drm

import com.lanbevia.runaengine.epub.BDBePubController
import app.config.AppGlobals
import com.lanbevia.runaengine.IBDBePubDrmHelper
import app.audio.AudioTocItem

class EpubBook(val path: String, val config: IBDBePubDrmHelper) {
    /**
     * The parse steps run in order and short-circuit, so MakeObjVersion runs only if all four
     * return true; the controller is returned either way, even when a step fails.
     */
    val controller: Lazy<BDBePubController> = lazy {
        val context = AppGlobals.getApplication()
        val baseHref = ""
        val externalDir = ""
        val codeFormat = ""
        val code = ""
        val perValue = ""
        val externalFile = false
        val bdbController = BDBePubController(context, path, externalFile, baseHref, externalDir, codeFormat, code, perValue, config).apply {
            if (this.CheckMimeType() &&
                this.ParseBaseData() &&
                this.FileOrdering() &&
                this.ParseExtra()
            ) {
                this.MakeObjVersion(config, true, true)
            }
        }
        bdbController
    }
    val items = mutableListOf<AudioTocItem>()

    /**
     * Each replace covers every occurrence in sequence, so "a%20b&amp;c" becomes "a b&c".
     */
    fun unescapeHtml(text: String): String {
        /** Unescapes common HTML entities and a few URL-encoded characters. */
        return text
            .replace("&amp;","&")
            .replace("&lt;","<")
            .replace("&gt;",">")
            .replace("&nbsp;"," ")
            .replace("%5D","]")
            .replace("%5B","[")
            .replace("%20"," ")
            .replace("&#39;","'")
            .replace("&quot;","\"")
    }

    /**
     * With six parts, "abcdef:g:h:i:j:k" keeps "abcdef:g:" and then becomes "abcde"; strings with
     * fewer than five parts, or with no ':', come back unchanged.
     */
    fun shortenPath(full: String): String {
        /** Drops the last four ':'-separated segments and the last three characters of what remains. */
        var p = full
        if (p.contains(":")) {
            val parts = p.split(":")
            if (parts.size > 5) {
                p = ""
                for (i in 0..parts.size - 5) {
                    p += parts[i] + ':'
                }
                // The four removed characters are the trailing ':' plus three more; a kept prefix
                // shorter than four characters makes substring throw, as does a first part shorter
                // than three in the five-part case.
                p = p.substring(0, p.length - 4)
            } else if (parts.size == 5) {
                p = parts.first()
                p = p.substring(0, p.length - 3)
            }
        }
        return p
    }
}
