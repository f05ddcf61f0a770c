/*
 * Defines a random-access byte stream over Int64 positions: seek moves the pointer relative to a
 * STREAM_SEEK origin and returns the new position, while copyTo, region locking, commit and revert
 * act on that same stream. It declares no read or write method of its own.
 */
package com.jniwrapper.win32.com;

import com.jniwrapper.Int64;
import com.jniwrapper.win32.com.types.LOCKTYPE;
import com.jniwrapper.win32.com.types.STATFLAG;
import com.jniwrapper.win32.com.types.STATSTG;
import com.jniwrapper.win32.com.types.STGC;
import com.jniwrapper.win32.com.types.STREAM_SEEK;

public interface IStream extends IUnknown {
    public static final String INTERFACE_IDENTIFIER = "{0000000C-0000-0000-C000-000000000046}";

    Int64 seek(Int64 dlibMove, STREAM_SEEK origin) throws COMException;

    void setSize(Int64 libNewSize) throws COMException;

    /**
     * bytesRead and bytesWritten are output holders filled with the byte counts actually
     * transferred.
     */
    void copyTo(IStream stream, Int64 numBytes, Int64 bytesRead, Int64 bytesWritten) throws COMException;

    void commit(STGC commitFlags) throws COMException;

    void revert() throws COMException;

    void lockRegion(Int64 libOffset, Int64 bytes, LOCKTYPE lockType) throws COMException;

    void unlockRegion(Int64 libOffset, Int64 bytes, LOCKTYPE lockType) throws COMException;

    STATSTG stat(STATFLAG statType) throws COMException;

    IStream invokeClone() throws COMException;

}
