/*
 * Java-side proxy for a COM ILockBytes byte array, the low-level storage under compound files,
 * covering positioned reads and writes, flush, resize, region locking and status on vtable slots 3
 * to 9. Each call goes through invokeStandardVirtualMethod, and byte counts and STATSTG results
 * come back through Pointer.OutOnly wrappers around objects created inside the method.
 */
package com.jniwrapper.win32.com.impl;

import com.jniwrapper.Function;
import com.jniwrapper.Int32;
import com.jniwrapper.Parameter;
import com.jniwrapper.Pointer;
import com.jniwrapper.UInt32;
import com.jniwrapper.win32.com.COMException;
import com.jniwrapper.win32.com.ILockBytes;
import com.jniwrapper.win32.com.IUnknown;
import com.jniwrapper.win32.com.types.CLSID;
import com.jniwrapper.win32.com.types.CY;
import com.jniwrapper.win32.com.types.IID;
import com.jniwrapper.win32.com.types.STATFLAG;
import com.jniwrapper.win32.com.types.STATSTG;

/**
 * Implementation of the ILockBytes interface.
 *
 */
public class ILockBytesImpl extends IUnknownImpl implements ILockBytes
{
/**
 * The string representation of the interface identifier.
 */
    public static final String INTERFACE_IDENTIFIER = "{0000000A-0000-0000-C000-000000000046}";
    private final static IID interfaceId = IUnknownImpl.IIDFromString(INTERFACE_IDENTIFIER);

/**
 * Creates a ILockBytesImpl instance.
 */
    public ILockBytesImpl()
    {
        super();
    }

/**
 * Creates a ILockBytesImpl instance as a copy of parameter <code>iUnknown</code>.
 * @param iUnknown An instance that is used to create new.
 * @throws com.jniwrapper.win32.com.COMException if no interface specified in the parameter is supported.
 */
    public ILockBytesImpl(IUnknownImpl iUnknown) throws COMException
    {
        super(iUnknown);
    }

    public ILockBytesImpl(CLSID classIdentifier, UInt32 classContext) throws COMException
    {
        super(classIdentifier, classContext);
    }

    public ILockBytesImpl(CLSID classIdentifier, IUnknown unkOuter, UInt32 classContext) throws COMException
    {
        super(classIdentifier, unkOuter, classContext);
    }

	/**
	 * Reads cd bytes at offset ulOffset into the buffer pv points to, and pv must address at least
	 * cd bytes. Returns the count actually read, which can be smaller near the end of the data.
	 */
	public Int32 readAt(CY ulOffset, Pointer.Void pv, Int32 cd) throws COMException
	{
        Int32 pcbRead = new Int32();
        invokeStandardVirtualMethod(
            3, Function.STDCALL_CALLING_CONVENTION,
            new Parameter[] {
                ulOffset, pv, cd, pcbRead == null ? PTR_NULL : new Pointer.OutOnly(pcbRead),
            });
        return pcbRead;
	}

	/**
	 * Writes cb bytes from pv at ulOffset and returns the count written. Under the COM contract, a
	 * write past the end grows the array.
	 */
	public Int32 writeAt(CY ulOffset, Pointer.Void pv, Int32 cb) throws COMException
	{
        Int32 pcbWritten = new Int32();
        invokeStandardVirtualMethod(
            4, Function.STDCALL_CALLING_CONVENTION,
            new Parameter[] {
                ulOffset, pv, cb, pcbWritten == null ? PTR_NULL : new Pointer.OutOnly(pcbWritten),
            });
        return pcbWritten;
	}

	public void flush() throws COMException
	{
        invokeStandardVirtualMethod(5, Function.STDCALL_CALLING_CONVENTION, new Parameter[0]);
	}

	/**
	 * Sets the total size to cb, growing or truncating the array.
	 */
	public void setSize(CY cb) throws COMException
	{
        invokeStandardVirtualMethod(6, Function.STDCALL_CALLING_CONVENTION, new Parameter[] {cb});
	}

	public void lockRegion(CY libOffset, CY cb, Int32 dwLockType) throws COMException
	{
        invokeStandardVirtualMethod(7, Function.STDCALL_CALLING_CONVENTION, new Parameter[] {libOffset, cb, dwLockType});
	}

	/**
	 * The offset, size and lock type are expected to match an earlier lockRegion call exactly.
	 */
	public void unlockRegion(CY libOffset, CY cb, Int32 dwLockType) throws COMException
	{
        invokeStandardVirtualMethod(8, Function.STDCALL_CALLING_CONVENTION, new Parameter[] {libOffset, cb, dwLockType});
	}

	/**
	 * Arguments follow the native order, the out STATSTG pointer first and then grfStatFlag, which
	 * chooses whether the name field is filled.
	 */
	public STATSTG stat(STATFLAG grfStatFlag) throws COMException
	{
        STATSTG pstatstg = new STATSTG();
        invokeStandardVirtualMethod(9, Function.STDCALL_CALLING_CONVENTION, new Parameter[]
                                    {
                                        pstatstg == null ? PTR_NULL : new Pointer.OutOnly(pstatstg),
                                        grfStatFlag,
                                    });
        return pstatstg;
	}

	public IID getIID()
    {
        return interfaceId;
    }

    /**
     * New wrapper over the same native pointer, or null when the copy constructor raises
     * COMException.
     */
    public Object clone()
    {
        ILockBytesImpl clone = null;
        try {
            clone = new ILockBytesImpl(this);
        }
        catch (COMException e) {
            // leave it null
        }
        return clone;
    }
}
