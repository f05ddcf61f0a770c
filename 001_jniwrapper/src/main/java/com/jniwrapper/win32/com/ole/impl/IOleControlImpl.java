/*
 * Lets Java drive a COM control through slots 3 to 6: reading its control information and passing
 * it mnemonic messages, ambient-property changes and event freezing. Inputs are passed by value,
 * or as Pointer.Const for the MSG structure. The single result is a CONTROLINFO structure that is
 * allocated here and filled through an OutOnly pointer.
 */
package com.jniwrapper.win32.com.ole.impl;

import com.jniwrapper.Function;
import com.jniwrapper.Parameter;
import com.jniwrapper.Pointer;
import com.jniwrapper.UInt32;
import com.jniwrapper.win32.com.COMException;
import com.jniwrapper.win32.com.IUnknown;
import com.jniwrapper.win32.com.impl.IUnknownImpl;
import com.jniwrapper.win32.com.ole.IOleControl;
import com.jniwrapper.win32.com.ole.types.CONTROLINFO;
import com.jniwrapper.win32.com.ole.types.MSG;
import com.jniwrapper.win32.com.types.CLSID;
import com.jniwrapper.win32.com.types.DispID;
import com.jniwrapper.win32.com.types.IID;
import com.jniwrapper.win32.com.types.VariantBool;

public class IOleControlImpl extends IUnknownImpl implements IOleControl {
  public static final String INTERFACE_IDENTIFIER = "{B196B288-BAB4-101A-B69C-00AA00341D07}";

  private static final IID IID_INTERFACE = IIDFromString(INTERFACE_IDENTIFIER);

  public IOleControlImpl() {
  }

  public IOleControlImpl(IUnknownImpl unk) throws COMException {
    super(unk);
  }

  public IOleControlImpl(CLSID clsid, UInt32 clsctx) throws COMException {
    super(clsid, clsctx);
  }

  public IOleControlImpl(CLSID clsid, IUnknown unkOuter, UInt32 clsctx) throws COMException {
    super(clsid, unkOuter, clsctx);
  }


  public CONTROLINFO getControlInfo() throws COMException {
    // Allocated here and filled by the native method through the OutOnly pointer. The same object
    // is returned.
    CONTROLINFO pCI = new CONTROLINFO();
    invokeStandardVirtualMethod(3, Function.STDCALL_CALLING_CONVENTION,
      new Parameter[]{
        (pCI != null ? new Pointer.OutOnly(pCI) : PTR_NULL),
      });
    return pCI;
  }

  public void onMnemonic(MSG pMsg) throws COMException {
    // The message is passed read-only. A null message is sent as a null pointer.
    invokeStandardVirtualMethod(4, Function.STDCALL_CALLING_CONVENTION,
      new Parameter[]{
        (pMsg != null ? new Pointer.Const(pMsg) : PTR_NULL),
      });
  }

  public void onAmbientPropertyChange(DispID dispid) throws COMException {
    // The dispatch id is passed by value as the only argument.
    invokeStandardVirtualMethod(5, Function.STDCALL_CALLING_CONVENTION,
      new Parameter[]{
        dispid,
      });
  }

  public void freezeEvents(VariantBool bFreeze) throws COMException {
    // bFreeze is passed by value and is not written back.
    invokeStandardVirtualMethod(6, Function.STDCALL_CALLING_CONVENTION,
      new Parameter[]{
        bFreeze,
      });
  }

  public IID getIID() {
    return IID_INTERFACE;
  }

  public Object clone() {
    IOleControlImpl newObject = null;
    try {
      // Wraps the same native object. Any COMException is swallowed, so the result may be null.
      newObject = new IOleControlImpl(this);
    } catch (COMException e) {
      // ignore
    }
    return newObject;
  }
}
