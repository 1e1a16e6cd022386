/*
 * Stand-in for the maker's library libbookersencrypt, loaded by
 * com.lanbevia.bookersencrypt.EvdatorEncrypt. aesEncode hands back Pair(0, Q), where Q is the
 * standard Base64 (RFC 4648, with padding, no line breaks) of the UTF-8 bytes of its input; the
 * stand-in server (stubs/server) decodes Q the same way. The first value is the result code,
 * 0 for success; a null input gives Pair(-1, "").
 */
#include <jni.h>
#include <stdlib.h>

static const char B64[] = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";

static jobject make_pair(JNIEnv *env, jint code, jstring text)
{
    jclass integerClass = (*env)->FindClass(env, "java/lang/Integer");
    jmethodID valueOf = (*env)->GetStaticMethodID(env, integerClass, "valueOf", "(I)Ljava/lang/Integer;");
    jobject boxed = (*env)->CallStaticObjectMethod(env, integerClass, valueOf, code);
    jclass pairClass = (*env)->FindClass(env, "android/util/Pair");
    if (pairClass == NULL)
        return NULL;
    jmethodID init = (*env)->GetMethodID(env, pairClass, "<init>", "(Ljava/lang/Object;Ljava/lang/Object;)V");
    return (*env)->NewObject(env, pairClass, init, boxed, text);
}

JNIEXPORT jobject JNICALL Java_com_lanbevia_bookersencrypt_EvdatorEncrypt_aesEncode(JNIEnv *env, jclass cls, jstring data)
{
    if (data == NULL)
        return make_pair(env, -1, (*env)->NewStringUTF(env, ""));
    /* String.getBytes("UTF-8"): JNI's own UTF form is modified UTF-8, not UTF-8 */
    jclass stringClass = (*env)->FindClass(env, "java/lang/String");
    jmethodID getBytes = (*env)->GetMethodID(env, stringClass, "getBytes", "(Ljava/lang/String;)[B");
    jbyteArray bytes = (*env)->CallObjectMethod(env, data, getBytes, (*env)->NewStringUTF(env, "UTF-8"));
    if (bytes == NULL || (*env)->ExceptionCheck(env))
        return NULL;
    jsize len = (*env)->GetArrayLength(env, bytes);
    jbyte *in = (*env)->GetByteArrayElements(env, bytes, NULL);
    char *out = malloc(((size_t) len + 2) / 3 * 4 + 1);
    if (in == NULL || out == NULL) {
        free(out);
        return NULL;
    }
    size_t o = 0;
    for (jsize i = 0; i < len; i += 3) {
        unsigned int b0 = (unsigned char) in[i];
        unsigned int b1 = i + 1 < len ? (unsigned char) in[i + 1] : 0;
        unsigned int b2 = i + 2 < len ? (unsigned char) in[i + 2] : 0;
        unsigned int triple = (b0 << 16) | (b1 << 8) | b2;
        out[o++] = B64[(triple >> 18) & 63];
        out[o++] = B64[(triple >> 12) & 63];
        out[o++] = i + 1 < len ? B64[(triple >> 6) & 63] : '=';
        out[o++] = i + 2 < len ? B64[triple & 63] : '=';
    }
    out[o] = '\0';
    (*env)->ReleaseByteArrayElements(env, bytes, in, JNI_ABORT);
    jstring encoded = (*env)->NewStringUTF(env, out);
    free(out);
    return make_pair(env, 0, encoded);
}
