/*
 * jniwrap: library loading, function lookup and calls (Library, Function), shared helpers.
 */
#include "jniwrap.h"

#include <dlfcn.h>
#include <pthread.h>
#include <stdint.h>
#include <stdlib.h>
#include <string.h>

JavaVM *jw_vm;

JNIEXPORT jint JNICALL JNI_OnLoad(JavaVM *vm, void *reserved)
{
    jw_vm = vm;
    return JNI_VERSION_1_4;
}

void jw_throw(JNIEnv *env, const char *className, const char *message)
{
    jclass cls = (*env)->FindClass(env, className);
    if (cls == NULL) {
        return; /* NoClassDefFoundError is pending */
    }
    if ((*env)->GetMethodID(env, cls, "<init>", "(Ljava/lang/String;)V") != NULL) {
        (*env)->ThrowNew(env, cls, message);
        return;
    }
    (*env)->ExceptionClear(env);
    jmethodID init = (*env)->GetMethodID(env, cls, "<init>", "()V");
    if (init != NULL) {
        jobject e = (*env)->NewObject(env, cls, init);
        if (e != NULL) {
            (*env)->Throw(env, (jthrowable) e);
        }
    }
}

int jw_align(int length)
{
    int arg = length + JW_PARAMETER_ALIGNMENT - 1;
    return arg - arg % JW_PARAMETER_ALIGNMENT;
}

ffi_abi jw_abi(int callingConvention)
{
#if defined(__i386__) && !defined(_WIN64)
    if (callingConvention == JW_STDCALL_CALLING_CONVENTION) {
        return FFI_STDCALL;
    }
#endif
    (void) callingConvention;
    return FFI_DEFAULT_ABI;
}

/* A structure of `length` bytes made of the widest integers that divide it. */
static ffi_type *struct_type(int length)
{
    ffi_type *element;
    int size;
    if (length % 8 == 0) {
        element = &ffi_type_uint64;
        size = 8;
    } else if (length % 4 == 0) {
        element = &ffi_type_uint32;
        size = 4;
    } else if (length % 2 == 0) {
        element = &ffi_type_uint16;
        size = 2;
    } else {
        element = &ffi_type_uint8;
        size = 1;
    }
    int count = length / size;
    ffi_type *type = malloc(sizeof(ffi_type) + (count + 1) * sizeof(ffi_type *));
    if (type == NULL) {
        return NULL;
    }
    ffi_type **elements = (ffi_type **) (type + 1);
    for (int i = 0; i < count; i++) {
        elements[i] = element;
    }
    elements[count] = NULL;
    type->size = 0;
    type->alignment = 0;
    type->type = FFI_TYPE_STRUCT;
    type->elements = elements;
    return type;
}

ffi_type *jw_type(int kind, int length)
{
    if (kind == JW_KIND_SINGLE) {
        return &ffi_type_float;
    }
    if (kind == JW_KIND_FLOAT) {
        if (length <= (int) sizeof(float)) {
            return &ffi_type_float;
        }
        if (length <= (int) sizeof(double)) {
            return &ffi_type_double;
        }
        return &ffi_type_longdouble;
    }
    if (kind == JW_KIND_INTEGER) {
        switch (length) {
        case 1: return &ffi_type_sint8;
        case 2: return &ffi_type_sint16;
        case 4: return &ffi_type_sint32;
        case 8: return &ffi_type_sint64;
        }
    }
    return struct_type(length);
}

void jw_free_type(ffi_type *type)
{
    if (type != NULL && type->type == FFI_TYPE_STRUCT) {
        free(type);
    }
}

/* ------------------------------------------------------------------------------------------- */
/* Library: loaded libraries are known to Java by a small integer, an index into this table + 1. */

static pthread_mutex_t libraries_lock = PTHREAD_MUTEX_INITIALIZER;
static void **libraries;
static int library_count;

static void *library_handle(int libID)
{
    void *handle = NULL;
    pthread_mutex_lock(&libraries_lock);
    if (libID > 0 && libID <= library_count) {
        handle = libraries[libID - 1];
    }
    pthread_mutex_unlock(&libraries_lock);
    return handle;
}

JNIEXPORT jint JNICALL Java_com_jniwrapper_Library_loadLibrary(JNIEnv *env, jclass cls, jstring libraryName)
{
    const char *path = (*env)->GetStringUTFChars(env, libraryName, NULL);
    if (path == NULL) {
        return 0;
    }
    void *handle = dlopen(path, RTLD_NOW | RTLD_LOCAL);
    if (handle == NULL) {
        const char *error = dlerror();
        jw_throw(env, "com/jniwrapper/LibraryNotFoundException", error != NULL ? error : path);
        (*env)->ReleaseStringUTFChars(env, libraryName, path);
        return 0;
    }
    (*env)->ReleaseStringUTFChars(env, libraryName, path);

    int id = 0;
    pthread_mutex_lock(&libraries_lock);
    for (int i = 0; i < library_count; i++) {
        if (libraries[i] == NULL) {
            libraries[i] = handle;
            id = i + 1;
            break;
        }
    }
    if (id == 0) {
        void **grown = realloc(libraries, (library_count + 16) * sizeof(void *));
        if (grown != NULL) {
            libraries = grown;
            memset(libraries + library_count, 0, 16 * sizeof(void *));
            libraries[library_count] = handle;
            id = library_count + 1;
            library_count += 16;
        }
    }
    pthread_mutex_unlock(&libraries_lock);
    if (id == 0) {
        dlclose(handle);
        jw_throw(env, "java/lang/OutOfMemoryError", "library table");
    }
    return id;
}

JNIEXPORT void JNICALL Java_com_jniwrapper_Library_freeLibrary(JNIEnv *env, jclass cls, jint libraryID)
{
    void *handle = NULL;
    pthread_mutex_lock(&libraries_lock);
    if (libraryID > 0 && libraryID <= library_count) {
        handle = libraries[libraryID - 1];
        libraries[libraryID - 1] = NULL;
    }
    pthread_mutex_unlock(&libraries_lock);
    if (handle != NULL) {
        dlclose(handle);
    }
}

/* ------------------------------------------------------------------------------------------- */
/* Function */

JNIEXPORT jlong JNICALL Java_com_jniwrapper_Function_loadFunc(JNIEnv *env, jclass cls, jint libID, jstring funcName)
{
    /* Library ID 0 is the null library: the symbol is looked up in everything loaded. */
    void *handle = libID == 0 ? RTLD_DEFAULT : library_handle(libID);
    if (handle == NULL) {
        jw_throw(env, "com/jniwrapper/NoSuchFunctionException", "library is not loaded");
        return 0;
    }
    const char *name = (*env)->GetStringUTFChars(env, funcName, NULL);
    if (name == NULL) {
        return 0;
    }
    dlerror();
    void *symbol = dlsym(handle, name);
    if (symbol == NULL) {
        jw_throw(env, "com/jniwrapper/NoSuchFunctionException", name);
    }
    (*env)->ReleaseStringUTFChars(env, funcName, name);
    return (jlong) (intptr_t) symbol;
}

JNIEXPORT void JNICALL Java_com_jniwrapper_Function_unloadFunc(JNIEnv *env, jclass cls, jint libID, jlong funcHandle)
{
    /* A symbol address holds no resource of its own; the library keeps it. */
}

/*
 * Calls `function` with the arguments laid out in byteParameters as FunctionCall lays them out:
 * the return value's slot (returnLength bytes) at 0, then each parameter in a slot of lengths[i]
 * bytes. Bits 0-1 of flags give the return value's kind, bits 2i+2 and 2i+3 parameter i's kind.
 * A nonzero `self` is passed before the parameters (the object of a virtual call).
 */
static void invoke(JNIEnv *env, void *function, void *self, jbyte callingConvention,
                   jbyteArray byteParameters, jint byteParametersLength, jint returnLength,
                   jintArray lengthsArray, jlong flags)
{
    jsize count = (*env)->GetArrayLength(env, lengthsArray);
    int extra = self != NULL ? 1 : 0;
    int nargs = count + extra;
    jint *lengths = malloc((count + 1) * sizeof(jint));
    ffi_type **types = calloc(nargs + 1, sizeof(ffi_type *));
    void **values = calloc(nargs + 1, sizeof(void *));
    jbyte *bytes = malloc(byteParametersLength + 1);
    /* Each argument gets an aligned copy of its slot; 16 bytes per slot at least. */
    size_t argsSize = 16;
    ffi_type *returnType = &ffi_type_void;
    unsigned char *args = NULL;
    ffi_cif cif;

    if (lengths == NULL || types == NULL || values == NULL || bytes == NULL) {
        jw_throw(env, "java/lang/OutOfMemoryError", "function call");
        goto done;
    }
    (*env)->GetIntArrayRegion(env, lengthsArray, 0, count, lengths);
    (*env)->GetByteArrayRegion(env, byteParameters, 0, byteParametersLength, bytes);

    for (int i = 0; i < count; i++) {
        argsSize += (lengths[i] + 15) / 16 * 16 + 16;
    }
    args = aligned_alloc(16, (argsSize + 15) / 16 * 16);
    if (args == NULL) {
        jw_throw(env, "java/lang/OutOfMemoryError", "function call");
        goto done;
    }
    memset(args, 0, argsSize);

    size_t at = 0;
    if (self != NULL) {
        types[0] = &ffi_type_pointer;
        memcpy(args, &self, sizeof(void *));
        values[0] = args;
        at = 16;
    }
    int offset = returnLength;
    for (int i = 0; i < count; i++) {
        int kind = i < 31 ? (int) ((flags >> (2 * i + 2)) & 3) : JW_KIND_INTEGER;
        if (offset + lengths[i] > byteParametersLength) {
            jw_throw(env, "com/jniwrapper/FunctionExecutionException", "parameters exceed the buffer");
            goto done;
        }
        types[i + extra] = jw_type(kind, lengths[i]);
        memcpy(args + at, bytes + offset, lengths[i]);
        values[i + extra] = args + at;
        at += (lengths[i] + 15) / 16 * 16;
        offset += lengths[i];
    }
    for (int i = 0; i < nargs; i++) {
        if (types[i] == NULL) {
            jw_throw(env, "java/lang/OutOfMemoryError", "function call");
            goto done;
        }
    }

    int returnKind = (int) (flags & 3);
    if (returnLength > 0) {
        returnType = jw_type(returnKind, returnLength);
        if (returnType == NULL) {
            jw_throw(env, "java/lang/OutOfMemoryError", "function call");
            goto done;
        }
    }

    if (ffi_prep_cif(&cif, jw_abi(callingConvention), nargs, returnType, types) != FFI_OK) {
        jw_throw(env, "com/jniwrapper/FunctionExecutionException", "unsupported function signature");
        goto done;
    }

    /* The return value: at least an ffi_arg, or the structure's size. */
    size_t resultSize = returnType->size > sizeof(ffi_arg) ? returnType->size : sizeof(ffi_arg);
    void *result = aligned_alloc(16, (resultSize + 15) / 16 * 16);
    if (result == NULL) {
        jw_throw(env, "java/lang/OutOfMemoryError", "function call");
        goto done;
    }
    memset(result, 0, resultSize);

    ffi_call(&cif, FFI_FN(function), result, values);

    if ((*env)->ExceptionCheck(env)) {
        /* A callback threw; its exception reaches the caller. */
        free(result);
        goto done;
    }

    if (returnLength > 0) {
        unsigned char value[16];
        unsigned char *from = result;
        if (returnType->type != FFI_TYPE_STRUCT && returnType->type != FFI_TYPE_FLOAT
            && returnType->type != FFI_TYPE_DOUBLE && returnType->type != FFI_TYPE_LONGDOUBLE
            && returnLength < (jint) sizeof(ffi_arg)) {
            /* Small integers come back widened to an ffi_arg. */
            ffi_arg wide = *(ffi_arg *) result;
            int8_t i8 = (int8_t) wide;
            int16_t i16 = (int16_t) wide;
            int32_t i32 = (int32_t) wide;
            switch (returnLength) {
            case 1: memcpy(value, &i8, 1); break;
            case 2: memcpy(value, &i16, 2); break;
            default: memcpy(value, &i32, 4); break;
            }
            from = value;
        }
        (*env)->SetByteArrayRegion(env, byteParameters, 0, returnLength, (jbyte *) from);
    }
    free(result);

done:
    if (types != NULL) {
        for (int i = 0; i < nargs; i++) {
            jw_free_type(types[i]);
        }
    }
    if (returnType != &ffi_type_void) {
        jw_free_type(returnType);
    }
    free(args);
    free(bytes);
    free(values);
    free(types);
    free(lengths);
}

JNIEXPORT void JNICALL Java_com_jniwrapper_Function_invokeCFunc(JNIEnv *env, jclass cls, jint libraryID, jlong funcHandle,
    jbyte callingConvention, jbyteArray byteParameters, jint byteParametersLength, jint returnByteParamIndex,
    jintArray offsets, jlong flags)
{
    if (funcHandle == 0) {
        jw_throw(env, "com/jniwrapper/FunctionExecutionException", "function pointer is null");
        return;
    }
    invoke(env, (void *) (intptr_t) funcHandle, NULL, callingConvention, byteParameters, byteParametersLength,
           returnByteParamIndex, offsets, flags);
}

/* Calls slot virtualTableIndex of the table at *objectPointer, with the object as the first argument. */
JNIEXPORT void JNICALL Java_com_jniwrapper_Function_invokeVirtualFunc(JNIEnv *env, jclass cls, jlong objectPointer,
    jint virtualTableIndex, jbyte callingConvention, jbyteArray byteParameters, jint byteParametersLength,
    jint returnByteParamIndex, jintArray offsets, jlong flags)
{
    void *object = (void *) (intptr_t) objectPointer;
    if (object == NULL || *(void ***) object == NULL) {
        jw_throw(env, "com/jniwrapper/FunctionExecutionException", "object pointer is null");
        return;
    }
    void *function = (*(void ***) object)[virtualTableIndex];
    invoke(env, function, object, callingConvention, byteParameters, byteParametersLength,
           returnByteParamIndex, offsets, flags);
}
