/*
 * Stand-in for the maker's library libuncapturelicense, loaded by
 * com.lanbevia.uncapturelicense.UNCaptureLicense. It holds no key that could verify a licence, so
 * ValidLicense never finds a valid one: it answers with the ordinal of
 * UnCapture.UnCaptureLicenseValue, NotFoundLicense (3) for a null or empty key string and
 * Invalidation (1) for any other.
 */
#include <jni.h>

#define LICENSE_INVALIDATION 1
#define LICENSE_NOT_FOUND 3

JNIEXPORT jint JNICALL Java_com_lanbevia_uncapturelicense_UNCaptureLicense_ValidLicense(JNIEnv *env, jobject self, jstring keyString)
{
    if (keyString == NULL || (*env)->GetStringLength(env, keyString) == 0)
        return LICENSE_NOT_FOUND;
    return LICENSE_INVALIDATION;
}
