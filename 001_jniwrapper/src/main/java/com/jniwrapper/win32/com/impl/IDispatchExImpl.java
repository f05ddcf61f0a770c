/*
 * Java-side proxy for a COM IDispatchEx pointer, adding dynamic member lookup, invocation,
 * deletion and enumeration on top of IDispatchImpl. Each method packs its arguments into a
 * Parameter array and calls invokeStandardVirtualMethod with the native vtable slot, and slots 7
 * to 14 follow the seven inherited IUnknown and IDispatch slots 0 to 6. Results come back through
 * Pointer.OutOnly wrappers around fresh Java objects that the native call fills and the method
 * then returns.
 */
package com.jniwrapper.win32.com.impl;

import com.jniwrapper.Function;
import com.jniwrapper.Parameter;
import com.jniwrapper.Pointer;
import com.jniwrapper.UInt16;
import com.jniwrapper.UInt32;
import com.jniwrapper.win32.com.COMException;
import com.jniwrapper.win32.com.IDispatchEx;
import com.jniwrapper.win32.com.IServiceProvider;
import com.jniwrapper.win32.com.IUnknown;
import com.jniwrapper.win32.com.types.BStr;
import com.jniwrapper.win32.com.types.CLSID;
import com.jniwrapper.win32.com.types.DispID;
import com.jniwrapper.win32.com.types.DispParams;
import com.jniwrapper.win32.com.types.ExcepInfo;
import com.jniwrapper.win32.com.types.IID;
import com.jniwrapper.win32.com.types.LCID;
import com.jniwrapper.win32.com.types.Variant;

/**
 * Implementation of the IDispatchEx interface.
 *
 */
public class IDispatchExImpl extends IDispatchImpl implements IDispatchEx
{
/**
 * The string representation of the interface identifier.
 */
    public static final String INTERFACE_IDENTIFIER = "{A6EF9860-C720-11d0-9337-00A0C90DCAA9}";
    /**
     * Parsed once when the class loads and handed out by getIID as the identifier of this
     * interface.
     */
    private final static IID interfaceId = IUnknownImpl.IIDFromString(INTERFACE_IDENTIFIER);

/**
 * Creates a IDispatchExImpl instance.
 */
    public IDispatchExImpl()
    {
        super();
    }

/**
 * Creates a IDispatchExImpl instance as a copy of parameter <code>iDispatch</code>.
 * @param iDispatch An instance that is used to create new.
 * @throws com.jniwrapper.win32.com.COMException if no interface specified in the parameter is supported.
 */
    public IDispatchExImpl(IUnknownImpl iDispatch) throws COMException
    {
        super(iDispatch);
    }

    public IDispatchExImpl(CLSID classIdentifier, UInt32 classContext) throws COMException
    {
        super(classIdentifier, classContext);
    }

    public IDispatchExImpl(CLSID classIdentifier, IUnknown unkOuter, UInt32 classContext) throws COMException
    {
        super(classIdentifier, unkOuter, classContext);
    }

	/**
	 * Resolves bstrName to a DispID under the grfdex flags, and the native call writes the ID into
	 * ptid through the out pointer before ptid is returned.
	 */
	public DispID getDispID(BStr bstrName, UInt32 grfdex) throws COMException
	{
        DispID ptid = new DispID();
        invokeStandardVirtualMethod(7, Function.STDCALL_CALLING_CONVENTION, new Parameter[] {bstrName, grfdex, new Pointer.OutOnly(ptid)});
        return ptid;
	}

	public void invokeEx(DispID id, LCID lcid, UInt16 wFlags, DispParams dispParams, Variant result,
                         ExcepInfo excepInfo, IServiceProvider serviceProvider)	throws COMException
	{
        // dispParams is wrapped in a plain Pointer because it is input, while result and excepInfo
        // are out-only targets the native method fills. serviceProvider is cast and passed as a
        // Parameter itself.
        invokeStandardVirtualMethod(8, Function.STDCALL_CALLING_CONVENTION,
                      new Parameter[] {id, lcid, wFlags, new Pointer(dispParams), new Pointer.OutOnly(result),
                                       new Pointer.OutOnly(excepInfo), (Parameter) serviceProvider});
	}

	public void deleteMemberByName(BStr bstrName, UInt32 grfdex) throws COMException
	{
        invokeStandardVirtualMethod(9, Function.STDCALL_CALLING_CONVENTION, new Parameter[] {bstrName, grfdex});
	}

	public void deleteMemberByDispID(DispID id) throws COMException
	{
        invokeStandardVirtualMethod(10, Function.STDCALL_CALLING_CONVENTION, new Parameter[] {id});
	}

	/**
	 * Returns the property flags for member id that grfdexFetch selects, written by the native
	 * call into the fresh grfdex.
	 */
	public UInt32 getMemberPropeties(DispID id, UInt32 grfdexFetch) throws COMException
	{
        UInt32 grfdex = new UInt32();
        invokeStandardVirtualMethod(11, Function.STDCALL_CALLING_CONVENTION, new Parameter[] {id, grfdexFetch, new Pointer.OutOnly(grfdex)});
        return grfdex;
	}

	public BStr getMemberName(DispID id) throws COMException
	{
        BStr bstrName = new BStr();
        invokeStandardVirtualMethod(12, Function.STDCALL_CALLING_CONVENTION, new Parameter[] {id, new Pointer.OutOnly(bstrName)});
        return bstrName;
	}

	/**
	 * Steps through the members: pass the previously returned DispID back in as id, and the native
	 * call writes the following one into pid.
	 */
	public DispID getNextrDispID(UInt32 grfdex, DispID id) throws COMException
	{
        DispID pid = new DispID();
        invokeStandardVirtualMethod(13, Function.STDCALL_CALLING_CONVENTION, new Parameter[] {grfdex, id, new Pointer.OutOnly(pid)});
        return pid;
	}

	/**
	 * The parent comes back as a plain IUnknownImpl wrapper filled through the out pointer, not as
	 * any more specific interface type.
	 */
	public IUnknown getNameSpaceParent() throws COMException
	{
        IUnknownImpl unk = new IUnknownImpl();
        invokeStandardVirtualMethod(14, Function.STDCALL_CALLING_CONVENTION, new Parameter[] {new Pointer.OutOnly(unk)});
        return unk;
	}

	public IID getIID()
    {
        return interfaceId;
    }

    /**
     * Wraps the same native interface in a new Java object through the copy constructor, and
     * returns null rather than throwing when that constructor raises COMException.
     */
    public Object clone()
    {
        IDispatchExImpl clone = null;
        try {
            clone = new IDispatchExImpl(this);
        }
        catch (COMException e) {
            // leave it null
        }
        return clone;
    }
}
