/*
 * Java-side proxy for a COM string enumerator, mapping next, skip, reset and a native clone to
 * vtable slots 3 to 6. next returns the native status as an Int32, so the caller sees a partial or
 * empty batch as a value. The other methods declare COMException through
 * invokeStandardVirtualMethod.
 */
package com.jniwrapper.win32.com.impl;

import com.jniwrapper.ComplexArray;
import com.jniwrapper.Function;
import com.jniwrapper.Int32;
import com.jniwrapper.Parameter;
import com.jniwrapper.Pointer;
import com.jniwrapper.UInt32;
import com.jniwrapper.win32.com.COMException;
import com.jniwrapper.win32.com.IEnumString;
import com.jniwrapper.win32.com.IUnknown;
import com.jniwrapper.win32.com.types.CLSID;
import com.jniwrapper.win32.com.types.IID;

/**
 * Implementation of the IEnumString interface.
 *
 */
public class IEnumStringImpl extends IUnknownImpl implements IEnumString
{
/**
 * The string representation of the interface identifier.
 */
    public static final String INTERFACE_IDENTIFIER = "{00000101-0000-0000-C000-000000000046}";
    private final static IID interfaceId = IUnknownImpl.IIDFromString(INTERFACE_IDENTIFIER);

/**
 * Creates a IEnumStringImpl instance.
 */
    public IEnumStringImpl()
    {
        super();
    }

/**
 * Creates a IEnumStringImpl instance as a copy of parameter <code>iUnknown</code>.
 * @param iUnknown An instance that is used to create new.
 * @throws com.jniwrapper.win32.com.COMException if no interface specified in the parameter is supported.
 */
    public IEnumStringImpl(IUnknownImpl iUnknown) throws COMException
    {
        super(iUnknown);
    }

    public IEnumStringImpl(CLSID classIdentifier, UInt32 classContext) throws COMException
    {
        super(classIdentifier, classContext);
    }

    public IEnumStringImpl(CLSID classIdentifier, IUnknown unkOuter, UInt32 classContext) throws COMException
    {
        super(classIdentifier, unkOuter, classContext);
    }

	/**
	 * Fills rgelt with up to celt string entries and writes the number delivered into
	 * pceltFetched. A null for either becomes PTR_NULL. Fewer strings than celt near the end shows
	 * up only in the returned status and in pceltFetched.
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

	/**
	 * Returns the enumeration to its start, passing an empty Parameter array because the native
	 * method takes no arguments.
	 */
	public void reset() throws COMException
	{
        invokeStandardVirtualMethod(5, Function.STDCALL_CALLING_CONVENTION, new Parameter[0]);
	}

	/**
	 * The native Clone writes a new enumerator into ppenum at the current position, and it then
	 * advances on its own, unlike the rewrapping done by clone.
	 */
	public IEnumString invokeClone() throws COMException
	{
        IEnumStringImpl ppenum = new IEnumStringImpl();
        invokeStandardVirtualMethod(6, Function.STDCALL_CALLING_CONVENTION, new Parameter[] {ppenum == null ? PTR_NULL : new Pointer.OutOnly(ppenum)});
        return ppenum;
	}

	public IID getIID()
    {
        return interfaceId;
    }

    /**
     * Same native pointer in a new wrapper, or null when the copy constructor raises COMException.
     */
    public Object clone()
    {
        IEnumStringImpl clone = null;
        try {
            clone = new IEnumStringImpl(this);
        }
        catch (COMException e) {
            // leave it null
        }
        return clone;
    }
}
