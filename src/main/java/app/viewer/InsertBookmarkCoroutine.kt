/*
 * Shows the bookmark flash for two seconds, then hides it.
 */
package app.viewer

import kotlinx.coroutines.delay

suspend fun AudioViewModel.insertBookmarkCoroutine() {
    mutableBookmarkFlash.value = true
    delay(2000L)
    mutableBookmarkFlash.value = false
}
