/*
 * Finds a directory on secondary external storage (such as an SD card) and also holds small string
 * helpers. getSdCardPath returns the first non-null app-specific external directory past index 0.
 * If there is none, it looks for one by mount tables: readMountPoints and readVoldPaths read two
 * system files, isUsable filters the mount points and pickStorage chooses one. The final path's
 * last segment is then matched against the app's external directories so that an app-specific path
 * is preferred when one exists.
 */
package app.storage

import android.content.Context
import android.os.Build
import android.os.Environment
import android.text.TextUtils
import android.util.Log
import java.io.File
import java.util.Scanner

/**
 * Storage helpers: where the secondary (SD card) storage is. The shrinker had merged library code
 * into this object (a protobuf text printer, Okio's segment pool, a coroutine cancel check); that
 * stays in its libraries.
 */
object StorageUtils {

    /**
     * True for null as well as for zero length.
     */
    fun isEmpty(charSequence : CharSequence?) : Boolean{
        return charSequence == null || charSequence.isEmpty()
    }

    /**
     * Lowercases the first character without an underscore and puts an underscore before every
     * later uppercase letter, e.g. "userName" gives "user_name" and "URL" gives "u_r_l".
     */
    fun toSnakeCase(name : String) : String {
        val sb = StringBuffer()
        for (i in 0 until name.length) {
            var c = name[i]
            if (i != 0) {
                //加下划线
                if(Character.isUpperCase(c)){
                    sb.append('_')
                    c = Character.toLowerCase(c)
                }
            } else {
                //转为小写
                c = Character.toLowerCase(c)
            }
            sb.append(c)
        }
        return sb.toString()
    }

    /**
     * Alternates the characters of a and b, starting with a, e.g. a="ace", b="bd" gives "abcde". a
     * must be as long as b or one character longer; otherwise it throws.
     */
    fun interleave(a : String, b : String): String {
        val delta = a.length - b.length
        if (delta < 0 || delta > 1) {
            throw IllegalArgumentException("Invalid input received")
        }
        return buildString(a.length + b.length) {
            repeat(a.length) { i ->
                append(a[i])
                if (b.length > i) {
                    append(b[i])
                }
            }
        }
    }



    /**
     * Finds the path of the secondary external storage.
     *
     * @param context
     * @return sdcard path or null if none is found
     */
    @JvmStatic
    fun getSdCardPath(context: Context): String? {
        Log.d("evdator", "android os version = " + Build.VERSION.SDK_INT)
        // Index 0 is the primary storage; later entries can be null when that storage is not
        // currently available, so each entry is null-checked.
        val external: Array<File?> = context.getExternalFilesDirs(null)
        for (se in external) {
            if (se == null) continue
            Log.d("evdator", "file.getAbsolutePath = " + se.absolutePath)
        }
        // Only entries past index 0 count as secondary, and the first non-null one is returned at
        // once as the full app-specific directory.
        if (external.size > 1) {
            for (i in 1 until external.size) {
                val temp = external[i] ?: continue
                return temp.absolutePath
            }
        }

        val files = context.getExternalFilesDirs(null)
        var path = findSecondaryPath(files, context)

        if (path == null) {
            path = findFallbackStoragePath()
        }

        if (TextUtils.isEmpty(path)) {
            return null
        }

        // The suffix keeps its leading slash, e.g. "/mnt/sdcard2" gives "/sdcard2".
        val suffix = path!!.substring(path.lastIndexOf("/"))

        // The match must not be at index 0, so the suffix has to appear after some parent
        // directory in the external path.
        val temp = external.firstOrNull { s: File? ->
            s != null && s.path.indexOf(suffix) > 0
        }

        if (temp != null) {
            path = temp.path
        }

        return path
    }




    /**
     * Cuts the app-specific tail off the first non-null entry past index 0, e.g.
     * "/storage/card/Android/data/com.example/files" gives "/storage/card/". The trailing slash is
     * kept.
     */
    private fun findSecondaryPath(paths: Array<File?>?, context: Context): String? {
        if (paths != null && paths.size > 1) {
            for (i in 1 until paths.size) {
                val temp = paths[i] ?: continue
                val externalPath = temp.absolutePath
                val index = externalPath.indexOf("Android/data/" + context.packageName + "/files")
                val tempPath = externalPath.substring(0, index)
                return tempPath
            }
        }
        return null
    }

    private fun findFallbackStoragePath(): String? {
        val mounts = readMountPoints()
        val vold = readVoldPaths()
        val usable : List<String> = mounts.filter { s: String ->
            isUsable(s, vold)
        }
        return pickStorage(usable)
    }

    /**
     * Each /proc/mounts line lists the device first and the mount point second. Only lines whose
     * device starts with /dev/ or /mnt/ are kept. On a read error the trace is printed and
     * whatever was collected is returned.
     */
    private fun readMountPoints() : MutableList<String>{
        val array = mutableListOf<String>()
        var scanner: Scanner? = null
        try {
            val file = File("/proc/mounts")
            scanner = Scanner(file)
            while (scanner.hasNext()) {
                val line = scanner.nextLine()
                if (line.startsWith("/dev/") || line.startsWith("/mnt/")) {
                    // Splits on runs of spaces or tabs.
                    val fields : List<String> = line.split("[ \t]+".toRegex()).dropLastWhile { it.isEmpty() }
                    array.add(fields[1])
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            try {
                // Closing in finally releases the file even after a parse error.
                scanner?.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return array;

    }


    /**
     * Collects the third field of each dev_mount line and cuts it at the first colon, e.g.
     * "/mnt/sdcard:auto" gives "/mnt/sdcard". If the file cannot be read, the list is empty and
     * isUsable then rejects every mount.
     */
    private fun readVoldPaths(): List<String?> {
        val array: MutableList<String?> = ArrayList<String?>()
        var scanner: Scanner? = null
        try {
            val file = File("/system/etc/vold.fstab")
            scanner = Scanner(file)
            while (scanner.hasNext()) {
                val line = scanner.nextLine()
                if (line.startsWith("dev_mount")) {
                    val fields: List<String> =
                        line.split("[ \t]+".toRegex()).dropLastWhile { it.isEmpty() }
                    var path = fields[2]
                    if (path.contains(":")) {
                        path = path.substring(0, path.indexOf(":"))
                    }
                    array.add(path)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            try {
                scanner?.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return array
    }


    /**
     * The checks run in order: the mount is in the vold list, it is an existing directory, it has
     * no excluded substring, and it is not the primary external storage.
     */
    private fun isUsable(mount: String, vold: List<String?>): Boolean {
        // Must exist in vold table
        if (!vold.contains(mount)) return false

        // Must be a real directory
        val dir = File(mount)
        if (!dir.exists() || !dir.isDirectory()) return false

        // Skip system and internal mount points
        if (mount.contains("/dev")) return false
        if (mount.contains("/mnt/asec")) return false
        if (mount.contains("/mnt/obb")) return false
        if (mount.contains("/system")) return false
        if (mount.contains("/data")) return false
        if (mount.contains("/cache")) return false
        if (mount.contains("/efs")) return false
        if (mount.contains("/firmware")) return false

        // Don't allow the primary external storage we're running on
        if (Environment.getExternalStorageDirectory().getAbsolutePath() == mount) {
            return false
        }

        return true
    }

    /**
     * Returns a single candidate as it is. For zero or several candidates, the list is ignored and
     * the result comes from the SECONDARY_STORAGE variable.
     */
    private fun pickStorage(candidates: List<String>): String? {
        // Is there only one candidate? Yay!
        if (candidates.size == 1) {
            return candidates[0]
        }

        // Try preferred environment variable
        var rawSecondaryStorage = System.getenv("SECONDARY_STORAGE")
        // The variable may hold several paths joined by colons, and only the first is kept, e.g.
        // "/a:/b" gives "/a".
        if (rawSecondaryStorage != null && !TextUtils.isEmpty(rawSecondaryStorage)
            && rawSecondaryStorage.indexOf(":") > 0
        ) {
            rawSecondaryStorage = rawSecondaryStorage.substring(
                0,
                rawSecondaryStorage.indexOf(":")
            )
        }
        // An empty value becomes null, so getSdCardPath returns null.
        if (TextUtils.isEmpty(rawSecondaryStorage)) rawSecondaryStorage = null

        return rawSecondaryStorage
    }
}
