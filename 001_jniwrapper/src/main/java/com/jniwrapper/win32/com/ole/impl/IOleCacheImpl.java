/*
 * Exposes a COM data cache to Java, with each method mapped to one virtual-table slot from 3 to 7.
 * Arguments are passed in the order the native method expects them. Structures going in are sent
 * as Pointer.Const, and results come back through Pointer.OutOnly into objects created here. Null
 * inputs are replaced by PTR_NULL. The Int32 that cache returns is the connection value that
 * uncache later expects, so a caller must keep it in order to remove that cache entry.
 */
package com.jniwrapper.win32.com.ole.impl;

import com.jniwrapper.Const;
import com.jniwrapper.Function;
import com.jniwrapper.Int32;
import com.jniwrapper.Parameter;
import com.jniwrapper.Pointer;
import com.jniwrapper.UInt32;
import com.jniwrapper.win32.com.COMException;
import com.jniwrapper.win32.com.IUnknown;
import com.jniwrapper.win32.com.impl.IUnknownImpl;
import com.jniwrapper.win32.com.ole.IDataObject;
import com.jniwrapper.win32.com.ole.IEnumSTATDATA;
import com.jniwrapper.win32.com.ole.IOleCache;
import com.jniwrapper.win32.com.ole.types.ADVF;
import com.jniwrapper.win32.com.ole.types.FORMATETC;
import com.jniwrapper.win32.com.ole.types.STGMEDIUM;
import com.jniwrapper.win32.com.types.CLSID;
import com.jniwrapper.win32.com.types.IID;
import com.jniwrapper.win32.com.types.VariantBool;

public class IOleCacheImpl extends IUnknownImpl implements IOleCache {
  public static final String INTERFACE_IDENTIFIER = "{0000011E-0000-0000-C000-000000000046}";

  private static final IID IID_INTERFACE = IIDFromString(INTERFACE_IDENTIFIER);

  public IOleCacheImpl() {
  }

  public IOleCacheImpl(IUnknownImpl unk) throws COMException {
    super(unk);
  }

  public IOleCacheImpl(CLSID clsid, UInt32 clsctx) throws COMException {
    super(clsid, clsctx);
  }

  public IOleCacheImpl(CLSID clsid, IUnknown unkOuter, UInt32 clsctx) throws COMException {
    super(clsid, unkOuter, clsctx);
  }

  public Int32 cache(FORMATETC pformatetc, ADVF advf) throws COMException {
    // Created empty and filled by the native call through the OutOnly pointer. The same object is
    // then returned to the caller as the connection value.
    Int32 pdwConnection = new Int32();
    // The order is the format pointer, then advf by value, then the out pointer for the
    // connection, matching the native signature.
    invokeStandardVirtualMethod(3, Function.STDCALL_CALLING_CONVENTION,
      new Parameter[]{
        (pformatetc != null ? new Pointer.Const(pformatetc) : PTR_NULL),
        advf,
        (pdwConnection != null ? new Pointer.OutOnly(pdwConnection) : PTR_NULL),
      });
    return pdwConnection;
  }

  public void uncache(Int32 dwConnection) throws COMException {
    // The connection value from an earlier cache call is passed by value as the only argument.
    invokeStandardVirtualMethod(4, Function.STDCALL_CALLING_CONVENTION,
      new Parameter[]{
        dwConnection,
      });
  }

  public IEnumSTATDATA enumCache() throws COMException {
    // An empty enumerator wrapper. The native call writes the new enumerator's interface pointer
    // into it, and the caller then uses this object to walk the cached entries.
    IEnumSTATDATAImpl penumSTATDATA = new IEnumSTATDATAImpl();
    invokeStandardVirtualMethod(5, Function.STDCALL_CALLING_CONVENTION,
      new Parameter[]{
        (penumSTATDATA != null ? new Pointer.OutOnly(penumSTATDATA) : PTR_NULL),
      });
    return penumSTATDATA;
  }

  public void initCache(IDataObject pDataObject) throws COMException {
    // The data object goes in as its own interface pointer inside Const, so it is not written
    // back. A null object is sent as a null pointer.
    invokeStandardVirtualMethod(6, Function.STDCALL_CALLING_CONVENTION,
      new Parameter[]{
        (pDataObject != null ? new Const((Parameter) pDataObject) : PTR_NULL),
      });
  }

  public void setData(FORMATETC pformatetc, STGMEDIUM pmedium, VariantBool fRelease) throws COMException {
    // Both structures are passed read-only. fRelease is passed by value as the third argument.
    invokeStandardVirtualMethod(7, Function.STDCALL_CALLING_CONVENTION,
      new Parameter[]{
        (pformatetc != null ? new Pointer.Const(pformatetc) : PTR_NULL),
        (pmedium != null ? new Pointer.Const(pmedium) : PTR_NULL),
        fRelease,
      });
  }

  public IID getIID() {
    return IID_INTERFACE;
  }

  public Object clone() {
    IOleCacheImpl newObject = null;
    try {
      // Wraps the same native object. Any COMException is swallowed, so a failed clone returns
      // null instead of throwing.
      newObject = new IOleCacheImpl(this);
    } catch (COMException e) {
      // ignore
    }
    return newObject;
  }

}
