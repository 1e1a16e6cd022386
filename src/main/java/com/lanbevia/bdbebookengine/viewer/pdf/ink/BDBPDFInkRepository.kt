package com.lanbevia.bdbebookengine.viewer.pdf.ink

import app.bdb.model.BdbInkColor
import app.pdf.InkColorListFetcher
import app.pdf.InkColorUpsert
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The pen colours the reader picked, kept through the reader's listener; both calls run on IO.
 */
object BDBPDFInkRepository {
    @Suppress("UNCHECKED_CAST")
    suspend fun getInkColorList(): List<BdbInkColor> =
        withContext(Dispatchers.IO, InkColorListFetcher(null) as suspend CoroutineScope.() -> List<BdbInkColor>)

    @Suppress("UNCHECKED_CAST")
    suspend fun insertOrUpdateColor(bdbColorList: List<BdbInkColor>): Boolean =
        withContext(Dispatchers.IO, InkColorUpsert(bdbColorList, null) as suspend CoroutineScope.() -> Boolean)
}
