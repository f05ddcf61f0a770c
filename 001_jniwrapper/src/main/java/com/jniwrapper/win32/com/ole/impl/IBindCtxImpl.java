/*
 * Client-side proxy for the COM IBindCtx interface, mapping each method to a vtable slot from 3 to
 * 12 in interface order. Every call goes through invokeStandardVirtualMethod with stdcall, and
 * every method declares COMException. Methods that return an interface create an empty wrapper,
 * pass it as an out-only pointer for the callee to fill, and return that wrapper.
 */
package com.jniwrapper.win32.com.ole.impl;

import com.jniwrapper.Const;
import com.jniwrapper.Function;
import com.jniwrapper.Parameter;
import com.jniwrapper.Pointer;
import com.jniwrapper.UInt32;
import com.jniwrapper.win32.com.COMException;
import com.jniwrapper.win32.com.IEnumString;
import com.jniwrapper.win32.com.IUnknown;
import com.jniwrapper.win32.com.impl.IEnumStringImpl;
import com.jniwrapper.win32.com.impl.IUnknownImpl;
import com.jniwrapper.win32.com.ole.IBindCtx;
import com.jniwrapper.win32.com.ole.IRunningObjectTable;
import com.jniwrapper.win32.com.ole.types.BIND_OPTS;
import com.jniwrapper.win32.com.types.BStr;
import com.jniwrapper.win32.com.types.CLSID;
import com.jniwrapper.win32.com.types.IID;

public class IBindCtxImpl extends IUnknownImpl implements IBindCtx {
  public static final String INTERFACE_IDENTIFIER = "{0000000E-0000-0000-C000-000000000046}";

  /**
   * Parsed once from INTERFACE_IDENTIFIER and returned by getIID.
   */
  private static final IID IID_BIND_CTX = IUnknownImpl.IIDFromString(
      INTERFACE_IDENTIFIER);

  public IBindCtxImpl(){
    super();
  }

  public IBindCtxImpl(IUnknownImpl source) throws COMException {
    super(source);
  }

  public IBindCtxImpl(CLSID clsid, UInt32 context) throws COMException {
    super(clsid, context);
  }

  public IBindCtxImpl(CLSID clsid, IUnknown outer, UInt32 context) throws COMException {
    super(clsid, outer, context);
  }

  public void registerObjectBound(IUnknown p_IUnknown) throws COMException {
    // The interface is wrapped in Const so the callee receives it as an input; null becomes a null
    // pointer.
    invokeStandardVirtualMethod(3, Function.STDCALL_CALLING_CONVENTION,
      new Parameter[] {
        (p_IUnknown == null) ? PTR_NULL : new Const((Parameter)p_IUnknown)
      });
  }

  public void revokeObjectBound(IUnknown p_IUnknown) throws COMException {
    invokeStandardVirtualMethod(4, Function.STDCALL_CALLING_CONVENTION,
      new Parameter[] {
        (p_IUnknown == null) ? PTR_NULL : new Const((Parameter)p_IUnknown)
      });
  }

  public void releaseBoundObjects() throws COMException {
    invokeStandardVirtualMethod(5, Function.STDCALL_CALLING_CONVENTION);
  }

  public void setBindOptions(final BIND_OPTS p_BIND_OPTS) throws COMException {
    // Passed as a const pointer here, while getBindOptions passes a plain pointer the callee
    // writes into.
    invokeStandardVirtualMethod(6, Function.STDCALL_CALLING_CONVENTION,
      new Parameter[] {
        (p_BIND_OPTS == null) ? PTR_NULL : new Pointer.Const(p_BIND_OPTS)
      });
  }

  public void getBindOptions(final BIND_OPTS p_BIND_OPTS) throws COMException {
    invokeStandardVirtualMethod(7, Function.STDCALL_CALLING_CONVENTION,
      new Parameter[] {
        (p_BIND_OPTS == null) ? PTR_NULL : new Pointer(p_BIND_OPTS)
      });
  }

  public IRunningObjectTable getRunningObjectTable() throws COMException {
    // Empty wrapper that the callee fills through the out-only pointer.
    IRunningObjectTableImpl invocationResult = new IRunningObjectTableImpl();

    invokeStandardVirtualMethod(8, Function.STDCALL_CALLING_CONVENTION,
      new Parameter[] {
        (invocationResult == null)
            ? PTR_NULL : new Pointer.OutOnly(invocationResult)
      });

    return invocationResult;
  }

  public void registerObjectParam(BStr param0BStr,
      IUnknown p_IUnknown) throws COMException {
    // The key goes directly as a BStr, and the object as a const interface parameter.
    invokeStandardVirtualMethod(9, Function.STDCALL_CALLING_CONVENTION,
      new Parameter[] {
        (param0BStr == null) ? PTR_NULL : param0BStr,
        (p_IUnknown == null) ? PTR_NULL : new Const((Parameter)p_IUnknown)
      });
  }

  public IUnknown getObjectParam(BStr param0BStr) throws COMException {
    // Returned as a plain IUnknownImpl, so a caller that needs another interface must query it.
    IUnknownImpl invocationResult = new IUnknownImpl();

    invokeStandardVirtualMethod(10, Function.STDCALL_CALLING_CONVENTION,
      new Parameter[] {
        (param0BStr == null) ? PTR_NULL : param0BStr,
        (invocationResult == null)
            ? PTR_NULL : new Pointer.OutOnly(invocationResult)
      });

    return invocationResult;
  }

  public IEnumString enumObjectParam() throws COMException {
    // Enumerator over the registered parameter keys, filled through the out-only pointer.
    IEnumStringImpl invocationResult = new IEnumStringImpl();

    invokeStandardVirtualMethod(11, Function.STDCALL_CALLING_CONVENTION,
      new Parameter[] {
        (invocationResult == null)
            ? PTR_NULL : new Pointer.OutOnly(invocationResult)
      });

    return invocationResult;
  }

  public void revokeObjectParam(BStr p_BStr) throws COMException {
    // A null key is sent as a null pointer.
    invokeStandardVirtualMethod(12, Function.STDCALL_CALLING_CONVENTION,
      new Parameter[] {
        (p_BStr == null) ? PTR_NULL : p_BStr
      });
  }

  public IID getIID(){
    return IID_BIND_CTX;
  }

  /**
   * Wraps the same interface through the copy constructor; returns null if that constructor throws
   * COMException.
   */
  public Object clone() {
    IBindCtxImpl object = null;
    try {
      object = new IBindCtxImpl(this);
    } catch (COMException e) {
    }
    return object;
  }
}
