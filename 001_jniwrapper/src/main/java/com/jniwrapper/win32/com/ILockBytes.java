/*
 * Declares a byte-array storage interface addressed by CY offsets and sizes; reads and writes go
 * through a raw void pointer with an Int32 byte count.
 */
package com.jniwrapper.win32.com;

import com.jniwrapper.Int32;
import com.jniwrapper.Pointer;
import com.jniwrapper.win32.com.types.CY;
import com.jniwrapper.win32.com.types.STATFLAG;
import com.jniwrapper.win32.com.types.STATSTG;

public interface ILockBytes extends IUnknown {
    public static final String INTERFACE_IDENTIFIER = "{0000000A-0000-0000-C000-000000000046}";

    Int32 readAt(CY ulOffset, Pointer.Void pv, Int32 cb) throws COMException;

    Int32 writeAt(CY ulOffset, Pointer.Void pv, Int32 cb) throws COMException;

    void flush() throws COMException;

    void setSize(CY cb) throws COMException;

    /**
     * unlockRegion takes the same offset, length and lock type that were passed to lockRegion.
     */
    void lockRegion(CY libOffset, CY cb, Int32 dwLockType) throws COMException;

    void unlockRegion(CY libOffset, CY cb, Int32 dwLockType) throws COMException;

    STATSTG stat(STATFLAG grfStatFlag) throws COMException;
}
