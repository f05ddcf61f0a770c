/*
 * Declares native memory allocation routines. The first use of the class loads the native library
 * and runs the license check, and a failed check makes class initialization fail.
 */
package com.jniwrapper;

import java.nio.ByteBuffer;

/**
 * Native routines for allocating and freeing native memory.
 */
final class MemoryManager {
    static {
        Library.ensureNativeCode();

        new LicenseChecker();
    }

    protected MemoryManager() {
    }

    static native ByteBuffer createBuffer(long dataBufferPtr, int capacity);
    static native long alloc(int sizeInBytes);
    static native void free(long dataBufferPtr);
    static native long realloc(long dataBufferPtr, int newCapacityInBytes);
}
