/*
 * Stand-in for the maker's screen-protection library libuncapture, loaded by
 * com.lanbevia.uncapture.UnCapture. initLicense reads the licence file it is given (the app copies
 * apk.dat or playstore.dat from its assets; none ships): a missing or empty file gives
 * NotFoundLicense, any other Invalidation, since the stand-in holds no key that could verify one.
 * Without a valid licence, screen protection and watermarks stay off: the start and enable calls
 * answer false, capture and steganography find nothing, and the rest do nothing.
 * isSecureDevice needs no licence: it reports an insecure device when an su binary is present.
 */
#include <jni.h>
#include <stdio.h>
#include <unistd.h>

enum { LICENSE_VALIDATION, LICENSE_INVALIDATION, LICENSE_EXPIRED_DATE, LICENSE_NOT_FOUND };

static int license_state = LICENSE_NOT_FOUND;

static int licensed(void)
{
    return license_state == LICENSE_VALIDATION;
}

JNIEXPORT void JNICALL Java_com_lanbevia_uncapture_UnCapture_initLicense(JNIEnv *env, jclass cls, jobject context, jstring certKey)
{
    license_state = LICENSE_NOT_FOUND;
    if (certKey == NULL)
        return;
    const char *path = (*env)->GetStringUTFChars(env, certKey, NULL);
    if (path == NULL)
        return;
    FILE *f = path[0] ? fopen(path, "rb") : NULL;
    (*env)->ReleaseStringUTFChars(env, certKey, path);
    if (f == NULL)
        return;
    if (fgetc(f) != EOF)
        license_state = LICENSE_INVALIDATION;
    fclose(f);
}

JNIEXPORT jstring JNICALL Java_com_lanbevia_uncapture_UnCapture_getSteganography(JNIEnv *env, jclass cls, jobject bitmap)
{
    return NULL;
}

JNIEXPORT jobject JNICALL Java_com_lanbevia_uncapture_UnCapture_isSecureDevice(JNIEnv *env, jclass cls)
{
    static const char *su_paths[] = { "/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/sbin/su" };
    const char *found = "";
    for (size_t i = 0; i < sizeof su_paths / sizeof su_paths[0]; i++) {
        if (access(su_paths[i], F_OK) == 0) {
            found = su_paths[i];
            break;
        }
    }
    jclass booleanClass = (*env)->FindClass(env, "java/lang/Boolean");
    jmethodID valueOf = (*env)->GetStaticMethodID(env, booleanClass, "valueOf", "(Z)Ljava/lang/Boolean;");
    jobject secure = (*env)->CallStaticObjectMethod(env, booleanClass, valueOf, (jboolean) (found[0] == '\0'));
    jclass pairClass = (*env)->FindClass(env, "android/util/Pair");
    if (pairClass == NULL)
        return NULL;
    jmethodID init = (*env)->GetMethodID(env, pairClass, "<init>", "(Ljava/lang/Object;Ljava/lang/Object;)V");
    return (*env)->NewObject(env, pairClass, init, secure, (*env)->NewStringUTF(env, found));
}

JNIEXPORT void JNICALL Java_com_lanbevia_uncapture_UnCapture_resizeWatermarkContainer(JNIEnv *env, jobject self, jobject container)
{
}

JNIEXPORT void JNICALL Java_com_lanbevia_uncapture_UnCapture_setFullScreenWatermarkView(JNIEnv *env, jobject self, jobject view, jobject info, jboolean isText, jint initParam)
{
}

JNIEXPORT void JNICALL Java_com_lanbevia_uncapture_UnCapture_setLocationWatermark(JNIEnv *env, jobject self, jobject view, jint index)
{
}

JNIEXPORT jboolean JNICALL Java_com_lanbevia_uncapture_UnCapture_setWaterMarkVisibility(JNIEnv *env, jobject self)
{
    return JNI_FALSE;
}

JNIEXPORT jboolean JNICALL Java_com_lanbevia_uncapture_UnCapture_setWatermarkEnabled(JNIEnv *env, jobject self, jboolean enabled)
{
    return licensed() ? JNI_TRUE : JNI_FALSE;
}

JNIEXPORT void JNICALL Java_com_lanbevia_uncapture_UnCapture_init(JNIEnv *env, jobject self, jobject activity, jobject targetView, jobject container)
{
}

JNIEXPORT void JNICALL Java_com_lanbevia_uncapture_UnCapture_pauseScreenProtect(JNIEnv *env, jobject self)
{
}

JNIEXPORT jboolean JNICALL Java_com_lanbevia_uncapture_UnCapture_reInit(JNIEnv *env, jobject self, jobject targetView)
{
    return licensed() ? JNI_TRUE : JNI_FALSE;
}

JNIEXPORT void JNICALL Java_com_lanbevia_uncapture_UnCapture_releaseScreenProtect(JNIEnv *env, jobject self)
{
}

JNIEXPORT void JNICALL Java_com_lanbevia_uncapture_UnCapture_setWatermark(JNIEnv *env, jobject self, jobject builder)
{
}

JNIEXPORT jboolean JNICALL Java_com_lanbevia_uncapture_UnCapture_startScreenProtect(JNIEnv *env, jobject self)
{
    return licensed() ? JNI_TRUE : JNI_FALSE;
}

JNIEXPORT jobject JNICALL Java_com_lanbevia_uncapture_UnCapture_00024WatermarkBuilder_capture(JNIEnv *env, jobject self)
{
    return NULL;
}
