/*
 * Runs content initialization for the book's save path off the main thread, then publishes the
 * result to the view model's state.
 */
package app.epub.viewer

import app.reader.DeviceInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Opens the book content; an error code goes to elapsedTime, success sets bookRoot and autoPlay.
 */
suspend fun initDrm(deviceInfo: DeviceInfo, viewModel:EpubViewModel
                            ){
    val drmHelper = viewModel.drmHelper
    val bookPath = viewModel.bookConfig.savePath
    val result = withContext(Dispatchers.IO) {
        deviceInfo.initContent(drmHelper, bookPath)
    }
    "result: $result"
    // Only these two result kinds change view-model state.
    when (result) {
        is DeviceInfo.InitResult.InitError -> {
            viewModel.elapsedTime.value = result.code
        }

        is DeviceInfo.InitResult.InitSuccess -> {
            // A null rootPath is stored as an empty string, so bookRoot never holds null.
            viewModel.bookRoot = result.rootPath ?: ""
            "path: ${viewModel.bookRoot}"
            viewModel.autoPlay.value = true
        }
    }
}
