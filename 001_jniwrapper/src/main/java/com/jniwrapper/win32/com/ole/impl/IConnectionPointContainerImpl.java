/*
 * Client-side proxy for the COM IConnectionPointContainer interface, whose two methods occupy
 * vtable slots 3 and 4 after IUnknown. Each creates an empty wrapper, passes it as an out-only
 * pointer through invokeStandardVirtualMethod with stdcall, and returns it after the call.
 */
package com.jniwrapper.win32.com.ole.impl;

import com.jniwrapper.Function;
import com.jniwrapper.Parameter;
import com.jniwrapper.Pointer;
import com.jniwrapper.UInt32;
import com.jniwrapper.win32.com.COMException;
import com.jniwrapper.win32.com.IUnknown;
import com.jniwrapper.win32.com.impl.IUnknownImpl;
import com.jniwrapper.win32.com.ole.IConnectionPoint;
import com.jniwrapper.win32.com.ole.IConnectionPointContainer;
import com.jniwrapper.win32.com.ole.IEnumConnectionPoints;
import com.jniwrapper.win32.com.types.CLSID;
import com.jniwrapper.win32.com.types.IID;

public class IConnectionPointContainerImpl extends IUnknownImpl
    implements IConnectionPointContainer {
  public static final String INTERFACE_IDENTIFIER = "{B196B284-BAB4-101A-B69C-00AA00341D07}";

  /**
   * Parsed once from INTERFACE_IDENTIFIER and returned by getIID.
   */
  private static final IID IID_CONNECTION_POINT_CONTAINER = IUnknownImpl.IIDFromString(
      INTERFACE_IDENTIFIER);

  public IConnectionPointContainerImpl(){
    super();
  }

  public IConnectionPointContainerImpl(IUnknownImpl source) throws COMException {
    super(source);
  }

  public IConnectionPointContainerImpl(CLSID clsid, UInt32 context) throws COMException {
    super(clsid, context);
  }

  public IConnectionPointContainerImpl(CLSID clsid, IUnknown outer,
      UInt32 context) throws COMException {
    super(clsid, outer, context);
  }

  public IEnumConnectionPoints enumConnectionPoints() throws COMException {
    // Enumerator over the connection points the object exposes.
    IEnumConnectionPointsImpl invocationResult = new IEnumConnectionPointsImpl();

    invokeStandardVirtualMethod(3, Function.STDCALL_CALLING_CONVENTION,
      new Parameter[] {
        (invocationResult == null)
            ? PTR_NULL : new Pointer.OutOnly(invocationResult)
      });

    return invocationResult;
  }

  public IConnectionPoint findConnectionPoint(IID p_IID) throws COMException {
    IConnectionPointImpl invocationResult = new IConnectionPointImpl();

    // The IID is passed as a const pointer, and the returned wrapper is the connection point for
    // that outgoing interface.
    invokeStandardVirtualMethod(4, Function.STDCALL_CALLING_CONVENTION,
      new Parameter[] {
        (p_IID == null) ? PTR_NULL : new Pointer.Const(p_IID),
        (invocationResult == null)
            ? PTR_NULL : new Pointer.OutOnly(invocationResult)
      });

    return invocationResult;
  }

  public IID getIID(){
    return IID_CONNECTION_POINT_CONTAINER;
  }

  /**
   * Wraps the same interface through the copy constructor; returns null if that constructor throws
   * COMException.
   */
  public Object clone() {
    IConnectionPointContainerImpl object = null;
    try {
      object = new IConnectionPointContainerImpl(this);
    } catch (COMException e) {
    }
    return object;
  }
}
