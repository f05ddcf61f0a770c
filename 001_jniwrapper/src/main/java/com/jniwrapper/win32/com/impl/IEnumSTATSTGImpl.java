/*
 * Java-side proxy for a COM enumerator over STATSTG storage-element records, mapping next, skip,
 * reset and clone to vtable slots 3 to 6. next hands back the raw native status in an Int32
 * instead of declaring COMException, so the end of the sequence is detected by checking that
 * value.
 */
package com.jniwrapper.win32.com.impl;

import com.jniwrapper.ComplexArray;
import com.jniwrapper.Function;
import com.jniwrapper.Int32;
import com.jniwrapper.Parameter;
import com.jniwrapper.Pointer;
import com.jniwrapper.UInt32;
import com.jniwrapper.win32.com.COMException;
import com.jniwrapper.win32.com.IEnumSTATSTG;
import com.jniwrapper.win32.com.IUnknown;
import com.jniwrapper.win32.com.types.CLSID;
import com.jniwrapper.win32.com.types.IID;

/**
 * Implementation of the IEnumSTATSTG interface.
 *
 */
public class IEnumSTATSTGImpl extends IUnknownImpl implements IEnumSTATSTG
{
/**
 * The string representation of the interface identifier.
 */
    public static final String INTERFACE_IDENTIFIER = "{0000000D-0000-0000-C000-000000000046}";
    private final static IID interfaceId = IUnknownImpl.IIDFromString(INTERFACE_IDENTIFIER);

/**
 * Creates a IEnumSTATSTGImpl instance.
 */
    public IEnumSTATSTGImpl()
    {
        super();
    }

/**
 * Creates a IEnumSTATSTGImpl instance as a copy of parameter <code>iUnknown</code>.
 * @param iUnknown An instance that is used to create new.
 * @throws com.jniwrapper.win32.com.COMException if no interface specified in the parameter is supported.
 */
    public IEnumSTATSTGImpl(IUnknownImpl iUnknown) throws COMException
    {
        super(iUnknown);
    }

    public IEnumSTATSTGImpl(CLSID classIdentifier, UInt32 classContext) throws COMException
    {
        super(classIdentifier, classContext);
    }

    public IEnumSTATSTGImpl(CLSID classIdentifier, IUnknown unkOuter, UInt32 classContext) throws COMException
    {
        super(classIdentifier, unkOuter, classContext);
    }

    /**
     * rgelt must have room for celt STATSTG entries, and the number actually filled goes to
     * pCeltFetched. A null for either is passed as PTR_NULL, and under the COM contract a null
     * pCeltFetched is allowed only when celt is 1.
     */
    public Int32 next(Int32 celt, ComplexArray rgelt, Int32 pCeltFetched)
	{
        Int32 result = new Int32();
        invokeVirtualMethod(
            3, Function.STDCALL_CALLING_CONVENTION, result,
            new Parameter[] {
                celt,
                rgelt == null ? PTR_NULL : new Pointer.OutOnly(rgelt),
                pCeltFetched == null ? PTR_NULL : new Pointer.OutOnly(pCeltFetched),
            });
        return result;
	}

	/**
	 * Moves the position forward by celt elements without reading them.
	 */
	public void skip(Int32 celt) throws COMException
	{
        invokeStandardVirtualMethod(4, Function.STDCALL_CALLING_CONVENTION, celt);
	}

	public void reset() throws COMException
	{
        invokeStandardVirtualMethod(5, Function.STDCALL_CALLING_CONVENTION);
	}

	/**
	 * Produces a second native enumerator, positioned like this one, that moves independently.
	 * clone below only rewraps the same native pointer.
	 */
	public IEnumSTATSTG invokeClone() throws COMException
	{
        IEnumSTATSTGImpl ppEnum = new IEnumSTATSTGImpl();
        invokeStandardVirtualMethod(6, Function.STDCALL_CALLING_CONVENTION, new Pointer.OutOnly(ppEnum));
        return ppEnum;
	}

	public IID getIID()
    {
        return interfaceId;
    }

    /**
     * Rewraps the same native pointer, and yields null when the copy constructor raises
     * COMException.
     */
    public Object clone()
    {
        IEnumSTATSTGImpl clone = null;
        try {
            clone = new IEnumSTATSTGImpl(this);
        }
        catch (COMException e) {
            // leave it null
        }
        return clone;
    }
}
