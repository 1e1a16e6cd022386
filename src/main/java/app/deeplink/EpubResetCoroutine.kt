/*
 * Marks the EPUB reset as done once per install: it returns at once when the finished flag is
 * already set, otherwise it runs the font download step and then the font reset step on the IO
 * dispatcher.
 */
package app.deeplink

import app.data.AppPreferences
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun EpubResetHelper.EpubResetCoroutine() {
    val isResetComplete = AppPreferences.getBoolean("KEY_RESET_EPUB_FINISHED", false)
    if (isResetComplete) {
        return
    }

    withContext(Dispatchers.IO) {
        DownloadFontsLambda(this@EpubResetCoroutine, null).invokeSuspend(Unit)
    }

    // fonts is read only after the download step has finished, so the reset step is skipped
    // whenever that step leaves the list empty.
    if (fonts.isNotEmpty()) {
        withContext(Dispatchers.IO) {
            ResetFontLambda(this@EpubResetCoroutine, null).invokeSuspend(Unit)
        }
    }

    // 리셋 여부와 상관 없이 한 번만 실행하면 된다.
    AppPreferences.putBoolean2("KEY_RESET_EPUB_FINISHED", true)
}
