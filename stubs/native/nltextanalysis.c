/*
 * Stand-in for libnltextanalysis, the text-normalising library loaded by
 * com.alravik.nltextanalysis.NLTextAnalysis ahead of text-to-speech. Init succeeds on the table
 * folder it is given (a directory that exists), UnInit releases it, and the SetSpeech* calls keep
 * their options; Convert hands back the text it gets, unchanged, as a plain stand-in.
 */
#include <jni.h>
#include <sys/stat.h>

static struct {
    jboolean initialised;
    jboolean natural, capital, repeat, apostrophe;
    jint digitMode, chineseMode, unicodeMode, markMode;
} nl;

JNIEXPORT jboolean JNICALL Java_com_alravik_nltextanalysis_NLTextAnalysis_Init(JNIEnv *env, jobject self, jstring jpath)
{
    nl.initialised = JNI_FALSE;
    if (jpath == NULL)
        return JNI_FALSE;
    const char *path = (*env)->GetStringUTFChars(env, jpath, NULL);
    if (path == NULL)
        return JNI_FALSE;
    struct stat st;
    nl.initialised = stat(path, &st) == 0 && S_ISDIR(st.st_mode);
    (*env)->ReleaseStringUTFChars(env, jpath, path);
    return nl.initialised;
}

JNIEXPORT jboolean JNICALL Java_com_alravik_nltextanalysis_NLTextAnalysis_UnInit(JNIEnv *env, jobject self)
{
    nl.initialised = JNI_FALSE;
    return JNI_TRUE;
}

JNIEXPORT jstring JNICALL Java_com_alravik_nltextanalysis_NLTextAnalysis_Convert(JNIEnv *env, jobject self, jstring text, jboolean useBogo, jint bogoMode, jint clickMode, jboolean revert, jint subMode, jchar mustRead, jshort mustReadType)
{
    return text;
}

JNIEXPORT void JNICALL Java_com_alravik_nltextanalysis_NLTextAnalysis_SetSpeechNatual(JNIEnv *env, jobject self, jboolean value) { nl.natural = value; }
JNIEXPORT void JNICALL Java_com_alravik_nltextanalysis_NLTextAnalysis_SetSpeechDigitFlag(JNIEnv *env, jobject self, jint mode) { nl.digitMode = mode; }
JNIEXPORT void JNICALL Java_com_alravik_nltextanalysis_NLTextAnalysis_SetSpeechChinessRead(JNIEnv *env, jobject self, jint mode) { nl.chineseMode = mode; }
JNIEXPORT void JNICALL Java_com_alravik_nltextanalysis_NLTextAnalysis_SetSpeechUnicodeRead(JNIEnv *env, jobject self, jint mode) { nl.unicodeMode = mode; }
JNIEXPORT void JNICALL Java_com_alravik_nltextanalysis_NLTextAnalysis_SetSpeechCapital(JNIEnv *env, jobject self, jboolean value) { nl.capital = value; }
JNIEXPORT void JNICALL Java_com_alravik_nltextanalysis_NLTextAnalysis_SetSpeechRepeatFlag(JNIEnv *env, jobject self, jboolean value) { nl.repeat = value; }
JNIEXPORT void JNICALL Java_com_alravik_nltextanalysis_NLTextAnalysis_SetSpeechMarkRead(JNIEnv *env, jobject self, jint mode) { nl.markMode = mode; }
JNIEXPORT void JNICALL Java_com_alravik_nltextanalysis_NLTextAnalysis_SetSpeechApostropy(JNIEnv *env, jobject self, jboolean value) { nl.apostrophe = value; }

JNIEXPORT void JNICALL Java_com_alravik_nltextanalysis_NLTextAnalysis_ResetSpeechFlag(JNIEnv *env, jobject self)
{
    nl.natural = nl.capital = nl.repeat = nl.apostrophe = JNI_FALSE;
    nl.digitMode = nl.chineseMode = nl.unicodeMode = 0;
}

JNIEXPORT void JNICALL Java_com_alravik_nltextanalysis_NLTextAnalysis_ResetSpeechMarkRead(JNIEnv *env, jobject self)
{
    nl.markMode = 0;
}
