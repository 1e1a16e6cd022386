/*
 * Loads comic page images from one image file or from every filtered file under a directory tree,
 * decodes them in background AsyncTasks into an LruCache keyed by page index, and tracks the
 * reader's position across one-page, two-page and joined-spread layouts. The init block fills and
 * sorts the page and thumbnail lists and sets total. The loadBitmap and loadBitmapMore variants
 * then build a sliding window of page indices in REQUEST_BACKGROUND_LIST for BitmapWorkerTask to
 * decode, and the task caches a page only while its index is still in that list, then calls
 * onLoadFinish. That list is the state shared between caller threads and worker threads, guarded
 * by synchronizing on the list itself. getBitmapFromMemCache returns single pages, or in JOIN_PAGE
 * side-by-side spreads built by joinBitmaps, and returns null while a needed page is still
 * loading.
 */
package com.lanbevia.bdbComicEngine

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.os.AsyncTask
import android.os.Build
import android.util.Log
import android.view.View
import androidx.collection.LruCache
import app.filter.ImageFileFilter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.BufferedInputStream
import java.io.ByteArrayInputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FilenameFilter
import java.io.IOException
import java.util.ArrayList

/**
 * directoryPath is only read in DIRECTORY mode and filePath only in FILE mode. index goes through
 * setIndex before the page list is read, and listener becomes the DRM helper, which
 * BitmapWorkerTask must have before it decodes anything.
 */
class BDBImageController(
    directoryPath: String,
    filePath : String,
    mode: SUPPORT_MODE,
    DisplayMode : DISPLAY_MODE,
    index: Int,
    listener: IBDBCPubDrmHelper,
    internal var mImageLoadListener: onImageLoadListener
)
{
    enum class DISPLAY_MODE
    {
        ONE_PAGE, // 1페이지
        TWO_PAGE, // 2페이지
        JOIN_PAGE // 기존의 Landscape 1:1
    }

    fun getViewMode()
    {
    }

    enum class SUPPORT_MODE
    {
        CPUB, // CPUB
        ZIP, // ZIP 파일
        FILE, // file 1개
        DIRECTORY // 폴더 전체
    }

    /**
     * Controls which way setIncreaseIndex and setDecreaseIndex move. With RIGHT_TO_LEFT, increase
     * moves to higher indices; LEFT_TO_RIGHT swaps the two methods.
     */
    enum class ORIENTATION_MODE
    {
        RIGHT_TO_LEFT, // 기본
        LEFT_TO_RIGHT
    }

    /**
     * Zero-based page index into mSortFileList. It is changed only through setCurrentIndex and the
     * step methods, which clamp it at 0 and pull it back when it lands exactly on total.
     */
    var currentIndex = 0
        private set
    /**
     * Either 0 or 1 in ONE_PAGE mode. Two sub-steps make one step of currentIndex, so stepping
     * forward goes (3,0), (3,1), (4,0).
     */
    var currentSubIndex = 0 // ONE_PAGE 시 서브 인덱스
        private set

    /**
     * One-based page number for display, so index 0 shows as 1.
     */
    val currentIndexToNumber: Int
        get() = currentIndex + 1

    /**
     * When true, getBitmapFromMemCache returns single cached pages even in JOIN_PAGE mode.
     */
    var mIsScrollMode: Boolean = false
    /**
     * When false, page 0 in JOIN_PAGE is treated as a cover shown alone. When true, the cover
     * special case in stepping, setIndex and getBitmapFromMemCache is skipped.
     */
    var mDualPageCorrection = false // 1페이지만 search 되는 경우 조정용
    /**
     * Set by loadBitmap(top, bottom). It only decides which page joinBitmaps draws on the left:
     * bitmap2 when true, bitmap1 when false.
     */
    private var isReverseOrder: Boolean = false

    var supportMode = SUPPORT_MODE.CPUB
    var displayMode = DISPLAY_MODE.TWO_PAGE
    var orientMode = ORIENTATION_MODE.RIGHT_TO_LEFT
        private set
    var rootPath: String = ""
    var filePath = ""
    /**
     * Page files in reading order after sortByFileNumber. The index of a file here is the key it
     * gets in memCache.
     */
    var mSortFileList: MutableList<File>? = ArrayList()
    /**
     * Files whose path contains ".thum" after the first character. When none exist, this list
     * becomes a copy of the page list.
     */
    var mSortThumbFileList: MutableList<File> = ArrayList()

    private var mBitmapData: Bitmap? = null

    /**
     * Heap limit in kilobytes, the unit used by memCache. For example, a 262144 KB heap gives
     * mCacheSize 43690 KB.
     */
    internal val maxMemory = (Runtime.getRuntime().maxMemory() / 1024).toInt()

    // Use 1/6th of the available memory for this memory cache.
    internal val mCacheSize = maxMemory / 6
    /**
     * Number of pages queued per window, starting at 9. It is overwritten with CACHE_COUNT after
     * the first decode. REQUEST_PREV_ITEM_SIZE sets how close to the end of the window the reader
     * must be before a new window is built.
     */
    var REQUEST_BACKGROUND_MAX_SIZE = 9
    // 이전이미지 미리 불러오기
    val REQUEST_PREV_ITEM_SIZE = 2
    /**
     * Zero means no page has been decoded yet. After the first decode it holds how many bitmaps of
     * that size fit in mCacheSize, and it limits how many entries of each request list a task will
     * handle.
     */
    var CACHE_COUNT = 0

    // 현제 로딩중인 dir 파일 리스트
    val REQUEST_BACKGROUND_LIST = ArrayList<String>()
    /**
     * Template only. Each decode in BitmapWorkerTask copies inDither and inPreferredConfig into
     * its own Options, so tasks running at the same time never share one Options object.
     */
    internal var mBitmapOptions = BitmapFactory.Options()

    private var drmHelper: IBDBCPubDrmHelper? = null

    /**
     * Number of page files. It stays 0 until init has listed the directory, and is 1 in FILE mode
     * even when the path is empty or fails to decode.
     */
    var total = 0
        private set

    /**
     * Keyed by page index and sized in kilobytes, so the total byteCount of cached pages stays
     * within mCacheSize and the least recently used pages are evicted first.
     */
    private val memCache: LruCache<Int, Bitmap> = object : LruCache<Int, Bitmap>(mCacheSize) {
        override fun sizeOf(Number: Int, bitmap: Bitmap): Int { // 과정 2 : 위에서 정한 cacheSize의 값이 캐시의 공간으로 쓰일 것이며, 필요하다면 이미지의 용량을 반환하도록 한다.
            return bitmap.byteCount / 1024
        }

        override fun entryRemoved(
            evicted: Boolean,
            key: Int,
            oldValue: Bitmap,
            newValue: Bitmap?
        ) {
            super.entryRemoved(evicted, key, oldValue, newValue)
        }
    }

    /**
     * Returns the largest power of two that keeps both halved dimensions above the request.
     * Example: a 4000x6000 bounds result with a 1072x1448 request halves to 2000x3000; 2 passes
     * (1500 > 1448, 1000 > 1072 is false), so the answer is 2. An image already within bounds gets
     * 1.
     */
    private fun calculateInSampleSize(
        options: BitmapFactory.Options, reqWidth: Int,
        reqHeight: Int
    ): Int {
        // Raw height and width of image
        val height = options.outHeight
        val width = options.outWidth
        var inSampleSize = 1
        if (height > reqHeight || width > reqWidth) {
            val halfHeight = height / 2
            val halfWidth = width / 2
            // Calculate the largest inSampleSize value that is a power of 2 and keeps both
            // height and width larger than the requested height and width.
            while (halfHeight / inSampleSize > reqHeight &&
                halfWidth / inSampleSize > reqWidth
            ) {
                inSampleSize *= 2
            }
        }
        return inSampleSize
    }

    // 이미지 resize

    private fun reSizeBitmapUnderApi28(
        fileBitmap: Bitmap,
        iv_viewer: View
    ): Bitmap {
        // Returns the same instance when no scaling is needed, so the caller cannot assume it
        // received a new bitmap.
        var reSizeBitmap: Bitmap = fileBitmap
        // API 28 미만에서 Bitmap의 크기가 HW 가이드라인 크기 초과시 SW 소프트웨어 렌더링 방식이 되며
        // 소프트웨어 혼합시 Skia 라이브러리 SkBlurImageFilter 쪽에서 라이브러리 비트맵계산 방식 이슈로
        // Exception 이 발생하기때문에 방지하기 위함
        val fWidth = fileBitmap.width * 1f
        val fHeight = fileBitmap.height * 1f
        val fMaxWidth = iv_viewer.width * 3.toFloat()
        val fMaxHeight = iv_viewer.height * 3.toFloat()
        var fScale = 1f
        // The cap is three times the view on each side. It is skipped when the view has no size
        // yet. The scale is the smaller of the two side ratios, so both sides fit. Example: a 1000x1500 view caps at
        // 3000x4500, and a 6000x4000 bitmap scales by 3000/6000 to 3000x2000.
        if ((fMaxWidth > 0f || fMaxHeight > 0f) && (fWidth > fMaxWidth || fHeight > fMaxHeight)) {
            fScale = minOf(fMaxWidth / fWidth, fMaxHeight / fHeight)
        }
        if (fScale != 1.0f) {
            val width = (fileBitmap.width * fScale).toInt()
            val height = (fileBitmap.height * fScale).toInt()
            reSizeBitmap = Bitmap.createScaledBitmap(fileBitmap, width, height, true)
        }
        return reSizeBitmap
    }

    /**
     * Runs on a new IO-dispatcher scope on each call, and the result is delivered on the main
     * thread. An out-of-range page, or an exception while decoding, means callback is never
     * called. Outside DIRECTORY mode callback receives null.
     */
    fun LoadThumbBitmapAsync(page: Int, area: Int, callback: (Bitmap?) -> Unit) {
        CoroutineScope(Dispatchers.IO).launch {
            // 1) 인덱스 가드는 백그라운드에서 먼저 처리 (불필요한 메인 스위치 방지)
            if (page < 0 || page >= mSortThumbFileList.size) return@launch

            val file = mSortThumbFileList[page]
            val path = file.absolutePath
            // Captured once so the DRM check and the byte read use the same helper for the whole
            // load.
            val helper = drmHelper

            // 원본 바이트 (IO는 IO 디스패처에서)
            var fileContent: ByteArray? = if (helper?.isDrm() == true) {
                helper.getFileContent(path)
            } else {
                readFileBytes(path)
            }

            // 디코드/리사이즈는 IO에서 끝내고
            var rebitmap: Bitmap? = null
            // If fileContent were null, the ByteArrayInputStream constructor would throw, and the
            // catch below would swallow it without calling callback.
            try {
                ByteArrayInputStream(fileContent).use { byteArrayInputStream ->
                    if (supportMode == SUPPORT_MODE.DIRECTORY) {
                        if (helper != null) {
                            val options = BitmapFactory.Options()
                            // DRM pages are decoded at half width and half height, so a 2000x3000
                            // source becomes 1000x1500. Plain files take the decodeFile path at
                            // full size.
                            options.inSampleSize = 2
                            val bitmap = if (helper.isDrm())
                                BitmapFactory.decodeStream(byteArrayInputStream, null, options)
                            else
                                BitmapFactory.decodeFile(path)

                            bitmap?.let {
                                rebitmap = Bitmap.createScaledBitmap(it, it.width, it.height, true)
                            }
                        } else {
                            BitmapFactory.decodeFile(path)?.let {
                                rebitmap = Bitmap.createScaledBitmap(it, it.width, it.height, true)
                            }
                        }
                    }
                    // 2) 메인 스레드에서는 '안전 복사'본만 넘긴다
                    withContext(Dispatchers.Main) {
                        // The callback gets its own mutable copy. The local references are dropped
                        // afterwards so the decoded bytes and the intermediate bitmap can be
                        // collected.
                        callback(rebitmap?.copy(rebitmap?.config, true))
                        fileContent = null
                        rebitmap = null
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    // 코루틴: IO에서 안전하게 만들어 반환
    suspend fun getReSizeBitmap(fileBitmap: Bitmap?, iv_viewer: View?): Bitmap? =
        withContext(Dispatchers.IO) {
            // A missing view returns the bitmap unchanged, and only devices below API 28 get the
            // three-times-view cap.
            when {
                fileBitmap == null -> null
                iv_viewer == null -> fileBitmap
                Build.VERSION.SDK_INT < Build.VERSION_CODES.P ->
                    reSizeBitmapUnderApi28(fileBitmap, iv_viewer)
                else -> fileBitmap // P+ 가드 필요 없다
            }
        }

    /**
     * Blocking version of LoadThumbBitmapAsync that returns on the calling thread. A DRM page is
     * decoded from the helper's bytes at full size, and the result is null outside DIRECTORY mode,
     * for an index out of range or when decoding fails.
     */
    fun LoadThumbBitmap(page: Int, area: Int): Bitmap? {
        var rebitmap: Bitmap? = null
        if (page < 0 || page >= mSortThumbFileList.size) return null
        val file = mSortThumbFileList[page]
        val path = file.absolutePath
        val helper = drmHelper

        val fileContent: ByteArray? =
            if (helper != null && helper.isDrm()) {
                helper.getFileContent(path)
            } else {
                readFileBytes(path)
            }
        try {
            ByteArrayInputStream(fileContent).use { byteArrayInputStream ->
                if (supportMode == SUPPORT_MODE.DIRECTORY) {
                    val bitmap = if (drmHelper != null && drmHelper!!.isDrm()) {
                        BitmapFactory.decodeStream(byteArrayInputStream)
                    } else {
                        BitmapFactory.decodeFile(path)
                    }
                    if (bitmap != null) {
                        val widthRatio = area / bitmap.width
                        val height = bitmap.height
                        rebitmap = Bitmap.createScaledBitmap(
                            bitmap,
                            bitmap.width,
                            bitmap.height,
                            true
                        )
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return rebitmap
    }

    /**
     * Does not call setIndex or clear the cache, so currentIndex keeps its value, odd or even,
     * when switching to JOIN_PAGE.
     */
    fun SetOption(displayMode: DISPLAY_MODE, orientationMode: ORIENTATION_MODE) {
        this.displayMode = displayMode
        orientMode = orientationMode
    }

    /**
     * Kotlin runs this after all property initializers above, so memCache and the lists already
     * exist here.
     */
    init {
        mBitmapOptions.inDither = true
        mBitmapOptions.inPreferredConfig = Bitmap.Config.RGB_565
        this.drmHelper = listener
        rootPath = directoryPath
        this.filePath = filePath
        supportMode = mode
        displayMode = DisplayMode
        // total is still 0 at this point, so the end-of-book clamp inside setIndex compares
        // against 0, not the real page count.
        setIndex(index)
        var cropedBitmap1: Bitmap? = null
        var cropedBitmap2: Bitmap? = null
        // In FILE mode the single path becomes page 0 and the later decoding in this branch only
        // affects local values. Any exception still leaves total at 1.
        if (supportMode == SUPPORT_MODE.FILE) {
            try {
                if (this.filePath != "") {
                    mSortFileList!!.add(File(this.filePath))
                    val filebitmap = BitmapFactory.decodeFile(this.filePath)
                    if (filebitmap != null) {
                        if (displayMode == DISPLAY_MODE.ONE_PAGE) {
                            Bitmap.createScaledBitmap(
                                filebitmap,
                                filebitmap.width,
                                filebitmap.height,
                                true
                            )
                        } else if (displayMode == DISPLAY_MODE.TWO_PAGE) {
                            val widthHalf = filebitmap.width / 2
                            val widthRemain = filebitmap.width - widthHalf
                            val width = filebitmap.width - widthRemain
                            cropedBitmap1 = Bitmap.createBitmap(
                                filebitmap,
                                0,
                                0,
                                widthRemain,
                                filebitmap.height
                            )
                            cropedBitmap2 = Bitmap.createBitmap(
                                filebitmap,
                                widthRemain,
                                0,
                                width,
                                filebitmap.height
                            )
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            total = 1
        } else if (supportMode == SUPPORT_MODE.DIRECTORY) {
            try {
                // A null result from getFileList throws here through the non-null assertion and is
                // swallowed by the catch, leaving both lists empty.
                val list = getFileList(rootPath, ImageFileFilter.INSTANCE)!!
                for (f in list) {
                    val _path = f.absolutePath
                    if (!f.isDirectory) {
                        // indexOf(...) > 0 means ".thum" must appear after the first character of
                        // the absolute path. Those files become thumbnails and are not counted in
                        // total.
                        if (_path.indexOf(".thum") > 0) {
                            mSortThumbFileList.add(f)
                        } else {
                            mSortFileList!!.add(f)
                            total++
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                // Runs even when listing failed, so the thumbnail list always falls back to the
                // page list, and both lists are sorted before any page is requested.
                if (mSortThumbFileList.size == 0) {
                    mSortThumbFileList.clear()
                    mSortThumbFileList.addAll(mSortFileList!!)
                }
                BDBComicExtensionKt.sortByFileNumber(mSortThumbFileList)
                mSortFileList?.let { BDBComicExtensionKt.sortByFileNumber(it) }
            }
        }
    }

    /**
     * Draws two pages side by side on an ARGB_8888 canvas twice as wide as the wider page. A
     * missing page is replaced by a blank bitmap of the other page's size, and two nulls give
     * null.
     */
    fun joinBitmaps(bmp1: Bitmap?, bmp2: Bitmap?): Bitmap? {
        var bitmap1 = bmp1
        var bitmap2 = bmp2
        var maxWidth = 0
        var maxHeight = 0

        // 서로 비교행위가 되기 때문에 순서대로 세팅 필요
        if (bitmap1 == null && bitmap2 == null) {
            // Neither page is cached, so there is nothing to draw.
            return null
        } else if (bitmap1 == null && bitmap2 != null) {
            // 첫전(cover)
            maxWidth = bitmap2.width * 2
            maxHeight = bitmap2.height
            // Cover case: a blank left half pairs with page 0, so the cover lands on the right
            // unless isReverseOrder swaps the sides.
            bitmap1 = Bitmap.createBitmap(
                bitmap2.width, maxHeight, Bitmap.Config.ARGB_8888
            )
        } else if (bitmap1 != null && bitmap2 == null) {
            // 마지막( 빈공간 추가 )
            maxWidth = bitmap1.width * 2
            maxHeight = bitmap1.height
            // Last-page case: a blank page is added so a lone final page still fills half of the
            // spread.
            bitmap2 = Bitmap.createBitmap(
                bitmap1.width, maxHeight, Bitmap.Config.ARGB_8888
            )
        } else if (bitmap1 != null && bitmap2 != null) {
            // The wider page sets both canvas dimensions. With equal widths, bitmap2 supplies the
            // height and neither page is scaled.
            if (bitmap1.width > bitmap2.width) {
                maxWidth = bitmap1.width * 2
                maxHeight = bitmap1.height
            } else {
                maxWidth = bitmap2.width * 2
                maxHeight = bitmap2.height
            }
        }
        val mCombinedBmp: Bitmap?
        mCombinedBmp = Bitmap.createBitmap(maxWidth, maxHeight, Bitmap.Config.ARGB_8888)
        // Destination bitmap을 가장넓은 bitmap의 사이즈를 기준으로 한다.
        val canvas = Canvas(mCombinedBmp!!)
        // Both pages are non-null here even in the cover and last-page cases, because the blank
        // fillers were created above.
        if (bitmap1 != null && bitmap2 != null) {
            // Example: bitmap1 800x1200 and bitmap2 600x1000 give a 1600x1200 canvas. bitmap2 is
            // fit into 800x1200 as 720x1200 and drawn at x=800, leaving 80 px blank on the right.
            // Reversed order draws it at x=0 instead, with bitmap1 at x=800.
            if (isReverseOrder)
            {
                if (bitmap1.width > bitmap2.width)
                {
                    // 넓이에 맞게 줄인다
                    val scaleBmp = scaleToFit(bitmap2, bitmap1.width, bitmap1.height)
                    canvas.drawBitmap(scaleBmp, 0f, 0f, null)
                    canvas.drawBitmap(bitmap1, bitmap1.width.toFloat() ?: 0f, 0f, null)
                }
                else if (bitmap1.width < bitmap2.width)
                {
                    // 넓이에 맞게 줄인다
                    val scaleBmp = scaleToFit(bitmap1, bitmap2.width, bitmap2.height)
                    canvas.drawBitmap(bitmap2, 0f, 0f, null)
                    canvas.drawBitmap(scaleBmp, bitmap2.width.toFloat() ?: 0f, 0f, null)
                }
                else
                {
                    canvas.drawBitmap(bitmap2, 0f, 0f, null)
                    canvas.drawBitmap(bitmap1, bitmap2.width.toFloat() ?: 0f, 0f, null)
                }
            }
            else
            {
                // Normal order puts bitmap1 in the left half and bitmap2 in the right half, with
                // the narrower page scaled and left-aligned in its half.
                if (bitmap1.width > bitmap2.width)
                {
                    // 넓이에 맞게 줄인다
                    val scaleBmp = scaleToFit(bitmap2, bitmap1.width, bitmap1.height)
                    canvas.drawBitmap(bitmap1, 0f, 0f, null)
                    canvas.drawBitmap(scaleBmp, bitmap1.width.toFloat() ?: 0f, 0f, null)
                } else if (bitmap1.width < bitmap2.width)
                {
                    // 넓이에 맞게 줄인다
                    val scaleBmp = scaleToFit(bitmap1, bitmap2.width, bitmap2.height)
                    canvas.drawBitmap(scaleBmp, 0f, 0f, null)
                    canvas.drawBitmap(bitmap2, bitmap2.width.toFloat() ?: 0f, 0f, null)
                } else
                {
                    canvas.drawBitmap(bitmap1, 0f, 0f, null)
                    canvas.drawBitmap(bitmap2, bitmap1.width.toFloat() ?: 0f, 0f, null)
                }
            }
        }
        return mCombinedBmp
    }

    /**
     * The first bitmap stored for a page wins; a later decode of the same page is not stored.
     */
    fun addBitmapToMemoryCache(page: Int, bitmap: Bitmap) {
        if (memCache.get(page) == null) {
            memCache.put(page, bitmap)
        }
    }

    // 하위 폴더까지 재귀적으로 파일 목록을 모은다
    fun getFilesRecursive(dir: File, filter: FilenameFilter): List<File> {
        // Depth-first collection of files from nested folders.
        val list = ArrayList<File>()
        // The filter is applied to directories too, so a subfolder is entered only if the filter
        // accepts its name. A null listing, such as for a path that is not a directory, adds
        // nothing.
        val mFiles = dir.listFiles(filter)
        if (mFiles != null) {
            for (index in mFiles.indices) {
                if (mFiles[index].isDirectory) {
                    list.addAll(getFilesRecursive(mFiles[index], filter))
                } else {
                    list.add(mFiles[index])
                }
            }
        }
        return list
    }

    /**
     * Returns null only when the recursive walk throws. An empty or missing folder gives an empty
     * array.
     */
    fun getFileList(path: String, filter: FilenameFilter): Array<File>? {
        Log.i("asdf", "getFileList $path")
        var files: Array<File>? = null
        try {
            val list = getFilesRecursive(File(path), filter)
            files = list.toTypedArray()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return files
    }

    /**
     * Returns null while a needed page is not cached yet. Callers are expected to retry after
     * onLoadFinish.
     */
    fun getBitmapFromMemCache(page: Int): Bitmap? {
        // Spread logic, example with total 5: page 0 (cover, no correction) needs only page 0.
        // Pages 1 to 3 need page and page+1. Page 4 needs only itself and gets a blank right half.
        // Any page of 5 or more returns null.
        if (displayMode == DISPLAY_MODE.JOIN_PAGE && !mIsScrollMode) {
            if (page < total) {
                // MArk 첫페이지 시작 분기
                if (page == 0 && !mDualPageCorrection) {
                    // Cover spread: blank half plus page 0.
                    if (memCache[page] != null) {
                        return joinBitmaps(null, memCache[page])
                    }
                    // 현제 로딩중이기때문에 null 넘겨준다.
                } else {
                    if (memCache[page] != null) {
                        if (page + 1 < total) {
                            if (memCache[page + 1] != null) {
                                return joinBitmaps(
                                    memCache[page], memCache[page + 1]
                                )
                            }
                        } // 정상범위에서는 있으면 + 없으면 null
                    }
                }
                // Reached when the pair above was incomplete. Only the final page may be shown
                // without its partner.
                if (memCache[page] != null) {
                    if (page + 1 == total) {
                        return joinBitmaps(memCache[page], null)
                    }
                } // 마지막페이지 earse 최대 범위 일경우
            }
            return null
        }
        return memCache[page]
    }

    fun isFirstPage(): Boolean {
        return currentIndex == 0
    }

    /**
     * In JOIN_PAGE the spread holding the last two pages also counts as last. With total 10, index
     * 8 or 9 both return true.
     */
    fun isLastPage(): Boolean {
        return if (currentIndex + 1 == total) {
            true
        } else if (displayMode == DISPLAY_MODE.JOIN_PAGE && currentIndex + 2 == total) {
            true
        } else {
            false
        }
    }

    // 스레드 풀에서 백그라운드 로딩 실행
    fun startBitmapTask(list: ArrayList<String>) {
        // Uses the shared thread pool, so several tasks can run at once. Callers may pass
        // REQUEST_BACKGROUND_LIST itself, which the task copies under the list's own lock.
        BitmapWorkerTask().executeOnExecutor(
            AsyncTask.THREAD_POOL_EXECUTOR,
            list
        )
    }

    /**
     * Queues one page. skip=true does nothing. The page is added to the shared list because
     * BitmapWorkerTask only caches indices it finds there.
     */
    fun loadBitmap(page: Int, skip: Boolean) {
        synchronized(REQUEST_BACKGROUND_LIST) {
        if (!skip) {
            val list: ArrayList<String>
            // A page already listed but not cached is added again and reloaded. This can leave
            // duplicate entries, which matters because removing a page from the list takes out one
            // entry at a time.
            if (!REQUEST_BACKGROUND_LIST.contains(page.toString())) {
                REQUEST_BACKGROUND_LIST.add(page.toString())
                list = arrayListOf(page.toString())
            } else {
                // 이미 캐시에 있으면 다시 로드하지 않는다
                if (memCache[page] != null) {
                    return
                }
                REQUEST_BACKGROUND_LIST.add(page.toString())
                list = arrayListOf(page.toString())
            }
            startBitmapTask(list)
        }
        }
    }

    /**
     * Sets the side order that joinBitmaps uses for later spreads, then runs the window load with
     * bottom as the scroll direction.
     */
    fun loadBitmap(top: Boolean, bottom: Boolean) {
        isReverseOrder = top
        loadBitmap(bottom)
    }

    /**
     * Keeps a window of REQUEST_BACKGROUND_MAX_SIZE pages starting at currentIndex queued for
     * decoding. It rebuilds the window when the current page falls outside it, or when the reader
     * reaches the entry REQUEST_PREV_ITEM_SIZE from its end.
     */
    fun loadBitmap(scrollDown: Boolean) {
        var index = currentIndex // 기준 index
        // A page already in the cache is reported at once, before any queuing, so the view can
        // draw it without waiting for a task.
        if (memCache[index] != null) {
            mImageLoadListener.onLoadFinish(index)
        }
        synchronized(REQUEST_BACKGROUND_LIST) {
        if (scrollDown) {
            // Scrolling down with a full window evicts the page at the window's last slot. With a
            // window of 9 holding 10 to 18, page 18 is removed.
            if (REQUEST_BACKGROUND_LIST.size > REQUEST_BACKGROUND_MAX_SIZE - 1) {
                val _index =
                    REQUEST_BACKGROUND_LIST[REQUEST_BACKGROUND_MAX_SIZE - 1].toInt()
                memCache.remove(_index)
            }
        }
        var i = 0
        if (!REQUEST_BACKGROUND_LIST.contains(index.toString())) // 리스트에 없을때만 작업
        {
            // Example: currentIndex 5, window 9, total 8 gives 5,6,7,8. The loop stops once index
            // passes total, and the task ends its run when it reaches 8, because 8 is past the
            // last page.
            REQUEST_BACKGROUND_LIST.clear()
            if (REQUEST_BACKGROUND_MAX_SIZE > 0) {
                while (i < REQUEST_BACKGROUND_MAX_SIZE && index <= total) {
                    REQUEST_BACKGROUND_LIST.add(i, index.toString())
                    index++
                    i++
                }
            }
            // The shared list itself is passed to the task, so later clears and adds by other
            // callers affect which decoded pages get cached.
            startBitmapTask(REQUEST_BACKGROUND_LIST)
            return
        }
        // Position in the window that triggers a refill. In JOIN_PAGE an odd position is moved
        // down one (or set to 2 in short lists) so a refill starts on an even slot. Example: 9
        // entries give 7, adjusted to 6.
        var prevIndex = REQUEST_BACKGROUND_LIST.size - REQUEST_PREV_ITEM_SIZE
        // split 홀수 보정
        if (displayMode == DISPLAY_MODE.JOIN_PAGE && prevIndex % 2 != 0) {
            if (REQUEST_BACKGROUND_LIST.size > REQUEST_PREV_ITEM_SIZE + 1) prevIndex -= 1 else prevIndex =
                REQUEST_PREV_ITEM_SIZE
        }
        // With window 0..8 in JOIN_PAGE, reaching currentIndex 6 rebuilds the window as 6..14. Any
        // other position inside the window leaves the queue alone.
        if (REQUEST_BACKGROUND_LIST.size > prevIndex && index == REQUEST_BACKGROUND_LIST[prevIndex].toInt()) {
            REQUEST_BACKGROUND_LIST.clear()
            if (REQUEST_BACKGROUND_MAX_SIZE > 0) {
                while (i < REQUEST_BACKGROUND_MAX_SIZE && index <= total) {
                    REQUEST_BACKGROUND_LIST.add(i, index.toString())
                    index++
                    i++
                }
            }
            startBitmapTask(REQUEST_BACKGROUND_LIST)
        }
        }
    }

    /**
     * Same window refresh as loadBitmap(scrollDown), except that it checks whether currentIndex +
     * 1 is queued. The new window still starts at currentIndex.
     */
    fun loadBitmapMore() {
        synchronized(REQUEST_BACKGROUND_LIST) {
        var will = currentIndex
        // The next page is not queued, so the window is rebuilt around the current page.
        if (!REQUEST_BACKGROUND_LIST.contains((will + 1).toString())) {
            REQUEST_BACKGROUND_LIST.clear()
            var i = 0
            if (REQUEST_BACKGROUND_MAX_SIZE > 0) {
                while (i < REQUEST_BACKGROUND_MAX_SIZE && will <= total) {
                    REQUEST_BACKGROUND_LIST.add(i, will.toString())
                    will++
                    i++
                }
            }
        } else {
            // Refill when the reader sits REQUEST_PREV_ITEM_SIZE entries from the end of the
            // window; otherwise return without starting a task.
            val index = REQUEST_BACKGROUND_LIST.size - REQUEST_PREV_ITEM_SIZE
            if (REQUEST_BACKGROUND_LIST.size > index && currentIndex == REQUEST_BACKGROUND_LIST[index].toInt()) {
                REQUEST_BACKGROUND_LIST.clear()
                var i = 0
                if (REQUEST_BACKGROUND_MAX_SIZE > 0) {
                    while (i < REQUEST_BACKGROUND_MAX_SIZE && will <= total) {
                        REQUEST_BACKGROUND_LIST.add(i, will.toString())
                        will++
                        i++
                    }
                }
            } else {
                return
            }
        }
        startBitmapTask(REQUEST_BACKGROUND_LIST)
        }
    }

    /**
     * Clears the file lists and cache. total, currentIndex and REQUEST_BACKGROUND_LIST are left
     * unchanged.
     */
    fun dismiss() {
        mSortFileList!!.clear()
        mSortThumbFileList.clear()
        memCache.evictAll()
    }

    fun setScrollMode(isScroll: Boolean) {
        mIsScrollMode = isScroll
    }

    // 디버그 로그 (출력하지 않음)
    private fun log(message: String) {
    }

    /**
     * No range check here; the step and setIndex methods clamp after calling it.
     */
    fun setCurrentIndex(index: Int) {
        log("~~ current: $index")
        currentIndex = index
    }

    /**
     * Moves one view forward in the current orientation and returns the new index.
     */
    fun setIncreaseIndex(): Int {
        if (orientMode == ORIENTATION_MODE.RIGHT_TO_LEFT) {
            when (displayMode) {
                DISPLAY_MODE.TWO_PAGE -> setCurrentIndex(currentIndex + 1)
                DISPLAY_MODE.ONE_PAGE -> {
                    // Example: at (4,0) one step gives (4,1), and the next gives (5,0).
                    if (currentSubIndex != 1) {
                        currentSubIndex += 1
                    } else {
                        currentSubIndex = 0
                        setCurrentIndex(currentIndex + 1)
                    }
                }
                // Example with total 10: 0 goes to 1, then 3, 5 and 7. From 8, adding 2 hits 10,
                // and the clamp below puts the index back to 8.
                DISPLAY_MODE.JOIN_PAGE -> if (!mDualPageCorrection && currentIndex == 0) {
                    // 시작지점
                    setCurrentIndex(currentIndex + 1)
                } else {
                    setCurrentIndex(currentIndex + 2)
                }
            }
        } else {
            // LEFT_TO_RIGHT uses the same moves in reverse, and in JOIN_PAGE it always steps by
            // two.
            when (displayMode) {
                DISPLAY_MODE.TWO_PAGE -> setCurrentIndex(currentIndex - 1)
                DISPLAY_MODE.ONE_PAGE -> {
                    if (currentSubIndex != 0) {
                        currentSubIndex -= 1
                    } else {
                        currentSubIndex = 1
                        setCurrentIndex(currentIndex - 1)
                    }
                }
                DISPLAY_MODE.JOIN_PAGE -> setCurrentIndex(currentIndex - 2)
            }
        }
        // 마지막페이지 오버방지
        if (total == currentIndex) {
            // Triggers only when the index lands exactly on total. ONE_PAGE at (total-1, 1) moves
            // to (total, 0) and is pulled back to (total-1, 0).
            if (displayMode == DISPLAY_MODE.JOIN_PAGE) {
                setCurrentIndex(currentIndex - 2)
            } else {
                setCurrentIndex(currentIndex - 1)
            }
        }
        // Stepping back past the start, such as 1 - 2 in JOIN_PAGE, ends at 0.
        if (currentIndex < 0) {
            setCurrentIndex(0)
        }
        return currentIndex
    }

    /**
     * Moves one view backward in the current orientation, using the same clamps as
     * setIncreaseIndex.
     */
    fun setDecreaseIndex(): Int {
        if (orientMode == ORIENTATION_MODE.RIGHT_TO_LEFT) {
            when (displayMode) {
                DISPLAY_MODE.TWO_PAGE -> setCurrentIndex(currentIndex - 1)
                DISPLAY_MODE.ONE_PAGE -> {
                    if (currentSubIndex != 0) {
                        currentSubIndex -= 1
                    } else {
                        currentSubIndex = 1
                        setCurrentIndex(currentIndex - 1)
                    }
                }
                DISPLAY_MODE.JOIN_PAGE -> setCurrentIndex(currentIndex - 2)
            }
        } else {
            when (displayMode) {
                DISPLAY_MODE.TWO_PAGE -> setCurrentIndex(currentIndex + 1)
                DISPLAY_MODE.ONE_PAGE -> {
                    if (currentSubIndex != 1) {
                        currentSubIndex += 1
                    } else {
                        currentSubIndex = 0
                        setCurrentIndex(currentIndex +1)
                    }
                }
                DISPLAY_MODE.JOIN_PAGE -> if (!mDualPageCorrection && currentIndex == 0) {
                    setCurrentIndex(currentIndex + 1)
                } else {
                    setCurrentIndex(currentIndex + 2)
                }
            }
        }
        // 마지막페이지 오버방지
        if (total == currentIndex) {
            if (displayMode == DISPLAY_MODE.JOIN_PAGE) {
                setCurrentIndex(currentIndex - 2)
            } else {
                setCurrentIndex(currentIndex - 1)
            }
        }
        if (currentIndex < 0) {
            setCurrentIndex(0)
        }
        return currentIndex
    }

    // 시작 세팅 및 슬라이더 이동시 세팅
    fun setIndex(index: Int) {
        // Used at startup and for slider jumps. It resets the ONE_PAGE sub-page to 0 and, in
        // JOIN_PAGE without correction, lowers an odd index by one, so 5 becomes 4.
        val dif = index % 2
        log("setIndex: $dif")
        when (displayMode) {
            DISPLAY_MODE.TWO_PAGE -> setCurrentIndex(index)
            DISPLAY_MODE.ONE_PAGE -> {
                currentSubIndex = 0
                setCurrentIndex(index)
            }
            DISPLAY_MODE.JOIN_PAGE -> {
                // 홀수 인덱스는 짝 페이지의 앞쪽으로 맞춘다
                if (dif > 0 && !mDualPageCorrection) {
                    setCurrentIndex(index - 1)
                } else {
                    setCurrentIndex(index)
                }
            }
        }
        // total == index 끝페이지인 경우
        if (total == currentIndex) {
            // Unlike the step methods, this pulls back by one in every mode. When total is 0,
            // index 0 goes to -1 and then back to 0.
            setCurrentIndex(currentIndex - 1)
        }
        if (currentIndex < 0) {
            setCurrentIndex(0)
        }
    }

    /**
     * Called from BitmapWorkerTask's background thread as well as from the thread that calls
     * loadBitmap, so implementations must not assume the main thread.
     */
    fun interface onImageLoadListener{
        fun onLoadFinish(position: Int)
    }

    /**
     * Reads the whole file with one read call into an array sized from File.length.
     */
    fun readFileBytes(_filepath: String): ByteArray? {
        val decrypted_file = File(_filepath)
        // A missing file has length 0, so the result is an empty array, not null.
        val size = decrypted_file.length().toInt()
        val decrypted_buf = ByteArray(size)
        try {
            val buf = BufferedInputStream(FileInputStream(decrypted_file))
            buf.read(decrypted_buf, 0, decrypted_buf.size)
            buf.close()
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return decrypted_buf
    }

    /**
     * Scales the bitmap to fit inside maxWidth x maxHeight, keeping its aspect ratio. A
     * non-positive box returns the input unchanged.
     */
    fun scaleToFit(bitmap: Bitmap, maxWidth: Int, maxHeight: Int): Bitmap {
        var nw = maxWidth
        var nh = maxHeight
        var bmp = bitmap
        if (nh <= 0 || nw <= 0) {
            return bmp
        }
        val ratio = bitmap.width.toFloat() / bitmap.height
        // Example: a 600x1000 page (ratio 0.6) in an 800x1200 box. 0.667 > 0.6, so the height is
        // kept and the width becomes 1200*0.6 = 720.
        if (maxWidth / maxHeight.toFloat() > ratio) {
            nw = (maxHeight * ratio).toInt()
        } else {
            nh = (maxWidth / ratio).toInt()
        }
        bmp = Bitmap.createScaledBitmap(bitmap, nw, nh, true)
        return bmp
    }

    // 백그라운드에서 로딩
    inner class BitmapWorkerTask :
        AsyncTask<ArrayList<String>, Any?, Int?>() {
        /**
         * Private snapshot of the requested indices, taken so the shared list can change while
         * this task runs.
         */
        lateinit var request: ArrayList<String>

        /**
         * Returns null when it meets an index past the last page or a non-numeric entry, which
         * also skips any remaining entries; otherwise it returns 1. Nothing reads the result.
         */
        @Deprecated("Deprecated in Java")
        override fun doInBackground(vararg params: ArrayList<String>): Int? {
            // Locks on the passed list, which is the same monitor the controller uses when the
            // argument is REQUEST_BACKGROUND_LIST.
            request = synchronized(params[0]) { ArrayList(params[0]) }
            val size = request.size
            if (size > 0) {
                var fileBitmap: Bitmap?
                var i = 0
                while (true) {
                    val origin_file: File?
                    try {
                        val requestIndex = request[i].toInt()

                        // Window loops may queue index total, so reaching it ends the task at the
                        // end of the book.
                        if (requestIndex > total - 1 || requestIndex < 0) {
                            return null
                        }

                        // Entries at positions past CACHE_COUNT are removed from the shared list.
                        // Other tasks then also skip caching those pages, since caching requires
                        // the index to still be listed.
                        if (i >= CACHE_COUNT && CACHE_COUNT != 0) {
                            // 캐시 개수를 넘는 요청은 목록에서 제외
                            synchronized(REQUEST_BACKGROUND_LIST) {
                                REQUEST_BACKGROUND_LIST.remove(
                                    request[i]
                                )
                            }
                        } else {
                            // 이미 캐시된 페이지는 다시 디코딩하지 않는다
                            if (memCache.get(requestIndex) != null) {
                                // Already cached pages are only reported, not decoded again.
                                mImageLoadListener.onLoadFinish(requestIndex)
                                log("call onLoadFinish11 $requestIndex")
                            } else {
                                // The request index is the position in the sorted page list. An
                                // index the list does not reach leaves origin_file null and the
                                // entry is skipped.
                                origin_file = if (mSortFileList != null && mSortFileList!!.size > requestIndex) {
                                    mSortFileList!![requestIndex]
                                } else {
                                    null
                                }
                                // Without a DRM helper nothing is decoded, even for plain files.
                                if (origin_file != null && origin_file.absolutePath != "" && drmHelper != null) {
                                    val filecontent = if (drmHelper != null && drmHelper!!.isDrm()) {
                                        drmHelper!!.getFileContent(origin_file.absolutePath)
                                    } else {
                                        readFileBytes(origin_file.absolutePath)
                                    }
                                    // Two passes over the same bytes. The first reads only
                                    // outWidth and outHeight, the second decodes with the sample
                                    // size. Each decode uses its own options taken from mBitmapOptions, and
                                    // inJustDecodeBounds must be false again before the real decode.
                                    val options = BitmapFactory.Options()
                                    options.inDither = mBitmapOptions.inDither
                                    options.inPreferredConfig = mBitmapOptions.inPreferredConfig
                                    options.inJustDecodeBounds = true
                                    // 미리 비트맵 크기만 디코딩해서 샘플 크기를 계산함
                                    if (filecontent != null) {
                                        BitmapFactory.decodeByteArray(filecontent, 0, filecontent.size, options)
                                    }
                                    // The target size is fixed at 1072x1448, whatever the size of
                                    // the view.
                                    val inSampleSize = calculateInSampleSize(options, 1072, 1448)
                                    // Decode bitmap with inSampleSize set
                                    options.inSampleSize = inSampleSize
                                    options.inJustDecodeBounds = false

                                    fileBitmap = if (filecontent != null)
                                        BitmapFactory.decodeByteArray(filecontent, 0, filecontent.size, options) else null
                                    if (fileBitmap != null) {
                                        // Any bitmap taking at least a third of the cache is
                                        // shrunk so three pages can fit.
                                        if (fileBitmap.byteCount / 1024 >= mCacheSize / 3 ) // 1/3보다 클경우 리사이즈 기능 키기
                                        {
                                            // Both sides scale by the square root, so the byte
                                            // size scales by the ratio itself. Example: a 23437 KB
                                            // bitmap with a 43690 KB cache gives 14563/23437 ≈
                                            // 0.621, sqrt ≈ 0.788, so the result is about 14550
                                            // KB.
                                            val raio: Double = (mCacheSize / 3).toDouble() / (fileBitmap.byteCount / 1024)
                                            fileBitmap = Bitmap.createScaledBitmap(
                                                fileBitmap, (fileBitmap.width * kotlin.math.sqrt(raio)).toInt(),
                                                (fileBitmap.height * kotlin.math.sqrt(raio)).toInt(), false
                                            )
                                        }
                                        // Only the first decoded page sets the window size. With a
                                        // 43690 KB cache and an 11718 KB page, CACHE_COUNT and the
                                        // window become 3.
                                        if (CACHE_COUNT == 0) {
                                            CACHE_COUNT = mCacheSize / (fileBitmap.byteCount / 1024)
                                            if (CACHE_COUNT != 0) {
                                                REQUEST_BACKGROUND_MAX_SIZE = CACHE_COUNT
                                            }
                                        }
                                        // A page dropped from the shared list while it was
                                        // decoding is thrown away, not cached, and no onLoadFinish
                                        // is sent for it.
                                        if (synchronized(REQUEST_BACKGROUND_LIST) {
                                                REQUEST_BACKGROUND_LIST.contains(requestIndex.toString())
                                            }
                                        ) {
                                            addBitmapToMemoryCache(requestIndex, fileBitmap)
                                            if (currentIndex == requestIndex) {
                                                mBitmapData = fileBitmap
                                            }
                                            mImageLoadListener.onLoadFinish(requestIndex)
                                        }
                                    }
                                }
                            }
                        }
                        i++
                        if (i >= size) break
                    } catch (e: NumberFormatException) {
                        // A non-numeric entry ends the whole task, leaving later entries unloaded.
                        e.printStackTrace()
                        return null
                    }
                }
            }
            return 1
        }

        @Deprecated("Deprecated in Java")
        override fun onPostExecute(bitmap: Int?) {
            super.onPostExecute(bitmap)
        }
    }
}
