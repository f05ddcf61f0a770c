/*
 * Declares native reads and writes of bytes, 16-, 32- and 64-bit integers, byte ranges, pointers
 * and callback references, each at a native pointer plus a byte offset. The static initializer
 * loads the native library and runs the license check before any of these methods can run.
 */
package com.jniwrapper;

/**
 * Native routines for reading and writing primitive values in native memory.
 */
final class MemoryManager13 {
    static {
        // A LicenseException thrown here aborts class initialization. The first use gets
        // ExceptionInInitializerError and later uses get NoClassDefFoundError, with no retry.
        Library.ensureNativeCode();

        new LicenseChecker();
    }

    protected MemoryManager13() {
    }

    public static native void writeByte(long dataBufferPtr, int byteOffset, byte value)
	    throws MemoryAccessViolationException;

    public static native byte readByte(long dataBufferPtr, int byteOffset)
	    throws MemoryAccessViolationException;

    public static native void writeInt16(long dataBufferPtr, int byteOffset, short value)
	    throws MemoryAccessViolationException;

    public static native short readInt16(long dataBufferPtr, int byteOffset)
	    throws MemoryAccessViolationException;

    public static native void writeInt32(long dataBufferPtr, int byteOffset, int value)
	    throws MemoryAccessViolationException;

    public static native int readInt32(long dataBufferPtr, int byteOffset)
	    throws MemoryAccessViolationException;

    public static native void writeInt64(long dataBufferPtr, int byteOffset, long value)
	    throws MemoryAccessViolationException;

    public static native long readInt64(long dataBufferPtr, int byteOffset)
	    throws MemoryAccessViolationException;

    /**
     * The array variants take an offset and length into the Java array as well as the native byte
     * offset.
     */
    public static native void writeByteArray(long dataBufferPtr, int byteOffset, byte[] value,
                                             int valueOffset, int valueLength)
	    throws MemoryAccessViolationException;

    public static native void readByteArray(long dataBufferPtr, int byteOffset, byte[] target,
                                            int targetOffset, int valueLength)
	    throws MemoryAccessViolationException;

    /**
     * Pointers travel as a Java long whatever the platform pointer size.
     */
    public static native void writePointer(long dataBufferPtr, int byteOffset, long pointerValue)
	    throws MemoryAccessViolationException;

    public static native long readPointer(long dataBufferPtr, int byteOffset)
	    throws MemoryAccessViolationException;

    public static native void writeCallbackReference(long dataBufferPtr, int byteOffset,
	        long callbackPointer) throws MemoryAccessViolationException;

	public static native long readCallbackReference(long dataBufferPtr, int byteOffset)
	        throws MemoryAccessViolationException;
}
