/*
 * Imports a font through a chain of steps run on Dispatchers.IO, each returning a result cast to
 * Boolean. FontFamilyLookup must succeed, the postScriptName must not already be registered, and
 * FileNameLookup and CopyFontFileAction must succeed. After that, a BdbFont pointing at the copied
 * path is registered. Any failed step returns false and stops the chain. If registration fails
 * after the copy, CopyFileRemoval runs before returning false.
 */
package font

import app.bdb.model.BdbFont
import app.config.AppGlobals
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun addFont(manager: FontFileRequest): Boolean {
    if (withContext(Dispatchers.IO, FontFamilyLookup(manager, null) as suspend kotlinx.coroutines.CoroutineScope.() -> Any?) as Boolean) {
        // The duplicate check comes before the copy, so an already registered name never leaves a
        // copied file behind.
        if (!AppGlobals.bdbListener.hasFont(manager.postScriptName)) {
            if (withContext(Dispatchers.IO, FileNameLookup(manager, null) as suspend kotlinx.coroutines.CoroutineScope.() -> Any?) as Boolean) {
                if (withContext(Dispatchers.IO, CopyFontFileAction(manager, null) as suspend kotlinx.coroutines.CoroutineScope.() -> Any?) as Boolean) {
                    val bdbFont = BdbFont()
                    bdbFont.fontName = manager.displayPath
                    bdbFont.fontPosType = 4
                    bdbFont.fontFamily = manager.postScriptName
                    bdbFont.path = manager.copyPath
                    return if (AppGlobals.bdbListener.addFont(bdbFont)) {
                        true
                    } else {
                        withContext(Dispatchers.IO, CopyFileRemoval(manager, null) as suspend kotlinx.coroutines.CoroutineScope.() -> Any?)
                        false
                    }
                } else {
                    return false
                }
            } else {
                return false
            }
        } else {
            return false
        }
    } else {
        return false
    }
}
