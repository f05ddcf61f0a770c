/*
 * Wraps a COM interface pointer so Java code can hand an object its site and read that site back.
 * Each call goes through invokeStandardVirtualMethod with a virtual-table slot number. Slots 0 to
 * 2 belong to IUnknown, so this interface's two methods use slots 3 and 4. Null arguments are sent
 * to the native side as PTR_NULL.
 */
package com.jniwrapper.win32.com.ole.impl;

import com.jniwrapper.Const;
import com.jniwrapper.Function;
import com.jniwrapper.Parameter;
import com.jniwrapper.Pointer;
import com.jniwrapper.UInt32;
import com.jniwrapper.win32.com.COMException;
import com.jniwrapper.win32.com.IUnknown;
import com.jniwrapper.win32.com.impl.IUnknownImpl;
import com.jniwrapper.win32.com.ole.IObjectWithSite;
import com.jniwrapper.win32.com.types.CLSID;
import com.jniwrapper.win32.com.types.IID;

public class IObjectWithSiteImpl extends IUnknownImpl implements IObjectWithSite {
  public static final String INTERFACE_IDENTIFIER = "{FC4801A3-2BA9-11CF-A229-00AA003D7352}";

  /**
   * Parsed once when the class loads and shared by every instance, so getIID returns the same
   * object each time.
   */
  private static final IID IID_INTERFACE = IIDFromString(INTERFACE_IDENTIFIER);

  public IObjectWithSiteImpl() {
  }

  public IObjectWithSiteImpl(IUnknownImpl unk) throws COMException {
    super(unk);
  }

  public IObjectWithSiteImpl(CLSID clsid, UInt32 clsctx) throws COMException {
    super(clsid, clsctx);
  }

  public IObjectWithSiteImpl(CLSID clsid, IUnknown unkOuter, UInt32 clsctx) throws COMException {
    super(clsid, unkOuter, clsctx);
  }

  public void setSite(IUnknown site) throws COMException {
    // The site goes in as its interface pointer, wrapped in Const so nothing is written back into
    // it. A null site is sent as a null pointer.
    invokeStandardVirtualMethod(3, Function.STDCALL_CALLING_CONVENTION,
      new Parameter[]{
        (site != null ? new Const((Parameter) site) : PTR_NULL),
      });
  }

  public IUnknown getSite(IID riid) throws COMException {
    // Starts empty. The OutOnly pointer lets the native call store the returned interface pointer
    // in it, and this same object is returned.
    IUnknownImpl site = new IUnknownImpl();
    invokeStandardVirtualMethod(4, Function.STDCALL_CALLING_CONVENTION,
      new Parameter[]{
        (riid != null ? new Pointer.Const(riid) : PTR_NULL),
        new Pointer.OutOnly(site)
      });

    return site;
  }

  public IID getIID() {
    return IID_INTERFACE;
  }

  public Object clone() {
    IObjectWithSiteImpl newObject = null;
    try {
      // Wraps the same native object. If that throws COMException, the exception is swallowed and
      // clone returns null.
      newObject = new IObjectWithSiteImpl(this);
    } catch (COMException e) {
      // ignore
    }
    return newObject;
  }
}
