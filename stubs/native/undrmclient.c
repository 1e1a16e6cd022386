/*
 * Stand-in for the maker's DRM client library libundrmclient, loaded by com.lanbevia.UnDrmHelper,
 * com.lanbevia.UnDrmAuthHelper and com.lanbevia.UnDrmInputStream. It also holds the natives of
 * com.lanbevia.runaengine.common.BDBFileUtil, which loads no library of its own.
 *
 * The licence steps stay in force: the licence-server step (startAuthDRMProcess,
 * reNewAuthDRMProcess) always refuses with -104 (unauthorised), so no licence and no file key are
 * ever made, and initBook of a protected ("U") book refuses with 0xC1120C00 because it finds no
 * licence for it. What needs no licence works: a plain book package is unpacked as it is, files
 * are read as they are, and GetEncInfo derives
 * a device id from its input (64-bit FNV-1a hash, 16 upper-case hex digits).
 */
#include <jni.h>
#include <errno.h>
#include <fcntl.h>
#include <stdint.h>
#include <stdio.h>
#include <stdlib.h>
#include <sys/stat.h>
#include <unistd.h>

#define DRM_REFUSED_UNAUTHORISED (-104L)
#define DRM_NO_LICENCE 0xC1120C00L
#define DRM_NOT_READABLE 1L

static jstring enc_info(JNIEnv *env, jstring input)
{
    if (input == NULL)
        return NULL;
    const char *s = (*env)->GetStringUTFChars(env, input, NULL);
    if (s == NULL)
        return NULL;
    uint64_t h = 0xcbf29ce484222325ULL;
    for (const unsigned char *p = (const unsigned char *) s; *p; p++) {
        h ^= *p;
        h *= 0x100000001b3ULL;
    }
    (*env)->ReleaseStringUTFChars(env, input, s);
    char out[17];
    snprintf(out, sizeof out, "%016llX", (unsigned long long) h);
    return (*env)->NewStringUTF(env, out);
}

/* Reads a whole file; NULL when it can't be read. */
static jbyteArray read_file(JNIEnv *env, jstring jpath)
{
    if (jpath == NULL)
        return NULL;
    const char *path = (*env)->GetStringUTFChars(env, jpath, NULL);
    if (path == NULL)
        return NULL;
    FILE *f = fopen(path, "rb");
    (*env)->ReleaseStringUTFChars(env, jpath, path);
    if (f == NULL)
        return NULL;
    jbyteArray result = NULL;
    char *buf = NULL;
    size_t len = 0, cap = 0, n;
    do {
        if (len == cap) {
            cap = cap ? cap * 2 : 65536;
            char *grown = realloc(buf, cap);
            if (grown == NULL)
                goto done;
            buf = grown;
        }
        n = fread(buf + len, 1, cap - len, f);
        len += n;
    } while (n > 0);
    if (!ferror(f)) {
        result = (*env)->NewByteArray(env, (jsize) len);
        if (result != NULL)
            (*env)->SetByteArrayRegion(env, result, 0, (jsize) len, (const jbyte *) buf);
    }
done:
    free(buf);
    fclose(f);
    return result;
}

/* ---- com.lanbevia.UnDrmHelper ---- */

JNIEXPORT jstring JNICALL Java_com_lanbevia_UnDrmHelper_GetEncInfo(JNIEnv *env, jobject self, jstring input)
{
    return enc_info(env, input);
}

JNIEXPORT jlong JNICALL Java_com_lanbevia_UnDrmHelper_IsReadable(JNIEnv *env, jobject self, jstring jpath, jstring info, jboolean flag)
{
    if (jpath == NULL)
        return DRM_NOT_READABLE;
    const char *path = (*env)->GetStringUTFChars(env, jpath, NULL);
    if (path == NULL)
        return DRM_NOT_READABLE;
    int ok = access(path, R_OK) == 0;
    (*env)->ReleaseStringUTFChars(env, jpath, path);
    return ok ? 0L : DRM_NOT_READABLE;
}

/* Creates the folders of a file path (its last part is the file's own name). */
static void make_parents(char *path)
{
    for (char *p = path + 1; *p; p++) {
        if (*p == '/') {
            *p = 0;
            mkdir(path, 0755);
            *p = '/';
        }
    }
}

/* Unpacks the zip package at jpath into the folder root with java.util.zip (a plain book carries
 * no encryption); 0 when it is no zip package. */
static int unpack_plain(JNIEnv *env, jstring jpath, const char *root)
{
    jclass zf = (*env)->FindClass(env, "java/util/zip/ZipFile");
    jobject zip = (*env)->NewObject(env, zf, (*env)->GetMethodID(env, zf, "<init>", "(Ljava/lang/String;)V"), jpath);
    if ((*env)->ExceptionCheck(env)) {
        (*env)->ExceptionClear(env);
        return 0;
    }
    jclass ec = (*env)->FindClass(env, "java/util/Enumeration");
    jclass ze = (*env)->FindClass(env, "java/util/zip/ZipEntry");
    jclass is = (*env)->FindClass(env, "java/io/InputStream");
    jmethodID more = (*env)->GetMethodID(env, ec, "hasMoreElements", "()Z");
    jmethodID next = (*env)->GetMethodID(env, ec, "nextElement", "()Ljava/lang/Object;");
    jmethodID name = (*env)->GetMethodID(env, ze, "getName", "()Ljava/lang/String;");
    jmethodID dir = (*env)->GetMethodID(env, ze, "isDirectory", "()Z");
    jmethodID open = (*env)->GetMethodID(env, zf, "getInputStream", "(Ljava/util/zip/ZipEntry;)Ljava/io/InputStream;");
    jmethodID all = (*env)->GetMethodID(env, is, "readAllBytes", "()[B");
    jobject entries = (*env)->CallObjectMethod(env, zip, (*env)->GetMethodID(env, zf, "entries", "()Ljava/util/Enumeration;"));
    int ok = 1;
    while (ok && (*env)->CallBooleanMethod(env, entries, more)) {
        jobject entry = (*env)->CallObjectMethod(env, entries, next);
        jstring jname = (*env)->CallObjectMethod(env, entry, name);
        const char *n = (*env)->GetStringUTFChars(env, jname, NULL);
        char out[4096];
        snprintf(out, sizeof out, "%s/%s", root, n);
        make_parents(out);
        if (!(*env)->CallBooleanMethod(env, entry, dir)) {
            jobject in = (*env)->CallObjectMethod(env, zip, open, entry);
            jbyteArray data = in ? (*env)->CallObjectMethod(env, in, all) : NULL;
            FILE *f = data ? fopen(out, "wb") : NULL;
            if (f == NULL) {
                ok = 0;
            } else {
                jbyte *bytes = (*env)->GetByteArrayElements(env, data, NULL);
                fwrite(bytes, 1, (*env)->GetArrayLength(env, data), f);
                (*env)->ReleaseByteArrayElements(env, data, bytes, JNI_ABORT);
                fclose(f);
            }
        }
        (*env)->ReleaseStringUTFChars(env, jname, n);
        (*env)->DeleteLocalRef(env, entry);
        (*env)->DeleteLocalRef(env, jname);
    }
    (*env)->CallVoidMethod(env, zip, (*env)->GetMethodID(env, zf, "close", "()V"));
    if ((*env)->ExceptionCheck(env)) {
        (*env)->ExceptionClear(env);
        ok = 0;
    }
    return ok;
}

/* A plain book (a zip package, as an unprotected EPUB is) needs no licence: it is unpacked into
 * "<path>.content", which becomes the helper's RootContentPath. Anything else is a protected book,
 * which opens only with the licence that the licence server would have issued for it; that step
 * always refuses, so no protected book finds one. */
JNIEXPORT jlong JNICALL Java_com_lanbevia_UnDrmHelper_initBook(JNIEnv *env, jobject self, jstring path, jstring type, jboolean flag, jboolean secondFlag)
{
    if (path == NULL)
        return DRM_NO_LICENCE;
    const char *p = (*env)->GetStringUTFChars(env, path, NULL);
    char root[4096];
    snprintf(root, sizeof root, "%s.content", p);
    (*env)->ReleaseStringUTFChars(env, path, p);
    if (!unpack_plain(env, path, root))
        return DRM_NO_LICENCE;
    jclass cls = (*env)->GetObjectClass(env, self);
    (*env)->SetObjectField(env, self, (*env)->GetFieldID(env, cls, "RootContentPath", "Ljava/lang/String;"), (*env)->NewStringUTF(env, root));
    return 0L;
}

JNIEXPORT jlong JNICALL Java_com_lanbevia_UnDrmHelper_unInitBook(JNIEnv *env, jobject self, jstring path, jstring type, jboolean flag)
{
    return 0L;
}

/* No file here carries the maker's encryption: every file reads as it is. */
JNIEXPORT jboolean JNICALL Java_com_lanbevia_UnDrmHelper_isEncrypt(JNIEnv *env, jobject self, jstring path, jint type)
{
    return JNI_FALSE;
}

JNIEXPORT jbyteArray JNICALL Java_com_lanbevia_UnDrmHelper_getFileContent(JNIEnv *env, jobject self, jstring path)
{
    return read_file(env, path);
}

/* ---- com.lanbevia.UnDrmAuthHelper ---- */

JNIEXPORT jstring JNICALL Java_com_lanbevia_UnDrmAuthHelper_GetEncInfo(JNIEnv *env, jobject self, jstring input)
{
    return enc_info(env, input);
}

JNIEXPORT jlong JNICALL Java_com_lanbevia_UnDrmAuthHelper_initDRMProcess(JNIEnv *env, jobject self)
{
    return 0L;
}

JNIEXPORT jlong JNICALL Java_com_lanbevia_UnDrmAuthHelper_startAuthDRMProcess(JNIEnv *env, jobject self, jstring request)
{
    return DRM_REFUSED_UNAUTHORISED;
}

JNIEXPORT jlong JNICALL Java_com_lanbevia_UnDrmAuthHelper_reNewAuthDRMProcess(JNIEnv *env, jobject self, jstring request)
{
    return DRM_REFUSED_UNAUTHORISED;
}

/* ---- com.lanbevia.UnDrmInputStream: a plain file read by position ---- */

/* Opens the file, stores its descriptor in the stream's fd and its size in length; 0 on success. */
JNIEXPORT jlong JNICALL Java_com_lanbevia_UnDrmInputStream_open(JNIEnv *env, jobject self, jstring jpath)
{
    if (jpath == NULL)
        return -1L;
    const char *path = (*env)->GetStringUTFChars(env, jpath, NULL);
    if (path == NULL)
        return -1L;
    int fd = open(path, O_RDONLY);
    (*env)->ReleaseStringUTFChars(env, jpath, path);
    struct stat st;
    if (fd < 0)
        return errno;
    if (fstat(fd, &st) != 0) {
        int err = errno;
        close(fd);
        return err;
    }
    jclass cls = (*env)->GetObjectClass(env, self);
    jfieldID fdField = (*env)->GetFieldID(env, cls, "fd", "J");
    jfieldID lengthField = (*env)->GetFieldID(env, cls, "length", "I");
    if (fdField == NULL || lengthField == NULL) {
        close(fd);
        return -1L;
    }
    (*env)->SetLongField(env, self, fdField, (jlong) fd);
    (*env)->SetIntField(env, self, lengthField, (jint) st.st_size);
    return 0L;
}

JNIEXPORT jbyteArray JNICALL Java_com_lanbevia_UnDrmInputStream_read(JNIEnv *env, jobject self, jlong pointer, jbyteArray key, jint position, jint count)
{
    if (pointer < 0 || position < 0 || count <= 0)
        return NULL;
    char *buf = malloc((size_t) count);
    if (buf == NULL)
        return NULL;
    ssize_t n = pread((int) pointer, buf, (size_t) count, (off_t) position);
    jbyteArray result = NULL;
    if (n > 0) {
        result = (*env)->NewByteArray(env, (jsize) n);
        if (result != NULL)
            (*env)->SetByteArrayRegion(env, result, 0, (jsize) n, (const jbyte *) buf);
    }
    free(buf);
    return result;
}

JNIEXPORT jlong JNICALL Java_com_lanbevia_UnDrmInputStream_close(JNIEnv *env, jobject self, jlong pointer)
{
    if (pointer < 0)
        return -1L;
    return close((int) pointer) == 0 ? 0L : (jlong) errno;
}

/* ---- com.lanbevia.runaengine.common.BDBFileUtil (as android.os.FileUtils: 0 or errno) ---- */

/* The volume id is read only from FAT volumes; none is mounted for the app here. */
JNIEXPORT jint JNICALL Java_com_lanbevia_runaengine_common_BDBFileUtil_getFatVolumeId(JNIEnv *env, jclass cls, jstring path)
{
    return -1;
}

JNIEXPORT jint JNICALL Java_com_lanbevia_runaengine_common_BDBFileUtil_getPermissions(JNIEnv *env, jclass cls, jstring jpath, jintArray out)
{
    if (jpath == NULL)
        return ENOENT;
    const char *path = (*env)->GetStringUTFChars(env, jpath, NULL);
    if (path == NULL)
        return ENOMEM;
    struct stat st;
    int rc = stat(path, &st) == 0 ? 0 : errno;
    (*env)->ReleaseStringUTFChars(env, jpath, path);
    if (rc == 0 && out != NULL) {
        jint values[3] = { (jint) st.st_mode, (jint) st.st_uid, (jint) st.st_gid };
        jsize n = (*env)->GetArrayLength(env, out);
        (*env)->SetIntArrayRegion(env, out, 0, n < 3 ? n : 3, values);
    }
    return rc;
}

JNIEXPORT jint JNICALL Java_com_lanbevia_runaengine_common_BDBFileUtil_setPermissions(JNIEnv *env, jclass cls, jstring jpath, jint mode, jint uid, jint gid)
{
    if (jpath == NULL)
        return ENOENT;
    const char *path = (*env)->GetStringUTFChars(env, jpath, NULL);
    if (path == NULL)
        return ENOMEM;
    int rc = 0;
    if ((uid >= 0 || gid >= 0) && chown(path, (uid_t) uid, (gid_t) gid) != 0)
        rc = errno;
    if (rc == 0 && chmod(path, (mode_t) mode) != 0)
        rc = errno;
    (*env)->ReleaseStringUTFChars(env, jpath, path);
    return rc;
}

JNIEXPORT jboolean JNICALL Java_com_lanbevia_runaengine_common_BDBFileUtil_getFileStatus(JNIEnv *env, jclass cls, jstring jpath, jobject status)
{
    if (jpath == NULL)
        return JNI_FALSE;
    const char *path = (*env)->GetStringUTFChars(env, jpath, NULL);
    if (path == NULL)
        return JNI_FALSE;
    struct stat st;
    int ok = stat(path, &st) == 0;
    (*env)->ReleaseStringUTFChars(env, jpath, path);
    if (!ok)
        return JNI_FALSE;
    if (status != NULL) {
        jclass sc = (*env)->GetObjectClass(env, status);
#define SET_INT(name, value) (*env)->SetIntField(env, status, (*env)->GetFieldID(env, sc, name, "I"), (jint) (value))
#define SET_LONG(name, value) (*env)->SetLongField(env, status, (*env)->GetFieldID(env, sc, name, "J"), (jlong) (value))
        SET_INT("dev", st.st_dev);
        SET_INT("ino", st.st_ino);
        SET_INT("mode", st.st_mode);
        SET_INT("nlink", st.st_nlink);
        SET_INT("uid", st.st_uid);
        SET_INT("gid", st.st_gid);
        SET_INT("rdev", st.st_rdev);
        SET_LONG("size", st.st_size);
        SET_INT("blksize", st.st_blksize);
        SET_LONG("blocks", st.st_blocks);
        SET_LONG("atime", st.st_atime);
        SET_LONG("mtime", st.st_mtime);
        SET_LONG("ctime", st.st_ctime);
#undef SET_INT
#undef SET_LONG
    }
    return JNI_TRUE;
}
