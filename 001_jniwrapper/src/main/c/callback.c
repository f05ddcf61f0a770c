/*
 * jniwrap: Java callbacks callable from C (Callback). Each instance is a libffi closure whose
 * handler copies the incoming arguments into one buffer, each in a slot of its aligned length,
 * calls Callback.enterPoint(buffer, length) and returns the value at the address it gives back.
 */
#include "jniwrap.h"

#include <pthread.h>
#include <stdint.h>
#include <stdlib.h>
#include <string.h>

typedef struct instance {
    struct instance *next;
    ffi_closure *closure;
    void *code;
    jobject callback;      /* global reference to the Callback */
    ffi_cif cif;
    int count;             /* number of parameters */
    ffi_type **types;      /* count + 1 */
    int *slots;            /* aligned length of each parameter */
    ffi_type *returnType;
    int returnLength;
    int parametersLength;
} instance;

static pthread_mutex_t instances_lock = PTHREAD_MUTEX_INITIALIZER;
static instance *instances;

static jmethodID enterPoint;

static void release(instance *in, JNIEnv *env)
{
    if (in->types != NULL) {
        for (int i = 0; i < in->count; i++) {
            jw_free_type(in->types[i]);
        }
    }
    if (in->returnType != NULL && in->returnType != &ffi_type_void) {
        jw_free_type(in->returnType);
    }
    if (in->callback != NULL && env != NULL) {
        (*env)->DeleteGlobalRef(env, in->callback);
    }
    if (in->closure != NULL) {
        ffi_closure_free(in->closure);
    }
    free(in->types);
    free(in->slots);
    free(in);
}

static void handler(ffi_cif *cif, void *result, void **args, void *data)
{
    instance *in = data;
    JNIEnv *env;
    int attached = 0;

    if ((*jw_vm)->GetEnv(jw_vm, (void **) &env, JNI_VERSION_1_4) != JNI_OK) {
        if ((*jw_vm)->AttachCurrentThreadAsDaemon(jw_vm, (void **) &env, NULL) != JNI_OK) {
            memset(result, 0, in->returnType->size > sizeof(ffi_arg) ? in->returnType->size : sizeof(ffi_arg));
            return;
        }
        attached = 1;
    }

    unsigned char *buffer = calloc(1, in->parametersLength > 0 ? (size_t) in->parametersLength : 1);
    int offset = 0;
    for (int i = 0; i < in->count && buffer != NULL; i++) {
        if (offset + in->slots[i] <= in->parametersLength) {
            memcpy(buffer + offset, args[i], in->types[i]->size);
        }
        offset += in->slots[i];
    }

    jlong returned = 0;
    /* After a callback has thrown, later calls of the same C call do nothing until it returns. */
    if (buffer != NULL && !(*env)->ExceptionCheck(env)) {
        returned = (*env)->CallLongMethod(env, in->callback, enterPoint, (jlong) (intptr_t) buffer,
                                          (jint) in->parametersLength);
    }
    free(buffer);

    memset(result, 0, in->returnType->size > sizeof(ffi_arg) ? in->returnType->size : sizeof(ffi_arg));
    if ((*env)->ExceptionCheck(env)) {
        returned = 0;
        if (attached) {
            (*env)->ExceptionDescribe(env);
            (*env)->ExceptionClear(env);
        }
    }
    if (returned != 0 && in->returnLength > 0) {
        const unsigned char *value = (const unsigned char *) (intptr_t) returned;
        ffi_type *type = in->returnType;
        if (type->type == FFI_TYPE_SINT8 || type->type == FFI_TYPE_SINT16 || type->type == FFI_TYPE_SINT32) {
            /* Small integers are returned widened to an ffi_arg. */
            ffi_sarg wide;
            if (type->type == FFI_TYPE_SINT8) {
                int8_t v; memcpy(&v, value, 1); wide = v;
            } else if (type->type == FFI_TYPE_SINT16) {
                int16_t v; memcpy(&v, value, 2); wide = v;
            } else {
                int32_t v; memcpy(&v, value, 4); wide = v;
            }
            *(ffi_sarg *) result = wide;
        } else {
            memcpy(result, value, type->size < (size_t) in->returnLength ? type->size : (size_t) in->returnLength);
        }
    }

    if (attached) {
        (*jw_vm)->DetachCurrentThread(jw_vm);
    }
}

JNIEXPORT jlong JNICALL Java_com_jniwrapper_Callback_createNativeFunctionInstance(JNIEnv *env, jobject self)
{
    jclass callbackClass = (*env)->FindClass(env, "com/jniwrapper/Callback");
    jclass parameterClass = (*env)->FindClass(env, "com/jniwrapper/Parameter");
    if (callbackClass == NULL || parameterClass == NULL) {
        return 0;
    }
    jfieldID conventionField = (*env)->GetFieldID(env, callbackClass, "callingConvention", "B");
    jfieldID flagsField = (*env)->GetFieldID(env, callbackClass, "_resultFlags", "J");
    jfieldID parametersField = (*env)->GetFieldID(env, callbackClass, "parameters", "[Lcom/jniwrapper/Parameter;");
    jmethodID returnLengthMethod = (*env)->GetMethodID(env, callbackClass, "getReturnValueLength", "()I");
    jmethodID parametersLengthMethod = (*env)->GetMethodID(env, callbackClass, "getParametersLength", "()I");
    jmethodID kindMethod = (*env)->GetMethodID(env, parameterClass, "getKind", "()J");
    jmethodID lengthMethod = (*env)->GetMethodID(env, parameterClass, "getLength", "()I");
    enterPoint = (*env)->GetMethodID(env, callbackClass, "enterPoint", "(JI)J");
    if (conventionField == NULL || flagsField == NULL || parametersField == NULL || returnLengthMethod == NULL
        || parametersLengthMethod == NULL || kindMethod == NULL || lengthMethod == NULL || enterPoint == NULL) {
        return 0;
    }

    jbyte convention = (*env)->GetByteField(env, self, conventionField);
    jlong resultFlags = (*env)->GetLongField(env, self, flagsField);
    jint returnLength = (*env)->CallIntMethod(env, self, returnLengthMethod);
    if ((*env)->ExceptionCheck(env)) {
        return 0;
    }
    jint parametersLength = (*env)->CallIntMethod(env, self, parametersLengthMethod);
    if ((*env)->ExceptionCheck(env)) {
        return 0;
    }
    jobjectArray parameters = (*env)->GetObjectField(env, self, parametersField);
    int count = parameters != NULL ? (*env)->GetArrayLength(env, parameters) : 0;

    instance *in = calloc(1, sizeof(instance));
    if (in == NULL) {
        jw_throw(env, "java/lang/OutOfMemoryError", "callback");
        return 0;
    }
    in->count = count;
    in->returnLength = returnLength;
    in->parametersLength = parametersLength;
    in->types = calloc(count + 1, sizeof(ffi_type *));
    in->slots = calloc(count + 1, sizeof(int));
    if (in->types == NULL || in->slots == NULL) {
        release(in, env);
        jw_throw(env, "java/lang/OutOfMemoryError", "callback");
        return 0;
    }
    for (int i = 0; i < count; i++) {
        jobject parameter = (*env)->GetObjectArrayElement(env, parameters, i);
        jlong kind = (*env)->CallLongMethod(env, parameter, kindMethod);
        jint length = (*env)->CallIntMethod(env, parameter, lengthMethod);
        (*env)->DeleteLocalRef(env, parameter);
        if ((*env)->ExceptionCheck(env)) {
            release(in, env);
            return 0;
        }
        in->slots[i] = jw_align(length);
        in->types[i] = jw_type((int) (kind & 3), length);
        if (in->types[i] == NULL) {
            release(in, env);
            jw_throw(env, "java/lang/OutOfMemoryError", "callback");
            return 0;
        }
    }
    in->returnType = returnLength > 0 ? jw_type((int) (resultFlags & 3), returnLength) : &ffi_type_void;
    if (in->returnType == NULL) {
        release(in, env);
        jw_throw(env, "java/lang/OutOfMemoryError", "callback");
        return 0;
    }
    if (ffi_prep_cif(&in->cif, jw_abi(convention), count, in->returnType, in->types) != FFI_OK) {
        release(in, env);
        jw_throw(env, "com/jniwrapper/FunctionExecutionException", "unsupported callback signature");
        return 0;
    }
    in->closure = ffi_closure_alloc(sizeof(ffi_closure), &in->code);
    if (in->closure == NULL) {
        release(in, env);
        jw_throw(env, "java/lang/OutOfMemoryError", "callback");
        return 0;
    }
    if (ffi_prep_closure_loc(in->closure, &in->cif, handler, in, in->code) != FFI_OK) {
        release(in, env);
        jw_throw(env, "com/jniwrapper/FunctionExecutionException", "cannot create the callback");
        return 0;
    }
    in->callback = (*env)->NewGlobalRef(env, self);

    pthread_mutex_lock(&instances_lock);
    in->next = instances;
    instances = in;
    pthread_mutex_unlock(&instances_lock);
    return (jlong) (intptr_t) in->code;
}

JNIEXPORT void JNICALL Java_com_jniwrapper_Callback_releaseNativeFunctionInstance(JNIEnv *env, jclass cls, jlong address)
{
    instance *found = NULL;
    pthread_mutex_lock(&instances_lock);
    for (instance **at = &instances; *at != NULL; at = &(*at)->next) {
        if ((intptr_t) (*at)->code == (intptr_t) address) {
            found = *at;
            *at = found->next;
            break;
        }
    }
    pthread_mutex_unlock(&instances_lock);
    if (found != NULL) {
        release(found, env);
    }
}
