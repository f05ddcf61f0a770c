/*
 * Wraps a native COM link object and maps each method to a fixed slot of its virtual method table.
 * Slots start at 3, because slots 0 to 2 belong to IUnknown, which the class extends directly.
 * Setters pass option and flag values by value, and pass interface or structure inputs as constant
 * pointers; a null argument becomes a null pointer. Getters allocate an empty wrapper, let the
 * native call fill it through an out-only pointer and return that wrapper.
 */
package com.jniwrapper.win32.com.ole.impl;

import com.jniwrapper.Const;
import com.jniwrapper.Function;
import com.jniwrapper.Parameter;
import com.jniwrapper.Pointer;
import com.jniwrapper.UInt32;
import com.jniwrapper.win32.com.COMException;
import com.jniwrapper.win32.com.IMoniker;
import com.jniwrapper.win32.com.IUnknown;
import com.jniwrapper.win32.com.impl.IMonikerImpl;
import com.jniwrapper.win32.com.impl.IUnknownImpl;
import com.jniwrapper.win32.com.ole.IBindCtx;
import com.jniwrapper.win32.com.ole.IOleLink;
import com.jniwrapper.win32.com.ole.types.OLELINKBIND;
import com.jniwrapper.win32.com.ole.types.OLEUPDATE;
import com.jniwrapper.win32.com.types.BStr;
import com.jniwrapper.win32.com.types.CLSID;
import com.jniwrapper.win32.com.types.IID;

public class IOleLinkImpl extends IUnknownImpl implements IOleLink
{
    /**
     * IOleLink interface unique identifier string representation.
     */
    public static final String INTERFACE_IDENTIFIER = "{0000011D-0000-0000-C000-000000000046}";

    private static final IID iid = IIDFromString(INTERFACE_IDENTIFIER);

    public IOleLinkImpl()
    {
    }

    public IOleLinkImpl(IUnknownImpl unknown) throws COMException
    {
        super(unknown);
    }

    public IOleLinkImpl(CLSID clsid, UInt32 clsCtx) throws COMException
    {
        super(clsid, clsCtx);
    }

    public IOleLinkImpl(CLSID clsid, IUnknown punkOuter, UInt32 clsCtx) throws COMException
    {
        super(clsid, punkOuter, clsCtx);
    }

    
    public void setUpdateOptions(OLEUPDATE dwUpdateOpt) throws COMException {
    	// The update option is sent by value, not through a pointer, and getUpdateOptions in the
    	// next slot reads it back.
    	invokeStandardVirtualMethod(3, Function.STDCALL_CALLING_CONVENTION,
        		dwUpdateOpt
        );
	}

    
    public OLEUPDATE getUpdateOptions() throws COMException {
    	OLEUPDATE pdwUpdateOpt = new OLEUPDATE();
    	invokeStandardVirtualMethod(4, Function.STDCALL_CALLING_CONVENTION, 
        		pdwUpdateOpt != null ? new Pointer.OutOnly(pdwUpdateOpt) : PTR_NULL
        );
    	return pdwUpdateOpt;
	}

    public void setSourceMoniker(IMoniker pmk, CLSID rclsid) throws COMException {
    	// Both arguments are optional. The moniker is cast to Parameter and sent as a constant
    	// pointer, the class ID as a pointer to its structure, and either becomes a null pointer
    	// when null.
    	invokeStandardVirtualMethod(5, Function.STDCALL_CALLING_CONVENTION,
    			pmk != null ? new Const((Parameter) pmk) : PTR_NULL,
    			rclsid != null ? new Pointer.Const(rclsid) : PTR_NULL);
	}

	
	public IMoniker getSourceMoniker() throws COMException {
		// The empty moniker wrapper receives the interface pointer that slot 6 writes, and this
		// same object is returned.
		IMonikerImpl ppmk = new IMonikerImpl();
    	invokeStandardVirtualMethod(6, Function.STDCALL_CALLING_CONVENTION, 
    			ppmk != null ? new Pointer.OutOnly(ppmk) : PTR_NULL);
    	return ppmk;
	}

	
	public void setSourceDisplayName(BStr pszStatusText) throws COMException {
    	invokeStandardVirtualMethod(7, Function.STDCALL_CALLING_CONVENTION, 
    			pszStatusText != null ? pszStatusText : PTR_NULL);
	}
	
	public BStr getSourceDisplayName() throws COMException {
		BStr pszDisplayName = new BStr();
    	// The BStr is wrapped in Pointer.OutOnly, as the other getters do, so the callee fills it
    	// in through the out pointer.
    	invokeStandardVirtualMethod(8, Function.STDCALL_CALLING_CONVENTION, 
    			new Pointer.OutOnly(pszDisplayName));
    	return pszDisplayName;
	}
	
	public void bindToSource(OLELINKBIND bindflags, IBindCtx pbc) throws COMException {
    	// The bind flags go by value ahead of the bind context, which may be null.
    	invokeStandardVirtualMethod(9, Function.STDCALL_CALLING_CONVENTION, 
    			bindflags,
    			pbc != null ? new Const((Parameter) pbc) : PTR_NULL);
	}
	
	public void bindIfRunning() throws COMException {
    	// Slots 10 and 12 take no arguments, so only the slot and calling convention are given.
    	invokeStandardVirtualMethod(10, Function.STDCALL_CALLING_CONVENTION);
	}
	public IUnknown getBoundSource() throws COMException {
		// Filled through an out-only pointer in the same way as the moniker getter, but into a
		// plain IUnknown wrapper.
		IUnknownImpl ppunk = new IUnknownImpl();
    	invokeStandardVirtualMethod(11, Function.STDCALL_CALLING_CONVENTION, 
    			ppunk != null ? new Pointer.OutOnly(ppunk) : PTR_NULL);
    	return ppunk;
	}
	public void unbindSource() throws COMException {
    	invokeStandardVirtualMethod(12, Function.STDCALL_CALLING_CONVENTION);
	}
	public void update(IBindCtx pbc) throws COMException {
    	invokeStandardVirtualMethod(13, Function.STDCALL_CALLING_CONVENTION,
    			pbc != null ? new Const((Parameter) pbc) : PTR_NULL);
	}

    public IID getIID()
    {
        return iid;
    }

    public Object clone()
    {
        IOleLinkImpl iUnknown = null;
        try {
            // Builds a new wrapper over this one through the copying constructor. If that
            // constructor throws COMException, the exception is dropped and null is returned.
            iUnknown = new IOleLinkImpl(this);
        } catch (COMException ignore){}
        return iUnknown;
    }
}
