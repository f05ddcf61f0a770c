/*
 * jniwrap: facts about the platform (PlatformContext).
 */
#include "jniwrap.h"

#include <stdalign.h>
#include <stddef.h>
#include <stdint.h>
#include <string.h>
#include <wchar.h>

#define SIZE_OF(Name, type)                                                                              \
    JNIEXPORT jint JNICALL Java_com_jniwrapper_PlatformContext_doGet##Name##Length(JNIEnv *env, jclass cls) \
    {                                                                                                    \
        return (jint) sizeof(type);                                                                      \
    }

SIZE_OF(WideChar, wchar_t)
SIZE_OF(Bool, _Bool)
SIZE_OF(Pointer, void *)
SIZE_OF(Short, short)
SIZE_OF(Int, int)
SIZE_OF(Long, long)
SIZE_OF(Float, float)
SIZE_OF(Double, double)
SIZE_OF(LongDouble, long double)

JNIEXPORT jboolean JNICALL Java_com_jniwrapper_PlatformContext_doIsLittleEndian(JNIEnv *env, jclass cls)
{
    const uint16_t one = 1;
    return *(const unsigned char *) &one == 1 ? JNI_TRUE : JNI_FALSE;
}

JNIEXPORT jshort JNICALL Java_com_jniwrapper_PlatformContext_doGetParameterAlignment(JNIEnv *env, jclass cls)
{
    return (jshort) JW_PARAMETER_ALIGNMENT;
}

/* Structures are laid out as the C compiler lays them out: no member alignment is capped. */
JNIEXPORT jshort JNICALL Java_com_jniwrapper_PlatformContext_doGetDefaultStructureAlignment(JNIEnv *env, jclass cls)
{
    return (jshort) alignof(max_align_t);
}

JNIEXPORT jbyte JNICALL Java_com_jniwrapper_PlatformContext_doGetDefaultCallingConvention(JNIEnv *env, jclass cls)
{
    return JW_CDECL_CALLING_CONVENTION;
}

static jbyteArray to_bytes(JNIEnv *env, const void *value, size_t size)
{
    jbyteArray result = (*env)->NewByteArray(env, (jsize) size);
    if (result != NULL) {
        (*env)->SetByteArrayRegion(env, result, 0, (jsize) size, (const jbyte *) value);
    }
    return result;
}

/* Copies the array into value; a shorter array leaves the rest zero. */
static void from_bytes(JNIEnv *env, jbyteArray bytes, void *value, size_t size)
{
    memset(value, 0, size);
    jsize length = (*env)->GetArrayLength(env, bytes);
    (*env)->GetByteArrayRegion(env, bytes, 0, length < (jsize) size ? length : (jsize) size, (jbyte *) value);
}

JNIEXPORT jbyteArray JNICALL Java_com_jniwrapper_PlatformContext_convertDoubleToCFloat(JNIEnv *env, jclass cls, jdouble fval)
{
    float value = (float) fval;
    return to_bytes(env, &value, sizeof(value));
}

JNIEXPORT jdouble JNICALL Java_com_jniwrapper_PlatformContext_convertCFloatToDouble(JNIEnv *env, jclass cls, jbyteArray val)
{
    float value;
    from_bytes(env, val, &value, sizeof(value));
    return value;
}

JNIEXPORT jbyteArray JNICALL Java_com_jniwrapper_PlatformContext_convertDoubleToCDouble(JNIEnv *env, jclass cls, jdouble fval)
{
    double value = fval;
    return to_bytes(env, &value, sizeof(value));
}

JNIEXPORT jdouble JNICALL Java_com_jniwrapper_PlatformContext_convertCDoubleToDouble(JNIEnv *env, jclass cls, jbyteArray val)
{
    double value;
    from_bytes(env, val, &value, sizeof(value));
    return value;
}

JNIEXPORT jbyteArray JNICALL Java_com_jniwrapper_PlatformContext_convertDoubleToCLongDouble(JNIEnv *env, jclass cls, jdouble fval)
{
    long double value;
    memset(&value, 0, sizeof(value)); /* the padding bytes of an 80-bit value stay zero */
    value = fval;
    return to_bytes(env, &value, sizeof(value));
}

JNIEXPORT jdouble JNICALL Java_com_jniwrapper_PlatformContext_convertCLongDoubleToDouble(JNIEnv *env, jclass cls, jbyteArray val)
{
    long double value;
    from_bytes(env, val, &value, sizeof(value));
    return (jdouble) value;
}

JNIEXPORT jint JNICALL Java_com_jniwrapper_PlatformContext_strlen(JNIEnv *env, jclass cls, jlong address)
{
    return address == 0 ? 0 : (jint) strlen((const char *) (intptr_t) address);
}

JNIEXPORT jint JNICALL Java_com_jniwrapper_PlatformContext_wcslen(JNIEnv *env, jclass cls, jlong address)
{
    return address == 0 ? 0 : (jint) wcslen((const wchar_t *) (intptr_t) address);
}
