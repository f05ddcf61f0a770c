/*
 * Wraps a COM container interface that extends the display-name parsing wrapper, adding object
 * enumeration and locking the container. Its own methods use slots 4 and 5, which follow the slot
 * used by the parent interface. Results come back through out pointers into wrappers created here.
 */
package com.jniwrapper.win32.com.ole.impl;

import com.jniwrapper.Function;
import com.jniwrapper.Parameter;
import com.jniwrapper.Pointer;
import com.jniwrapper.UInt32;
import com.jniwrapper.win32.com.COMException;
import com.jniwrapper.win32.com.IEnumUnknown;
import com.jniwrapper.win32.com.IUnknown;
import com.jniwrapper.win32.com.impl.IEnumUnknownImpl;
import com.jniwrapper.win32.com.impl.IUnknownImpl;
import com.jniwrapper.win32.com.ole.IOleContainer;
import com.jniwrapper.win32.com.ole.types.OLECONTF;
import com.jniwrapper.win32.com.types.CLSID;
import com.jniwrapper.win32.com.types.IID;
import com.jniwrapper.win32.com.types.VariantBool;

public class IOleContainerImpl extends IParseDisplayNameImpl implements IOleContainer {
  public static final String INTERFACE_IDENTIFIER = "{0000011B-0000-0000-C000-000000000046}";

  private static final IID IID_INTERFACE = IIDFromString(INTERFACE_IDENTIFIER);

  public IOleContainerImpl() {
  }

  public IOleContainerImpl(IUnknownImpl unk) throws COMException {
    super(unk);
  }

  public IOleContainerImpl(CLSID clsid, UInt32 clsctx) throws COMException {
    super(clsid, clsctx);
  }

  public IOleContainerImpl(CLSID clsid, IUnknown unkOuter, UInt32 clsctx) throws COMException {
    super(clsid, unkOuter, clsctx);
  }

  public IEnumUnknown enumObjects(OLECONTF dwFlags) throws COMException {
    IEnumUnknownImpl ppEnum = new IEnumUnknownImpl();
    // Uses the variable-argument form of invokeStandardVirtualMethod rather than an array. dwFlags
    // is passed by value, and the new enumerator's interface pointer is written into ppEnum, which
    // is then returned.
    invokeStandardVirtualMethod(4, Function.STDCALL_CALLING_CONVENTION, dwFlags, new Pointer.OutOnly(ppEnum));
    return ppEnum;
  }

  public void lockContainer(VariantBool fLock) throws COMException {
    // fLock is passed by value as the only argument.
    invokeStandardVirtualMethod(5, Function.STDCALL_CALLING_CONVENTION,
      new Parameter[]{
        fLock,
      });
  }

  public IID getIID() {
    return IID_INTERFACE;
  }

  public Object clone() {
    IOleContainerImpl newObject = null;
    try {
      // Wraps the same native object. If that throws COMException, the exception is ignored and
      // the result is null.
      newObject = new IOleContainerImpl(this);
    } catch (COMException e) {
      // ignore
    }
    return newObject;
  }

}
