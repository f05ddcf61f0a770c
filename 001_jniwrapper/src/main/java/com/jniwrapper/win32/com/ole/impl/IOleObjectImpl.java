/*
 * Wraps a native OLE object interface, letting Java code set its client site and host names, run
 * verbs, set its extent and register advise sinks. It can also read back its class, user type and
 * status. Each interface method calls one slot of the native virtual method table, numbered 3 to
 * 23 in declaration order after the three IUnknown slots, so reordering or inserting methods
 * shifts every later slot. Inputs go by value, as constant pointers, or as a null pointer when
 * absent. Outputs are empty Java wrappers that the callee fills through pointers and that are then
 * returned.
 */
package com.jniwrapper.win32.com.ole.impl;

import com.jniwrapper.Const;
import com.jniwrapper.Function;
import com.jniwrapper.Int32;
import com.jniwrapper.Parameter;
import com.jniwrapper.Pointer;
import com.jniwrapper.UInt32;
import com.jniwrapper.win32.Rect;
import com.jniwrapper.win32.com.COMException;
import com.jniwrapper.win32.com.IMoniker;
import com.jniwrapper.win32.com.IUnknown;
import com.jniwrapper.win32.com.impl.IMonikerImpl;
import com.jniwrapper.win32.com.impl.IUnknownImpl;
import com.jniwrapper.win32.com.ole.IAdviseSink;
import com.jniwrapper.win32.com.ole.IDataObject;
import com.jniwrapper.win32.com.ole.IEnumOLEVERB;
import com.jniwrapper.win32.com.ole.IEnumSTATDATA;
import com.jniwrapper.win32.com.ole.IOleClientSite;
import com.jniwrapper.win32.com.ole.IOleObject;
import com.jniwrapper.win32.com.ole.types.DVASPECT;
import com.jniwrapper.win32.com.ole.types.MSG;
import com.jniwrapper.win32.com.ole.types.OLECLOSE;
import com.jniwrapper.win32.com.ole.types.OLEGETMONIKER;
import com.jniwrapper.win32.com.ole.types.OLEMISC;
import com.jniwrapper.win32.com.ole.types.OLEWHICHMK;
import com.jniwrapper.win32.com.ole.types.SIZEL;
import com.jniwrapper.win32.com.ole.types.USERCLASSTYPE;
import com.jniwrapper.win32.com.types.BStr;
import com.jniwrapper.win32.com.types.CLSID;
import com.jniwrapper.win32.com.types.IID;
import com.jniwrapper.win32.com.types.VariantBool;
import com.jniwrapper.win32.gdi.LogPalette;

public class IOleObjectImpl extends IUnknownImpl implements IOleObject
{
    /**
     * OleObject interface unique identifier string representation.
     */
    public static final String INTERFACE_IDENTIFIER = "{00000112-0000-0000-C000-000000000046}";

    private static final IID iid = IIDFromString(INTERFACE_IDENTIFIER);

    public IOleObjectImpl()
    {
    }

    public IOleObjectImpl(IUnknownImpl unknown) throws COMException
    {
        super(unknown);
    }

    public IOleObjectImpl(CLSID clsid, UInt32 clsCtx) throws COMException
    {
        super(clsid, clsCtx);
    }

    public IOleObjectImpl(CLSID clsid, IUnknown punkOuter, UInt32 clsCtx) throws COMException
    {
        super(clsid, punkOuter, clsCtx);
    }

    public void setClientSite(IOleClientSite oleClientSite) throws COMException {
        // The site is sent as a constant pointer to its interface, or as a null pointer when null;
        // the cast requires the site object to also be a Parameter.
        invokeStandardVirtualMethod(3, Function.STDCALL_CALLING_CONVENTION, 
        		oleClientSite != null ? new Const((Parameter) oleClientSite) : PTR_NULL
        );
    }

    public IOleClientSite getClientSite() throws COMException {
    	// The wrapper starts empty, and slot 4 writes the site's interface pointer into it through
    	// the out-only pointer.
    	IOleClientSiteImpl oleClientSite = new IOleClientSiteImpl();
        invokeStandardVirtualMethod(4, Function.STDCALL_CALLING_CONVENTION, 
        		oleClientSite != null ? new Pointer.OutOnly(oleClientSite) : PTR_NULL
        );
        return oleClientSite;
    }
    
    public void setHostNames(BStr szContainerApp, BStr szContainerObj) throws COMException {
    	// Both strings are optional and go as BStr parameters, each replaced by a null pointer
    	// when null.
    	invokeStandardVirtualMethod(5, Function.STDCALL_CALLING_CONVENTION, 
    			szContainerApp != null ? szContainerApp : PTR_NULL,
    			szContainerObj != null ? szContainerObj : PTR_NULL);
	}
    
    public void close(OLECLOSE dwSaveOption) throws COMException {
        invokeStandardVirtualMethod(6, Function.STDCALL_CALLING_CONVENTION, 
        		dwSaveOption
        );
	}
    
    public void setMoniker(OLEWHICHMK dwWhichMoniker, IMoniker pmk) throws COMException {
        invokeStandardVirtualMethod(7, Function.STDCALL_CALLING_CONVENTION, 
        		dwWhichMoniker,
        		pmk != null ? new Const((Parameter) pmk) : PTR_NULL
        );
	}
    
    public IMoniker getMoniker(OLEGETMONIKER dwAssign, OLEWHICHMK dwWhichMoniker) throws COMException {
    	IMonikerImpl ppmk = new IMonikerImpl();
        // Arguments follow the native order: the assign option, then the moniker selector, then
        // the out pointer that receives the moniker.
        invokeStandardVirtualMethod(8, Function.STDCALL_CALLING_CONVENTION, 
        		dwAssign,
        		dwWhichMoniker,
        		ppmk != null ? new Pointer.OutOnly(ppmk) : PTR_NULL
        );
        return ppmk;
	}
    
    public void initFromData(IDataObject pDataObject, VariantBool fCreation, Int32 dwReserved) throws COMException {
        // The boolean and the reserved value go by value after the data object pointer, which may
        // be null.
        invokeStandardVirtualMethod(9, Function.STDCALL_CALLING_CONVENTION, 
        		pDataObject != null ? new Const((Parameter) pDataObject) : PTR_NULL,
    			fCreation,
    			dwReserved);
	}
    
    public IDataObject getClipboardData(Int32 dwReserved) throws COMException {
    	IDataObjectImpl ppDataObject = new IDataObjectImpl();
        invokeStandardVirtualMethod(10, Function.STDCALL_CALLING_CONVENTION, 
        		dwReserved,
        		ppDataObject != null ? new Pointer.OutOnly(ppDataObject) : PTR_NULL
        );
        return ppDataObject;
	}
    public void doVerb(Int32 iVerb, MSG lpmsg, IOleClientSite pActiveSite, Int32 lindex, Int32 hwndParent, Rect lprcPosRect) throws COMException {
        // The six arguments follow native order. The message, the active site and the rectangle
        // are each wrapped in a Pointer built with a flag that is true exactly when that value is
        // null. The verb number, the index and the parent window handle go by value as Int32.
        invokeStandardVirtualMethod(11, Function.STDCALL_CALLING_CONVENTION, 
        		iVerb,
           		new Pointer(lpmsg, lpmsg == null),
           		new Pointer((Parameter) pActiveSite, pActiveSite == null),
           		lindex,
           		hwndParent,
           		new Pointer(lprcPosRect, lprcPosRect == null)
        );
    }
    
    public IEnumOLEVERB enumVerbs() throws COMException {
       	IEnumOLEVERBImpl ppenumOleVerb = new IEnumOLEVERBImpl();
        // The enumerator wrapper goes through a plain Pointer, which slot 12 fills before the
        // wrapper is returned.
        invokeStandardVirtualMethod(12, Function.STDCALL_CALLING_CONVENTION, 
        		new Pointer(ppenumOleVerb)
        );
        return ppenumOleVerb;
	}
    
	public void update() throws COMException {
        // Slots 13 and 14 take no arguments besides the interface itself.
        invokeStandardVirtualMethod(13, Function.STDCALL_CALLING_CONVENTION);
	}
	
	public void isUpToDate() throws COMException {
        invokeStandardVirtualMethod(14, Function.STDCALL_CALLING_CONVENTION);
	}
	
	public CLSID getUserClassID() throws COMException {
	    // A fresh CLSID structure receives the class ID that slot 15 writes.
	    CLSID pClsid = new CLSID();
        invokeStandardVirtualMethod(15, Function.STDCALL_CALLING_CONVENTION, 
        		pClsid != null ? new Pointer.OutOnly(pClsid) : PTR_NULL
        );
        return pClsid;
	}
	
	public BStr getUserType(USERCLASSTYPE dwFormOfType) throws COMException {
	    BStr pszUserType = new BStr();
        invokeStandardVirtualMethod(16, Function.STDCALL_CALLING_CONVENTION, 
        		dwFormOfType,
        		pszUserType != null ? new Pointer.OutOnly(pszUserType) : PTR_NULL
        );
        return pszUserType;
	}

	public void setExtent(DVASPECT dwDrawAspect, SIZEL psizel) throws COMException {
        // The size structure is sent as a constant pointer after the aspect; getExtent, one slot
        // later, reads it back into a new SIZEL for the same aspect.
        invokeStandardVirtualMethod(17, Function.STDCALL_CALLING_CONVENTION, 
        		dwDrawAspect,
        		psizel != null? new Pointer.Const(psizel) : PTR_NULL
        );
	}
	
	public SIZEL getExtent(DVASPECT dwDrawAspect) throws COMException {
		SIZEL psizel = new SIZEL();
        invokeStandardVirtualMethod(18, Function.STDCALL_CALLING_CONVENTION, 
        		dwDrawAspect,
        		new Pointer.OutOnly(psizel)
        );
        return psizel;
	}
	
	public Int32 advise(IAdviseSink pAdvSink) throws COMException {
		Int32 pdwConnection = new Int32();
        // The sink is optional. The Int32 written through the out-only pointer is returned, and
        // unadvise takes an Int32 of the same kind by value.
        invokeStandardVirtualMethod(19, Function.STDCALL_CALLING_CONVENTION, 
        		pAdvSink != null ? new Const((Parameter) pAdvSink) : PTR_NULL,
        		new Pointer.OutOnly(pdwConnection)
        );
        return pdwConnection;
	}
	
	public void unadvise(Int32 dwConnection) throws COMException {
        invokeStandardVirtualMethod(20, Function.STDCALL_CALLING_CONVENTION, 
        		dwConnection
        );
	}
	
	public IEnumSTATDATA enumAdvise() throws COMException {
		IEnumSTATDATAImpl ppenumAdvise = new IEnumSTATDATAImpl();
        invokeStandardVirtualMethod(21, Function.STDCALL_CALLING_CONVENTION, 
        		ppenumAdvise != null ? new Pointer.OutOnly(ppenumAdvise) : PTR_NULL
        );
        return ppenumAdvise;
	}
	
	public OLEMISC getMiscStatus(DVASPECT dwAspect) throws COMException {
	    OLEMISC pdwStatus = new OLEMISC();
        // The status object is filled for the given aspect through the out-only pointer and then
        // returned.
        invokeStandardVirtualMethod(22, Function.STDCALL_CALLING_CONVENTION, 
        		dwAspect,
        		pdwStatus != null ? new Pointer.OutOnly(pdwStatus) : PTR_NULL
        );
        return pdwStatus;
	}
	
	public void setColorScheme(LogPalette pLogpal) throws COMException {
        // The palette is optional and goes as a constant pointer, or as a null pointer when null.
        invokeStandardVirtualMethod(23, Function.STDCALL_CALLING_CONVENTION, 
        		pLogpal != null ? new Pointer.Const(pLogpal) : PTR_NULL
        );
	}
	
    public IID getIID()
    {
        return iid;
    }

    public Object clone()
    {
        IOleObjectImpl iUnknown = null;
        try {
            // Wraps this object again through the copying constructor. A COMException there is
            // dropped, and null is returned instead.
            iUnknown = new IOleObjectImpl(this);
        } catch (COMException ignore){}
        return iUnknown;
    }
}
