/*
 * Lets Java work with an OLE document object through slots 3 to 5: creating a view, reading its
 * miscellaneous status flags and enumerating its views. Interface arguments go in as their
 * pointers inside Const, and null is replaced by PTR_NULL. createView and getDocMiscStatus create
 * their own out objects and return them. enumViews instead writes into objects the caller
 * supplies.
 */
package com.jniwrapper.win32.com.ole.impl;

import com.jniwrapper.Const;
import com.jniwrapper.Function;
import com.jniwrapper.Int32;
import com.jniwrapper.Parameter;
import com.jniwrapper.Pointer;
import com.jniwrapper.UInt32;
import com.jniwrapper.win32.com.COMException;
import com.jniwrapper.win32.com.IStream;
import com.jniwrapper.win32.com.IUnknown;
import com.jniwrapper.win32.com.impl.IUnknownImpl;
import com.jniwrapper.win32.com.ole.IEnumOleDocumentViews;
import com.jniwrapper.win32.com.ole.IOleDocument;
import com.jniwrapper.win32.com.ole.IOleDocumentView;
import com.jniwrapper.win32.com.ole.IOleInPlaceSite;
import com.jniwrapper.win32.com.types.CLSID;
import com.jniwrapper.win32.com.types.IID;

public class IOleDocumentImpl extends IUnknownImpl implements IOleDocument {
  public static final String INTERFACE_IDENTIFIER = "{B722BCC5-4E68-101B-A2BC-00AA00404770}";

  private static final IID IID_INTERFACE = IIDFromString(INTERFACE_IDENTIFIER);

  public IOleDocumentImpl() {
  }

  public IOleDocumentImpl(IUnknownImpl unk) throws COMException {
    super(unk);
  }

  public IOleDocumentImpl(CLSID clsid, UInt32 clsctx) throws COMException {
    super(clsid, clsctx);
  }

  public IOleDocumentImpl(CLSID clsid, IUnknown unkOuter, UInt32 clsctx) throws COMException {
    super(clsid, unkOuter, clsctx);
  }

  public IOleDocumentView createView(IOleInPlaceSite pIPSite, IStream pstm, Int32 dwReserved) throws COMException {
    // An empty view wrapper. The native call writes the new view's interface pointer into it, and
    // it is then returned.
    IOleDocumentViewImpl ppView = new IOleDocumentViewImpl();
    // The site and the stream go in as their interface pointers, and either one may be null.
    // dwReserved is passed by value exactly as given.
    invokeStandardVirtualMethod(3, Function.STDCALL_CALLING_CONVENTION,
      new Parameter[]{
        (pIPSite != null ? new Const((Parameter) pIPSite) : PTR_NULL),
        (pstm != null ? new Const((Parameter) pstm) : PTR_NULL),
        dwReserved,
        (ppView != null ? new Pointer.OutOnly(ppView) : PTR_NULL),
      });
    return ppView;
  }

  public Int32 getDocMiscStatus() throws COMException {
    // Filled through the OutOnly pointer and returned as the status flags.
    Int32 pdwStatus = new Int32();
    invokeStandardVirtualMethod(4, Function.STDCALL_CALLING_CONVENTION,
      new Parameter[]{
        (pdwStatus != null ? new Pointer.OutOnly(pdwStatus) : PTR_NULL),
      });
    return pdwStatus;
  }

  public void enumViews(IEnumOleDocumentViews ppEnum, IOleDocumentView ppView) throws COMException {
    // The caller supplies both out objects, and each must be a Parameter or the cast throws
    // ClassCastException. A null argument gives the native side no place to write that result.
    // Nothing is returned, so the results are read from the objects passed in.
    invokeStandardVirtualMethod(5, Function.STDCALL_CALLING_CONVENTION,
      new Parameter[]{
        (ppEnum != null ? new Pointer.OutOnly((Parameter) ppEnum) : PTR_NULL),
        (ppView != null ? new Pointer.OutOnly((Parameter) ppView) : PTR_NULL),
      });
  }

  public IID getIID() {
    return IID_INTERFACE;
  }

  public Object clone() {
    IOleDocumentImpl newObject = null;
    try {
      // Wraps the same native object. Any COMException is ignored, leaving the result null.
      newObject = new IOleDocumentImpl(this);
    } catch (COMException e) {
      // ignore
    }
    return newObject;
  }

}
