/*
 * jniwrap: native memory (MemoryManager) and reads and writes in it (MemoryManager13).
 */
#include "jniwrap.h"

#include <stdint.h>
#include <stdlib.h>
#include <string.h>

#define ADDRESS(ptr, offset) ((unsigned char *) (intptr_t) (ptr) + (offset))

JNIEXPORT jobject JNICALL Java_com_jniwrapper_MemoryManager_createBuffer(JNIEnv *env, jclass cls, jlong dataBufferPtr, jint capacity)
{
    return (*env)->NewDirectByteBuffer(env, (void *) (intptr_t) dataBufferPtr, capacity);
}

/* The block is zeroed, as a fresh Java array is. */
JNIEXPORT jlong JNICALL Java_com_jniwrapper_MemoryManager_alloc(JNIEnv *env, jclass cls, jint sizeInBytes)
{
    void *block = calloc(1, sizeInBytes > 0 ? (size_t) sizeInBytes : 1);
    if (block == NULL) {
        jw_throw(env, "java/lang/OutOfMemoryError", "native memory");
    }
    return (jlong) (intptr_t) block;
}

JNIEXPORT void JNICALL Java_com_jniwrapper_MemoryManager_free(JNIEnv *env, jclass cls, jlong dataBufferPtr)
{
    free((void *) (intptr_t) dataBufferPtr);
}

JNIEXPORT jlong JNICALL Java_com_jniwrapper_MemoryManager_realloc(JNIEnv *env, jclass cls, jlong dataBufferPtr, jint newCapacityInBytes)
{
    void *block = realloc((void *) (intptr_t) dataBufferPtr, newCapacityInBytes > 0 ? (size_t) newCapacityInBytes : 1);
    if (block == NULL) {
        jw_throw(env, "java/lang/OutOfMemoryError", "native memory");
        return dataBufferPtr;
    }
    return (jlong) (intptr_t) block;
}

/* A null address is refused; the JVM cannot catch a fault. */
static int refuse(JNIEnv *env, jlong dataBufferPtr)
{
    if (dataBufferPtr == 0) {
        jw_throw(env, "com/jniwrapper/MemoryAccessViolationException", "null address");
        return 1;
    }
    return 0;
}

#define READ_WRITE(Name, jtype)                                                                          \
    JNIEXPORT void JNICALL Java_com_jniwrapper_MemoryManager13_write##Name(JNIEnv *env, jclass cls,     \
        jlong dataBufferPtr, jint byteOffset, jtype value)                                               \
    {                                                                                                    \
        if (!refuse(env, dataBufferPtr)) {                                                               \
            memcpy(ADDRESS(dataBufferPtr, byteOffset), &value, sizeof(value));                           \
        }                                                                                                \
    }                                                                                                    \
    JNIEXPORT jtype JNICALL Java_com_jniwrapper_MemoryManager13_read##Name(JNIEnv *env, jclass cls,     \
        jlong dataBufferPtr, jint byteOffset)                                                            \
    {                                                                                                    \
        jtype value = 0;                                                                                 \
        if (!refuse(env, dataBufferPtr)) {                                                               \
            memcpy(&value, ADDRESS(dataBufferPtr, byteOffset), sizeof(value));                           \
        }                                                                                                \
        return value;                                                                                    \
    }

READ_WRITE(Byte, jbyte)
READ_WRITE(Int16, jshort)
READ_WRITE(Int32, jint)
READ_WRITE(Int64, jlong)

/* Pointers and callback references are native pointers, stored in the platform's pointer size. */
static void write_pointer(JNIEnv *env, jlong dataBufferPtr, jint byteOffset, jlong value)
{
    if (!refuse(env, dataBufferPtr)) {
        void *pointer = (void *) (intptr_t) value;
        memcpy(ADDRESS(dataBufferPtr, byteOffset), &pointer, sizeof(pointer));
    }
}

static jlong read_pointer(JNIEnv *env, jlong dataBufferPtr, jint byteOffset)
{
    void *pointer = NULL;
    if (!refuse(env, dataBufferPtr)) {
        memcpy(&pointer, ADDRESS(dataBufferPtr, byteOffset), sizeof(pointer));
    }
    return (jlong) (intptr_t) pointer;
}

JNIEXPORT void JNICALL Java_com_jniwrapper_MemoryManager13_writePointer(JNIEnv *env, jclass cls,
    jlong dataBufferPtr, jint byteOffset, jlong pointerValue)
{
    write_pointer(env, dataBufferPtr, byteOffset, pointerValue);
}

JNIEXPORT jlong JNICALL Java_com_jniwrapper_MemoryManager13_readPointer(JNIEnv *env, jclass cls,
    jlong dataBufferPtr, jint byteOffset)
{
    return read_pointer(env, dataBufferPtr, byteOffset);
}

JNIEXPORT void JNICALL Java_com_jniwrapper_MemoryManager13_writeCallbackReference(JNIEnv *env, jclass cls,
    jlong dataBufferPtr, jint byteOffset, jlong callbackPointer)
{
    write_pointer(env, dataBufferPtr, byteOffset, callbackPointer);
}

JNIEXPORT jlong JNICALL Java_com_jniwrapper_MemoryManager13_readCallbackReference(JNIEnv *env, jclass cls,
    jlong dataBufferPtr, jint byteOffset)
{
    return read_pointer(env, dataBufferPtr, byteOffset);
}

JNIEXPORT void JNICALL Java_com_jniwrapper_MemoryManager13_writeByteArray(JNIEnv *env, jclass cls,
    jlong dataBufferPtr, jint byteOffset, jbyteArray value, jint valueOffset, jint valueLength)
{
    if (!refuse(env, dataBufferPtr)) {
        (*env)->GetByteArrayRegion(env, value, valueOffset, valueLength, (jbyte *) ADDRESS(dataBufferPtr, byteOffset));
    }
}

JNIEXPORT void JNICALL Java_com_jniwrapper_MemoryManager13_readByteArray(JNIEnv *env, jclass cls,
    jlong dataBufferPtr, jint byteOffset, jbyteArray target, jint targetOffset, jint valueLength)
{
    if (!refuse(env, dataBufferPtr)) {
        (*env)->SetByteArrayRegion(env, target, targetOffset, valueLength, (jbyte *) ADDRESS(dataBufferPtr, byteOffset));
    }
}
