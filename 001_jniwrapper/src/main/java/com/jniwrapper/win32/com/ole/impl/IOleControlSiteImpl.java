/*
 * Lets Java call back into a COM control site through slots 3 to 9. This covers change and focus
 * notifications, in-place locking, accelerator translation, coordinate transforms and showing the
 * property frame. Flag arguments go by value, and the MSG structure goes in as Pointer.Const. The
 * two point structures use plain Pointers so the native side can write into them.
 * getExtendedControl is the only method that returns a value: a dispatch wrapper created here and
 * filled through an out pointer.
 */
package com.jniwrapper.win32.com.ole.impl;

import com.jniwrapper.Function;
import com.jniwrapper.Parameter;
import com.jniwrapper.Pointer;
import com.jniwrapper.UInt32;
import com.jniwrapper.win32.Point;
import com.jniwrapper.win32.com.COMException;
import com.jniwrapper.win32.com.IDispatch;
import com.jniwrapper.win32.com.IUnknown;
import com.jniwrapper.win32.com.impl.IDispatchImpl;
import com.jniwrapper.win32.com.impl.IUnknownImpl;
import com.jniwrapper.win32.com.ole.IOleControlSite;
import com.jniwrapper.win32.com.ole.types.KEYMODIFIERS;
import com.jniwrapper.win32.com.ole.types.MSG;
import com.jniwrapper.win32.com.ole.types.POINTF;
import com.jniwrapper.win32.com.ole.types.XFORMCOORDS;
import com.jniwrapper.win32.com.types.CLSID;
import com.jniwrapper.win32.com.types.IID;
import com.jniwrapper.win32.com.types.VariantBool;

public class IOleControlSiteImpl extends IUnknownImpl implements IOleControlSite {
  public static final String INTERFACE_IDENTIFIER = "{B196B289-BAB4-101A-B69C-00AA00341D07}";

  private static final IID IID_INTERFACE = IIDFromString(INTERFACE_IDENTIFIER);

  public IOleControlSiteImpl() {
  }

  public IOleControlSiteImpl(IUnknownImpl unk) throws COMException {
    super(unk);
  }

  public IOleControlSiteImpl(CLSID clsid, UInt32 clsctx) throws COMException {
    super(clsid, clsctx);
  }

  public IOleControlSiteImpl(CLSID clsid, IUnknown unkOuter,
                             UInt32 clsctx) throws COMException {
    super(clsid, unkOuter, clsctx);
  }

  public void onControlInfoChanged() throws COMException {
    // A notification with no arguments, so the parameter-free overload is used.
    invokeStandardVirtualMethod(3, Function.STDCALL_CALLING_CONVENTION);
  }

  public void lockInPlaceActive(VariantBool fLock) throws COMException {
    // fLock is passed by value in a one-element array.
    invokeStandardVirtualMethod(4, Function.STDCALL_CALLING_CONVENTION, new Parameter[]{fLock});
  }

  public IDispatch getExtendedControl() throws COMException {
    // An empty dispatch wrapper. The native call stores the extended control's interface pointer
    // in it through the OutOnly pointer.
    IDispatchImpl ppDisp = new IDispatchImpl();
    invokeStandardVirtualMethod(5, Function.STDCALL_CALLING_CONVENTION, new Parameter[]{
      ppDisp != null ? new Pointer.OutOnly(ppDisp) : PTR_NULL});
    return ppDisp;
  }

  public void transformCoords(Point pPtlHimetric, POINTF pPtfContainer,
                              XFORMCOORDS dwFlags) throws COMException {
    // Both points are passed as plain Pointers, not as Const, so any coordinates the native side
    // writes appear in the caller's objects. dwFlags goes last by value. A null point is sent as a
    // null pointer.
    invokeStandardVirtualMethod(6, Function.STDCALL_CALLING_CONVENTION,
        new Parameter[]{
          pPtlHimetric != null ? new Pointer(pPtlHimetric) : PTR_NULL,
          pPtfContainer != null ? new Pointer(pPtfContainer) : PTR_NULL,
          dwFlags,
        });
  }


  public void translateAccelerator(MSG pMsg, KEYMODIFIERS grfModifiers) throws COMException {
    // The message is passed read-only, and grfModifiers follows it by value.
    invokeStandardVirtualMethod(7, Function.STDCALL_CALLING_CONVENTION, new Parameter[]{
      pMsg != null ? new Pointer.Const(pMsg) : PTR_NULL,
      grfModifiers});
  }

  public void onFocus(VariantBool fGotFocus) throws COMException {
    // fGotFocus is passed by value as the only argument.
    invokeStandardVirtualMethod(8, Function.STDCALL_CALLING_CONVENTION, new Parameter[]{fGotFocus});
  }

  public void showPropertyFrame() throws COMException {
    // Takes no arguments beyond the interface pointer.
    invokeStandardVirtualMethod(9, Function.STDCALL_CALLING_CONVENTION);
  }

  public IID getIID() {
    return IID_INTERFACE;
  }

  public Object clone() {
    IOleControlSiteImpl newObject = null;
    try {
      // Wraps the same native object. A COMException is swallowed and clone returns null.
      newObject = new IOleControlSiteImpl(this);
    } catch (COMException e) {
      // ignore
    }
    return newObject;
  }
}
