/*
 * jniwrap: the native half of JNIWrapper (com.jniwrapper). Shared declarations.
 */
#ifndef JNIWRAP_H
#define JNIWRAP_H

#include <jni.h>
#include <ffi.h>
#include <stddef.h>

/* Calling conventions as Function declares them. */
#define JW_DEFAULT_CALLING_CONVENTION 0
#define JW_CDECL_CALLING_CONVENTION 1
#define JW_STDCALL_CALLING_CONVENTION 2

/* Kinds of a value, as Parameter.getKind() gives them (two bits each in the call flags). */
#define JW_KIND_INTEGER 0
#define JW_KIND_FLOAT 1 /* floating point: float, double or long double by its length */
#define JW_KIND_STRUCT 2
#define JW_KIND_SINGLE 3 /* single-precision float in a wider slot */

/* Every parameter slot is padded to this many bytes (PlatformContext.getParameterAlignment). */
#define JW_PARAMETER_ALIGNMENT ((int) sizeof(void *))

extern JavaVM *jw_vm;

/* Throws a new exception of the named class with the message; uses a (String) or a () constructor. */
void jw_throw(JNIEnv *env, const char *className, const char *message);

/* The ffi type of a value of this kind and length; a structure type is allocated (free with jw_free_type). */
ffi_type *jw_type(int kind, int length);
void jw_free_type(ffi_type *type);

/* The ABI for a calling convention byte. */
ffi_abi jw_abi(int callingConvention);

/* Rounds up to the parameter alignment. */
int jw_align(int length);

#endif
