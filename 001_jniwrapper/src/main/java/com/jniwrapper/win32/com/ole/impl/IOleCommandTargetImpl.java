/*
 * Lets Java query and run commands on a COM command target through slots 3 and 4. The
 * command-group GUID and the input variant go in as Pointer.Const. The command array, the command
 * text and the output variant use a plain Pointer, so values the native side writes reach the
 * caller's own objects. Neither method returns anything, so callers read their results from the
 * objects they passed in.
 */
package com.jniwrapper.win32.com.ole.impl;

import com.jniwrapper.Function;
import com.jniwrapper.Int32;
import com.jniwrapper.Parameter;
import com.jniwrapper.Pointer;
import com.jniwrapper.UInt32;
import com.jniwrapper.win32.com.COMException;
import com.jniwrapper.win32.com.IUnknown;
import com.jniwrapper.win32.com.impl.IUnknownImpl;
import com.jniwrapper.win32.com.ole.IOleCommandTarget;
import com.jniwrapper.win32.com.ole.types.OLECMD;
import com.jniwrapper.win32.com.ole.types.OLECMDEXECOPT;
import com.jniwrapper.win32.com.ole.types.OLECMDTEXT;
import com.jniwrapper.win32.com.types.CLSID;
import com.jniwrapper.win32.com.types.GUID;
import com.jniwrapper.win32.com.types.IID;
import com.jniwrapper.win32.com.types.Variant;

public class IOleCommandTargetImpl extends IUnknownImpl implements IOleCommandTarget {
  public static final String INTERFACE_IDENTIFIER = "{B722BCCB-4E68-101B-A2BC-00AA00404770}";

  private static final IID IID_INTERFACE = IIDFromString(INTERFACE_IDENTIFIER);

  public IOleCommandTargetImpl() {
  }

  public IOleCommandTargetImpl(IUnknownImpl unk) throws COMException {
    super(unk);
  }

  public IOleCommandTargetImpl(CLSID clsid, UInt32 clsctx) throws COMException {
    super(clsid, clsctx);
  }

  public IOleCommandTargetImpl(CLSID clsid, IUnknown unkOuter, UInt32 clsctx) throws COMException {
    super(clsid, unkOuter, clsctx);
  }

  public void queryStatus(GUID pguidCmdGroup, Int32 cCmds, OLECMD prgCmds, OLECMDTEXT pCmdText) throws COMException {
    // cCmds is passed by value as the number of OLECMD entries that prgCmds points at. prgCmds and
    // pCmdText are plain Pointers, so the status the native side fills in is read back into them.
    invokeStandardVirtualMethod(3, Function.STDCALL_CALLING_CONVENTION,
      new Parameter[]{
        (pguidCmdGroup != null ? new Pointer.Const(pguidCmdGroup) : PTR_NULL),
        cCmds,
        (prgCmds != null ? new Pointer(prgCmds) : PTR_NULL),
        (pCmdText != null ? new Pointer(pCmdText) : PTR_NULL),
      });
  }

  public void exec(GUID pguidCmdGroup, Int32 nCmdID, OLECMDEXECOPT nCmdexecopt, Variant pvaIn, Variant pvaOut) throws COMException {
    // nCmdID and nCmdexecopt are passed by value. pvaIn is passed read-only, while pvaOut is a
    // plain Pointer so any output value lands in the caller's Variant. A null GUID or Variant
    // becomes a null pointer.
    invokeStandardVirtualMethod(4, Function.STDCALL_CALLING_CONVENTION,
      new Parameter[]{
        (pguidCmdGroup != null ? new Pointer.Const(pguidCmdGroup) : PTR_NULL),
        nCmdID,
        nCmdexecopt,
        (pvaIn != null ? new Pointer.Const(pvaIn) : PTR_NULL),
        (pvaOut != null ? new Pointer(pvaOut) : PTR_NULL),
      });
  }


  /**
   * Declared with the fully qualified IID type. It returns the same static object on every call.
   */
  public com.jniwrapper.win32.com.types.IID getIID() {
    return IID_INTERFACE;
  }

  public Object clone() {
    IOleCommandTargetImpl newObject = null;
    try {
      // Wraps the same native object. A COMException is swallowed, and clone then returns null.
      newObject = new IOleCommandTargetImpl(this);
    } catch (COMException e) {
      // ignore
    }
    return newObject;
  }
}
