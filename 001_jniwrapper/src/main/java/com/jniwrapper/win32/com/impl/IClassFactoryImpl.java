package com.jniwrapper.win32.com.impl;

import com.jniwrapper.Const;
import com.jniwrapper.Function;
import com.jniwrapper.Parameter;
import com.jniwrapper.Pointer;
import com.jniwrapper.UInt32;
import com.jniwrapper.win32.com.COMException;
import com.jniwrapper.win32.com.IClassFactory;
import com.jniwrapper.win32.com.IUnknown;
import com.jniwrapper.win32.com.types.CLSID;
import com.jniwrapper.win32.com.types.IID;
import com.jniwrapper.win32.com.types.VariantBool;

/**
 * Implementation of the IClassFactory interface.
 *
 */
public class IClassFactoryImpl extends IUnknownImpl implements IClassFactory
{
/**
 * The string representation of the interface identifier.
 */
    public static final String INTERFACE_IDENTIFIER = "{00000001-0000-0000-C000-000000000046}";
    /**
     * Parsed once when the class loads and shared by every instance through getIID.
     */
    private final static IID interfaceId = IUnknownImpl.IIDFromString(INTERFACE_IDENTIFIER);

/**
 * Creates a IClassFactoryImpl instance.
 */
    public IClassFactoryImpl()
    {
        super();
    }

/**
 * Creates a IClassFactoryImpl instance as a copy of parameter <code>iUnknown</code>.
 * @param iUnknown An instance that is used to create new.
 * @throws com.jniwrapper.win32.com.COMException if no interface specified in the parameter is supported.
 */
    public IClassFactoryImpl(IUnknownImpl iUnknown) throws COMException
    {
        super(iUnknown);
    }

    public IClassFactoryImpl(CLSID classIdentifier, UInt32 classContext) throws COMException
    {
        super(classIdentifier, classContext);
    }

    public IClassFactoryImpl(CLSID classIdentifier, IUnknown unkOuter, UInt32 classContext) throws COMException
    {
        super(classIdentifier, unkOuter, classContext);
    }

	public void createInstance(IUnknown pUnkOuter, IID riid, IUnknown ppvObject) throws COMException
	{
        // Slot 3 follows the three IUnknown slots. A null outer object is sent as a null pointer,
        // and the new interface is written into ppvObject through the out pointer.
        invokeStandardVirtualMethod(3, Function.STDCALL_CALLING_CONVENTION,
                pUnkOuter == null ? (Parameter) PTR_NULL : new Const((Parameter) pUnkOuter),
                new Pointer.Const(riid),
                new Pointer.OutOnly((Parameter) ppvObject));
	}

	public void createInstance(IUnknownImpl pUnkOuter, IUnknownImpl ppvObject) throws COMException
	{
		// The requested IID comes from ppvObject itself, so the created interface matches the
		// wrapper that receives it.
		createInstance(pUnkOuter, ppvObject.getIID(), ppvObject);
	}

	public void lockServer(VariantBool fLock) throws COMException
	{
        invokeStandardVirtualMethod(4, Function.STDCALL_CALLING_CONVENTION, fLock);
	}

	public IID getIID()
    {
        return interfaceId;
    }

    /**
     * Returns null if copying fails, so callers must check the result.
     */
    public Object clone()
    {
        IClassFactoryImpl clone = null;
        try {
            clone = new IClassFactoryImpl(this);
        }
        catch (COMException e) {
            // leave it null
        }
        return clone;
    }
}
