/*
 * Java-side proxy for a COM moniker enumerator, mapping next, skip, reset and a native clone to
 * vtable slots 3 to 6. next returns the native status code in an Int32 and declares no exception.
 * The other three calls go through invokeStandardVirtualMethod and declare COMException.
 */
package com.jniwrapper.win32.com.impl;

import com.jniwrapper.ComplexArray;
import com.jniwrapper.Function;
import com.jniwrapper.Int32;
import com.jniwrapper.Parameter;
import com.jniwrapper.Pointer;
import com.jniwrapper.UInt32;
import com.jniwrapper.win32.com.COMException;
import com.jniwrapper.win32.com.IEnumMoniker;
import com.jniwrapper.win32.com.IUnknown;
import com.jniwrapper.win32.com.types.CLSID;
import com.jniwrapper.win32.com.types.IID;

/**
 * Implementation of the IEnumMoniker interface.
 *
 */
public class IEnumMonikerImpl extends IUnknownImpl implements IEnumMoniker
{
/**
 * The string representation of the interface identifier.
 */
    public static final String INTERFACE_IDENTIFIER = "{00000102-0000-0000-C000-000000000046}";
    private final static IID interfaceId = IUnknownImpl.IIDFromString(INTERFACE_IDENTIFIER);

/**
 * Creates a IEnumMonikerImpl instance.
 */
    public IEnumMonikerImpl()
    {
        super();
    }

/**
 * Creates a IEnumMonikerImpl instance as a copy of parameter <code>iUnknown</code>.
 * @param iUnknown An instance that is used to create new.
 * @throws com.jniwrapper.win32.com.COMException if no interface specified in the parameter is supported.
 */
    public IEnumMonikerImpl(IUnknownImpl iUnknown) throws COMException
    {
        super(iUnknown);
    }

    public IEnumMonikerImpl(CLSID classIdentifier, UInt32 classContext) throws COMException
    {
        super(classIdentifier, classContext);
    }

    public IEnumMonikerImpl(CLSID classIdentifier, IUnknown unkOuter, UInt32 classContext) throws COMException
    {
        super(classIdentifier, unkOuter, classContext);
    }

    /**
     * Reads up to celt monikers into rgelt and writes the count actually read into pceltFetched.
     * Either argument may be null and is then passed as PTR_NULL. The caller must check the
     * returned status, because a short final batch is a normal outcome for an enumerator and not
     * an exception.
     */
    public Int32 next(Int32 celt, ComplexArray rgelt, Int32 pceltFetched)
	{
        Int32 result = new Int32();
        invokeVirtualMethod(
            3, Function.STDCALL_CALLING_CONVENTION, result,
            new Parameter[] {
                celt,
                rgelt == null ? PTR_NULL : new Pointer.OutOnly(rgelt),
                pceltFetched == null ? PTR_NULL : new Pointer.OutOnly(pceltFetched),
            });
        return result;
	}

	public void skip(Int32 celt) throws COMException
	{
        invokeStandardVirtualMethod(4, Function.STDCALL_CALLING_CONVENTION, new Parameter[] {celt});
	}

	public void reset() throws COMException
	{
        invokeStandardVirtualMethod(5, Function.STDCALL_CALLING_CONVENTION);
	}

	/**
	 * Asks the native enumerator for a new one at the same position, written into ppenum. Unlike
	 * clone, which only rewraps this native pointer, the result advances independently of this
	 * object.
	 */
	public IEnumMoniker invokeClone() throws COMException
	{
        IEnumMonikerImpl ppenum = new IEnumMonikerImpl();
        invokeStandardVirtualMethod(6, Function.STDCALL_CALLING_CONVENTION, new Parameter[] {ppenum == null ? PTR_NULL : new Pointer.OutOnly(ppenum)});
        return ppenum;
	}

	public IID getIID()
    {
        return interfaceId;
    }

    /**
     * Returns null instead of throwing when the copy constructor raises COMException.
     */
    public Object clone()
    {
        IEnumMonikerImpl clone = null;
        try {
            clone = new IEnumMonikerImpl(this);
        }
        catch (COMException e) {
            // leave it null
        }
        return clone;
    }
}
