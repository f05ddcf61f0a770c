/*
 * Lets Java call the methods of an OLE client site through virtual-table slots 3 to 8. Methods
 * with no arguments use the parameter-free overload of invokeStandardVirtualMethod. The two
 * methods that return interfaces first create an empty wrapper, pass it as Pointer.OutOnly so the
 * native side stores the new interface pointer in it, and then return that wrapper. Objects can be
 * created from a CLSID or from a ProgID, or by wrapping an existing IUnknownImpl.
 */
package com.jniwrapper.win32.com.ole.impl;

import com.jniwrapper.Function;
import com.jniwrapper.Parameter;
import com.jniwrapper.Pointer;
import com.jniwrapper.UInt32;
import com.jniwrapper.win32.com.COMException;
import com.jniwrapper.win32.com.COMFunctions;
import com.jniwrapper.win32.com.IMoniker;
import com.jniwrapper.win32.com.IUnknown;
import com.jniwrapper.win32.com.impl.IMonikerImpl;
import com.jniwrapper.win32.com.impl.IUnknownImpl;
import com.jniwrapper.win32.com.ole.IOleClientSite;
import com.jniwrapper.win32.com.ole.IOleContainer;
import com.jniwrapper.win32.com.ole.types.OLEGETMONIKER;
import com.jniwrapper.win32.com.ole.types.OLEWHICHMK;
import com.jniwrapper.win32.com.types.CLSID;
import com.jniwrapper.win32.com.types.IID;
import com.jniwrapper.win32.com.types.VariantBool;

public class IOleClientSiteImpl extends IUnknownImpl implements IOleClientSite {
  public static final String INTERFACE_IDENTIFIER = "{00000118-0000-0000-C000-000000000046}";

  /**
   * Parsed a single time and returned by getIID for every instance.
   */
  private static final IID IID_INTERFACE = IIDFromString(INTERFACE_IDENTIFIER);

  public IOleClientSiteImpl() {
  }

  public IOleClientSiteImpl(IUnknownImpl unk) throws COMException {
    super(unk);
  }

  public IOleClientSiteImpl(CLSID clsid, UInt32 clsctx) throws COMException {
    super(clsid, clsctx);
  }

  public IOleClientSiteImpl(String progId, UInt32 clsctx) {
    // Turns the ProgID into a CLSID with COMFunctions.CLSIDFromProgID before the parent
    // constructor creates the object. Unlike the other constructors, it declares no COMException.
    super(COMFunctions.CLSIDFromProgID(progId), clsctx);
  }

  public IOleClientSiteImpl(CLSID clsid, IUnknown unkOuter, UInt32 clsctx) throws COMException {
    super(clsid, unkOuter, clsctx);
  }

  public void saveObject() throws COMException {
    // Nothing is passed except the interface pointer itself.
    invokeStandardVirtualMethod(3, Function.STDCALL_CALLING_CONVENTION);
  }

  public IMoniker getMoniker(OLEGETMONIKER dwAssign, OLEWHICHMK dwWhichMoniker) throws COMException {
    // An empty moniker wrapper that receives the native out pointer and is then returned.
    IMonikerImpl ppmk = new IMonikerImpl();
    // dwAssign and dwWhichMoniker are passed by value, ahead of the out pointer.
    invokeStandardVirtualMethod(4, Function.STDCALL_CALLING_CONVENTION,
      new Parameter[]{
        dwAssign,
        dwWhichMoniker,
        (ppmk != null ? new Pointer.OutOnly(ppmk) : PTR_NULL),
      });
    return ppmk;
  }

  public IOleContainer getContainer() throws COMException {
    // Typed as IOleContainerImpl, so the returned object already supports the container calls of
    // that class.
    IOleContainerImpl ppContainer = new IOleContainerImpl();
    invokeStandardVirtualMethod(5, Function.STDCALL_CALLING_CONVENTION,
      new Parameter[]{
        (ppContainer != null ? new Pointer.OutOnly(ppContainer) : PTR_NULL),
      });
    return ppContainer;
  }

  public void showObject() throws COMException {
    invokeStandardVirtualMethod(6, Function.STDCALL_CALLING_CONVENTION);
  }

  public void onShowWindow(VariantBool fShow) throws COMException {
    // fShow is passed by value as the only argument.
    invokeStandardVirtualMethod(7, Function.STDCALL_CALLING_CONVENTION,
      new Parameter[]{
        fShow,
      });
  }

  public void requestNewObjectLayout() throws COMException {
    invokeStandardVirtualMethod(8, Function.STDCALL_CALLING_CONVENTION);
  }

  public IID getIID() {
    return IID_INTERFACE;
  }

  public Object clone() {
    IOleClientSiteImpl newObject = null;
    try {
      // Wraps the same native object. If that fails, the exception is dropped and null is
      // returned.
      newObject = new IOleClientSiteImpl(this);
    } catch (COMException e) {
      // ignore
    }
    return newObject;
  }
}
