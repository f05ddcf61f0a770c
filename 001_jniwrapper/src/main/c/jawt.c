/*
 * jniwrap: the JDK's AWT native interface (util.JAWT), through libjawt.
 */
#include "jniwrap.h"

#include <jawt.h>
#include <stdint.h>

/* Fills awt; when AWT offers no native interface (e.g. headless), throws and returns 0. */
static int get_awt(JNIEnv *env, JAWT *awt)
{
    awt->version = JAWT_VERSION_1_4;
    if (JAWT_GetAWT(env, awt) == JNI_FALSE) {
        if (!(*env)->ExceptionCheck(env)) {
            jw_throw(env, "java/lang/UnsupportedOperationException", "JAWT is not available");
        }
        return 0;
    }
    return 1;
}

JNIEXPORT jlong JNICALL Java_com_jniwrapper_util_JAWT_doGetDrawingSurface(JNIEnv *env, jclass cls, jobject comp)
{
    JAWT awt;
    if (comp == NULL) {
        jw_throw(env, "java/lang/NullPointerException", "component");
        return 0;
    }
    if (!get_awt(env, &awt)) {
        return 0;
    }
    return (jlong) (intptr_t) awt.GetDrawingSurface(env, comp);
}

JNIEXPORT void JNICALL Java_com_jniwrapper_util_JAWT_doFreeDrawingSurface(JNIEnv *env, jclass cls, jlong ds)
{
    JAWT awt;
    if (ds != 0 && get_awt(env, &awt)) {
        awt.FreeDrawingSurface((JAWT_DrawingSurface *) (intptr_t) ds);
    }
}

JNIEXPORT void JNICALL Java_com_jniwrapper_util_JAWT_doLockAWT(JNIEnv *env, jclass cls)
{
    JAWT awt;
    if (get_awt(env, &awt)) {
        awt.Lock(env);
    }
}

JNIEXPORT void JNICALL Java_com_jniwrapper_util_JAWT_doUnlockAWT(JNIEnv *env, jclass cls)
{
    JAWT awt;
    if (get_awt(env, &awt)) {
        awt.Unlock(env);
    }
}

JNIEXPORT jobject JNICALL Java_com_jniwrapper_util_JAWT_doGetComponentFromHandle(JNIEnv *env, jclass cls, jlong handle)
{
    JAWT awt;
    if (!get_awt(env, &awt)) {
        return NULL;
    }
    return awt.GetComponent(env, (void *) (intptr_t) handle);
}
