/*
 * Client-side proxy for the COM IAdviseSink interface. Each notification calls the matching vtable
 * slot, 3 to 7 after the three IUnknown slots, through invokeVirtualMethod with stdcall and no
 * return value. Construction and the call mechanism come from IUnknownImpl.
 */
package com.jniwrapper.win32.com.ole.impl;

import com.jniwrapper.Function;
import com.jniwrapper.Int32;
import com.jniwrapper.Parameter;
import com.jniwrapper.Pointer;
import com.jniwrapper.UInt32;
import com.jniwrapper.win32.com.COMException;
import com.jniwrapper.win32.com.IMoniker;
import com.jniwrapper.win32.com.IUnknown;
import com.jniwrapper.win32.com.impl.IUnknownImpl;
import com.jniwrapper.win32.com.ole.IAdviseSink;
import com.jniwrapper.win32.com.ole.types.DVASPECT;
import com.jniwrapper.win32.com.ole.types.FORMATETC;
import com.jniwrapper.win32.com.ole.types.STGMEDIUM;
import com.jniwrapper.win32.com.types.CLSID;
import com.jniwrapper.win32.com.types.IID;

public class IAdviseSinkImpl extends IUnknownImpl implements IAdviseSink {
  public static final String INTERFACE_IDENTIFIER = "{0000010F-0000-0000-C000-000000000046}";

  /**
   * Parsed once from INTERFACE_IDENTIFIER and returned by getIID.
   */
  private static final IID IID_ADVISE_SINK = IUnknownImpl.IIDFromString(
      INTERFACE_IDENTIFIER);

  public IAdviseSinkImpl(){
    super();
  }

  public IAdviseSinkImpl(IUnknownImpl source) throws COMException {
    super(source);
  }

  public IAdviseSinkImpl(CLSID clsid, UInt32 context) throws COMException {
    super(clsid, context);
  }

  public IAdviseSinkImpl(CLSID clsid, IUnknown outer, UInt32 context) throws COMException {
    super(clsid, outer, context);
  }

  public void onDataChange(final FORMATETC p_FORMATETC,
      final STGMEDIUM p_STGMEDIUM) {
    // Null structures are sent as a null pointer; others are passed by const pointer.
    invokeVirtualMethod(3, Function.STDCALL_CALLING_CONVENTION, null,
      new Parameter[] {
        (p_FORMATETC == null) ? PTR_NULL : new Pointer.Const(p_FORMATETC),
        (p_STGMEDIUM == null) ? PTR_NULL : new Pointer.Const(p_STGMEDIUM)
      });
  }

  public void onViewChange(final DVASPECT p_DVASPECT, final Int32 p_Int32) {
    // Both values are passed directly, in declaration order.
    invokeVirtualMethod(4, Function.STDCALL_CALLING_CONVENTION, null,
      new Parameter[] {
        p_DVASPECT, p_Int32
      });
  }

  public void onRename(final IMoniker p_IMoniker) {
    // The moniker is passed as the interface parameter itself; null becomes a null pointer.
    invokeVirtualMethod(5, Function.STDCALL_CALLING_CONVENTION, null,
      new Parameter[] {
        (p_IMoniker == null) ? PTR_NULL : (Parameter)p_IMoniker
      });
  }

  public void onSave()
    {
    invokeVirtualMethod(6, Function.STDCALL_CALLING_CONVENTION, null,
      new Parameter[] {});
  }

  public void onClose()
    {
    invokeVirtualMethod(7, Function.STDCALL_CALLING_CONVENTION, null,
      new Parameter[] {});
  }

  public IID getIID(){
    return IID_ADVISE_SINK;
  }

  /**
   * Wraps the same interface through the copy constructor; returns null if that constructor throws
   * COMException.
   */
  public Object clone() {
    IAdviseSinkImpl object = null;
    try {
      object = new IAdviseSinkImpl(this);
    } catch (COMException e) {
    }
    return object;
  }
}
