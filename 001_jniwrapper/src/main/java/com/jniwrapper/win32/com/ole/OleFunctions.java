/*
 * Exposes functions exported by the ole32 library as static Java methods, each one a thin
 * marshalling wrapper around a single native call. Every wrapper fetches the lazily created
 * singleton module, looks up the native function by the export name held in the private constant
 * declared just above it, converts its Java arguments into JNIWrapper parameters and invokes it.
 * Wrappers returning Int32 hand the raw native value back without checking it, while all others
 * receive an HResult and pass it to the inherited static checkResult. The singleton is the only
 * shared state, and reference arguments that the code tests for null are replaced by a freshly
 * constructed Handle, so the native call still gets a value in that position.
 */
package com.jniwrapper.win32.com.ole;

import com.jniwrapper.Const;
import com.jniwrapper.Function;
import com.jniwrapper.Int16;
import com.jniwrapper.Int32;
import com.jniwrapper.Parameter;
import com.jniwrapper.Pointer;
import com.jniwrapper.win32.Handle;
import com.jniwrapper.win32.Rect;
import com.jniwrapper.win32.com.COMException;
import com.jniwrapper.win32.com.IMoniker;
import com.jniwrapper.win32.com.IPersistStorage;
import com.jniwrapper.win32.com.IPersistStream;
import com.jniwrapper.win32.com.IStorage;
import com.jniwrapper.win32.com.IStream;
import com.jniwrapper.win32.com.IUnknown;
import com.jniwrapper.win32.com.Module;
import com.jniwrapper.win32.com.ole.impl.IDataObjectImpl;
import com.jniwrapper.win32.com.ole.types.DVASPECT;
import com.jniwrapper.win32.com.ole.types.FORMATETC;
import com.jniwrapper.win32.com.ole.types.MSG;
import com.jniwrapper.win32.com.ole.types.OLECREATE;
import com.jniwrapper.win32.com.ole.types.OLEINPLACEFRAMEINFO;
import com.jniwrapper.win32.com.ole.types.OLEMENUGROUPWIDTHS;
import com.jniwrapper.win32.com.ole.types.OLERENDER;
import com.jniwrapper.win32.com.ole.types.STGMEDIUM;
import com.jniwrapper.win32.com.types.BStr;
import com.jniwrapper.win32.com.types.CLSID;
import com.jniwrapper.win32.com.types.HResult;
import com.jniwrapper.win32.com.types.IID;
import com.jniwrapper.win32.com.types.VariantBool;

/**
 * This module class contains all OLE functions. <br/>
 */
public class OleFunctions extends Module
{

  /**
   * Cached module object, created on first use by getInstance; being static, it is the one object
   * every wrapper in this class calls getFunction on.
   */
  private static OleFunctions instance = null;

  /**
   * Private so that instances come only from getInstance; the Module superclass receives the
   * library name ole32, the library that every export name below refers to.
   */
  private OleFunctions() {
    super("ole32");
  }

  /**
   * Creates the module on the first call and returns that same cached object on every later call,
   * so all static wrappers share it.
   */
  public static OleFunctions getInstance() {
    if (instance == null) {
      instance = new OleFunctions();
    }

    return instance;
  }

  private static final String OLE_GET_ICON_OF_CLASS = "OleGetIconOfClass";
  /**
   * Arguments reach the native function in declaration order: the CLSID named arg1 first, then the
   * BStr named arg0, then arg2, despite what the names suggest. The CLSID is wrapped in
   * Pointer.Const; a null CLSID or BStr is replaced by a new Handle.
   */
  public static Int32 oleGetIconOfClass(CLSID arg1, BStr arg0, Int32 arg2) {
    // Receives the native return value, which is returned as is without checkResult, so the caller
    // must interpret whatever the call produced.
    Int32 res  = new Int32();
    getInstance()
        .getFunction(OLE_GET_ICON_OF_CLASS)
        .invoke(res, arg1 == null ? new Handle() : new Pointer.Const(arg1), arg0 == null ? new Handle() : arg0, arg2);
    return res;
  }

  private static final String OLE_METAFILE_PICT_FROM_ICON_AND_LABEL = "OleMetafilePictFromIconAndLabel";
  /**
   * Four arguments in declaration order: the leading Int32 goes by value, each BStr is passed
   * directly or replaced by a new Handle when null, and the trailing Int32 goes by value. Like the
   * other Int32-returning wrappers it skips checkResult.
   */
  public static Int32 oleMetafilePictFromIconAndLabel(Int32 arg1, BStr arg0, BStr arg2, Int32 arg3) {
    Int32 res  = new Int32();
    getInstance()
        .getFunction(OLE_METAFILE_PICT_FROM_ICON_AND_LABEL)
        .invoke(res, arg1, arg0 == null ? new Handle() : arg0, arg2 == null ? new Handle() : arg2, arg3);
    return res;
  }

  private static final String OLE_SET_CONTAINED_OBJECT = "OleSetContainedObject";
  /**
   * The interface object is cast to Parameter and wrapped in Const, the wrapping used for most
   * interface inputs in this class; a null object becomes a new Handle. The Int32 result is
   * returned unchecked.
   */
  public static Int32 oleSetContainedObject(IUnknown arg0, Int32 arg1) {
    Int32 res  = new Int32();
    getInstance()
        .getFunction(OLE_SET_CONTAINED_OBJECT)
        .invoke(res, arg0 == null ? new Handle() : new Const((Parameter) arg0), arg1);
    return res;
  }

  private static final String OLE_CREATE = "OleCreate";
  /**
   * Seven arguments in declaration order. CLSID and IID go through Pointer.Const, while FORMATETC
   * always goes through a Pointer whose second constructor argument is true exactly when the
   * structure is null, instead of a Handle substitute. The IUnknown arg6 is wrapped in
   * Pointer.OutOnly with no null substitution, marking the slot the native call writes into.
   */
  public static void oleCreate(CLSID arg0, IID arg1, OLERENDER arg2, FORMATETC arg3, IOleClientSite arg4, IStorage arg5, IUnknown arg6)
          throws COMException
  {
    // The Function is looked up by its export name on every call; this class keeps no cached
    // Function objects of its own.
    Function function = getInstance().getFunction(OLE_CREATE);
    HResult  hr = new HResult();
    function.invoke(hr, new Parameter[]{
         arg0 == null ? new Handle() : new Pointer.Const(arg0),
         arg1 == null ? new Handle() : new Pointer.Const(arg1),
         arg2,
         new Pointer(arg3, arg3 == null),
         arg4 == null ? new Handle() : new Const((Parameter) arg4),
         arg5 == null ? new Handle() : new Const((Parameter) arg5),
         new Pointer.OutOnly((Parameter) arg6),
    });
    // Runs only after invoke returns; checkResult examines the HResult the native call wrote, so
    // failure handling lives there rather than in this method.
    checkResult(hr);
  }

  private static final String OLE_CREATE_EX = "OleCreateEx";
  /**
   * Twelve arguments forwarded in declaration order. The Int32 arg4 goes by value, while arg5 goes
   * through Pointer.Const and arg8 through Pointer.OutOnly, each replaced by a new Handle when
   * null. The final Pointer.Void is the caller's own object, passed untouched.
   */
  public static void oleCreateEx(CLSID arg0, IID arg1, OLECREATE arg2, OLERENDER arg3, Int32 arg4, Int32 arg5, FORMATETC arg6, IAdviseSink arg7, Int32 arg8, IOleClientSite arg9, IStorage arg10, Pointer.Void arg11)
          throws COMException
  {
    Function function = getInstance().getFunction(OLE_CREATE_EX);
    HResult  hr = new HResult();
    function.invoke(hr, new Parameter[]{
         arg0 == null ? new Handle() : new Pointer.Const(arg0),
         arg1 == null ? new Handle() : new Pointer.Const(arg1),
         arg2,
         arg3,
         arg4,
         arg5 == null ? new Handle() : new Pointer.Const(arg5),
         arg6 == null ? new Handle() : new Pointer.Const(arg6),
         arg7 == null ? new Handle() : new Const((Parameter) arg7),
         arg8 == null ? new Handle() : new Pointer.OutOnly(arg8),
         arg9 == null ? new Handle() : new Const((Parameter) arg9),
         arg10 == null ? new Handle() : new Const((Parameter) arg10),
         arg11,
    });
    checkResult(hr);
  }

  private static final String OLE_CREATE_FROM_DATA = "OleCreateFromData";
  /**
   * Starts from an IDataObject wrapped in Const rather than a CLSID. Unlike oleCreate, FORMATETC
   * here uses Pointer.Const with a Handle for null, and the last slot takes the caller's
   * Pointer.Void directly.
   */
  public static void oleCreateFromData(IDataObject arg0, IID arg1, OLERENDER arg2, FORMATETC arg3, IOleClientSite arg4, IStorage arg5, Pointer.Void arg6)
          throws COMException
  {
    Function function = getInstance().getFunction(OLE_CREATE_FROM_DATA);
    HResult  hr = new HResult();
    function.invoke(hr, new Parameter[]{
         arg0 == null ? new Handle() : new Const((Parameter) arg0),
         arg1 == null ? new Handle() : new Pointer.Const(arg1),
         arg2,
         arg3 == null ? new Handle() : new Pointer.Const(arg3),
         arg4 == null ? new Handle() : new Const((Parameter) arg4),
         arg5 == null ? new Handle() : new Const((Parameter) arg5),
         arg6,
    });
    checkResult(hr);
  }

  private static final String OLE_CREATE_FROM_DATA_EX = "OleCreateFromDataEx";
  /**
   * Same twelve-slot layout as oleCreateEx, with the IDataObject in the first position instead of
   * a CLSID pointer; nulls become new Handles slot by slot.
   */
  public static void oleCreateFromDataEx(IDataObject arg0, IID arg1, OLECREATE arg2, OLERENDER arg3, Int32 arg4, Int32 arg5, FORMATETC arg6, IAdviseSink arg7, Int32 arg8, IOleClientSite arg9, IStorage arg10, Pointer.Void arg11)
          throws COMException
  {
    Function function = getInstance().getFunction(OLE_CREATE_FROM_DATA_EX);
    HResult  hr = new HResult();
    function.invoke(hr, new Parameter[]{
         arg0 == null ? new Handle() : new Const((Parameter) arg0),
         arg1 == null ? new Handle() : new Pointer.Const(arg1),
         arg2,
         arg3,
         arg4,
         arg5 == null ? new Handle() : new Pointer.Const(arg5),
         arg6 == null ? new Handle() : new Pointer.Const(arg6),
         arg7 == null ? new Handle() : new Const((Parameter) arg7),
         arg8 == null ? new Handle() : new Pointer.OutOnly(arg8),
         arg9 == null ? new Handle() : new Const((Parameter) arg9),
         arg10 == null ? new Handle() : new Const((Parameter) arg10),
         arg11,
    });
    checkResult(hr);
  }

  private static final String OLE_CREATE_LINK_FROM_DATA = "OleCreateLinkFromData";
  /**
   * The arg3 Pointer.Void sits where oleCreateFromData passes a FORMATETC and is forwarded as
   * given, with no null substitution; arg6 is likewise passed through unchanged.
   */
  public static void oleCreateLinkFromData(IDataObject arg0, IID arg1, OLERENDER arg2, Pointer.Void arg3, IOleClientSite arg4, IStorage arg5, Pointer.Void arg6)
          throws COMException
  {
    Function function = getInstance().getFunction(OLE_CREATE_LINK_FROM_DATA);
    HResult  hr = new HResult();
    function.invoke(hr, new Parameter[]{
         arg0 == null ? new Handle() : new Const((Parameter) arg0),
         arg1 == null ? new Handle() : new Pointer.Const(arg1),
         arg2,
         arg3,
         arg4 == null ? new Handle() : new Const((Parameter) arg4),
         arg5 == null ? new Handle() : new Const((Parameter) arg5),
         arg6,
    });
    checkResult(hr);
  }

  private static final String OLE_CREATE_LINK_FROM_DATA_EX = "OleCreateLinkFromDataEx";
  /**
   * Twelve slots in declaration order. arg6 is a raw Pointer.Void forwarded as is, while the Int32
   * values arg5 and arg8 are wrapped in pointer parameters when present and replaced by a new
   * Handle when null.
   */
  public static void oleCreateLinkFromDataEx(IDataObject arg0, IID arg1, OLECREATE arg2, OLERENDER arg3, Int32 arg4, Int32 arg5, Pointer.Void arg6, IAdviseSink arg7, Int32 arg8, IOleClientSite arg9, IStorage arg10, Pointer.Void arg11)
          throws COMException
  {
    Function function = getInstance().getFunction(OLE_CREATE_LINK_FROM_DATA_EX);
    HResult  hr = new HResult();
    function.invoke(hr, new Parameter[]{
         arg0 == null ? new Handle() : new Const((Parameter) arg0),
         arg1 == null ? new Handle() : new Pointer.Const(arg1),
         arg2,
         arg3,
         arg4,
         arg5 == null ? new Handle() : new Pointer.Const(arg5),
         arg6,
         arg7 == null ? new Handle() : new Const((Parameter) arg7),
         arg8 == null ? new Handle() : new Pointer(arg8),
         arg9 == null ? new Handle() : new Const((Parameter) arg9),
         arg10 == null ? new Handle() : new Const((Parameter) arg10),
         arg11,
    });
    checkResult(hr);
  }

  private static final String OLE_CREATE_STATIC_FROM_DATA = "OleCreateStaticFromData";
  /**
   * Same seven-slot marshalling as oleCreateLinkFromData with only the export name differing, so a
   * change to the parameter layout of one applies equally to the other.
   */
  public static void oleCreateStaticFromData(IDataObject arg0, IID arg1, OLERENDER arg2, Pointer.Void arg3, IOleClientSite arg4, IStorage arg5, Pointer.Void arg6)
          throws COMException
  {
    Function function = getInstance().getFunction(OLE_CREATE_STATIC_FROM_DATA);
    HResult  hr = new HResult();
    function.invoke(hr, new Parameter[]{
         arg0 == null ? new Handle() : new Const((Parameter) arg0),
         arg1 == null ? new Handle() : new Pointer.Const(arg1),
         arg2,
         arg3,
         arg4 == null ? new Handle() : new Const((Parameter) arg4),
         arg5 == null ? new Handle() : new Const((Parameter) arg5),
         arg6,
    });
    checkResult(hr);
  }

  private static final String OLE_CREATE_LINK = "OleCreateLink";
  /**
   * A moniker, not a data object, fills the first slot via Const; the remaining six slots follow
   * the oleCreateLinkFromData layout.
   */
  public static void oleCreateLink(IMoniker arg0, IID arg1, OLERENDER arg2, Pointer.Void arg3, IOleClientSite arg4, IStorage arg5, Pointer.Void arg6)
          throws COMException
  {
    Function function = getInstance().getFunction(OLE_CREATE_LINK);
    HResult  hr = new HResult();
    function.invoke(hr, new Parameter[]{
         arg0 == null ? new Handle() : new Const((Parameter) arg0),
         arg1 == null ? new Handle() : new Pointer.Const(arg1),
         arg2,
         arg3,
         arg4 == null ? new Handle() : new Const((Parameter) arg4),
         arg5 == null ? new Handle() : new Const((Parameter) arg5),
         arg6,
    });
    checkResult(hr);
  }

  private static final String OLE_CREATE_LINK_EX = "OleCreateLinkEx";
  /**
   * Moniker form of the twelve-slot Ex layout; arg8 goes through Pointer.OutOnly when present and
   * a new Handle otherwise.
   */
  public static void oleCreateLinkEx(IMoniker arg0, IID arg1, OLECREATE arg2, OLERENDER arg3, Int32 arg4, Int32 arg5, Pointer.Void arg6, IAdviseSink arg7, Int32 arg8, IOleClientSite arg9, IStorage arg10, Pointer.Void arg11)
          throws COMException
  {
    Function function = getInstance().getFunction(OLE_CREATE_LINK_EX);
    HResult  hr = new HResult();
    function.invoke(hr, new Parameter[]{
         arg0 == null ? new Handle() : new Const((Parameter) arg0),
         arg1 == null ? new Handle() : new Pointer.Const(arg1),
         arg2,
         arg3,
         arg4,
         arg5 == null ? new Handle() : new Pointer.Const(arg5),
         arg6,
         arg7 == null ? new Handle() : new Const((Parameter) arg7),
         arg8 == null ? new Handle() : new Pointer.OutOnly(arg8),
         arg9 == null ? new Handle() : new Const((Parameter) arg9),
         arg10 == null ? new Handle() : new Const((Parameter) arg10),
         arg11,
    });
    checkResult(hr);
  }

  private static final String OLE_CREATE_LINK_TO_FILE = "OleCreateLinkToFile";
  /**
   * The file name BStr is passed directly as a parameter, not through Pointer.Const, and is
   * replaced by a new Handle when null.
   */
  public static void oleCreateLinkToFile(BStr arg0, IID arg1, OLERENDER arg2, Pointer.Void arg3, IOleClientSite arg4, IStorage arg5, Pointer.Void arg6)
          throws COMException
  {
    Function function = getInstance().getFunction(OLE_CREATE_LINK_TO_FILE);
    HResult  hr = new HResult();
    function.invoke(hr, new Parameter[]{
         arg0 == null ? new Handle() : arg0,
         arg1 == null ? new Handle() : new Pointer.Const(arg1),
         arg2,
         arg3,
         arg4 == null ? new Handle() : new Const((Parameter) arg4),
         arg5 == null ? new Handle() : new Const((Parameter) arg5),
         arg6,
    });
    checkResult(hr);
  }

  private static final String OLE_CREATE_LINK_TO_FILE_EX = "OleCreateLinkToFileEx";
  /**
   * File-name form of the link wrappers: the BStr comes first, then the same eleven slots, in the
   * same order, as oleCreateLinkEx.
   */
  public static void oleCreateLinkToFileEx(BStr arg0, IID arg1, OLECREATE arg2, OLERENDER arg3, Int32 arg4, Int32 arg5, Pointer.Void arg6, IAdviseSink arg7, Int32 arg8, IOleClientSite arg9, IStorage arg10, Pointer.Void arg11)
          throws COMException
  {
    Function function = getInstance().getFunction(OLE_CREATE_LINK_TO_FILE_EX);
    HResult  hr = new HResult();
    function.invoke(hr, new Parameter[]{
         arg0 == null ? new Handle() : arg0,
         arg1 == null ? new Handle() : new Pointer.Const(arg1),
         arg2,
         arg3,
         arg4,
         arg5 == null ? new Handle() : new Pointer.Const(arg5),
         arg6,
         arg7 == null ? new Handle() : new Const((Parameter) arg7),
         arg8 == null ? new Handle() : new Pointer.OutOnly(arg8),
         arg9 == null ? new Handle() : new Const((Parameter) arg9),
         arg10 == null ? new Handle() : new Const((Parameter) arg10),
         arg11,
    });
    checkResult(hr);
  }

  private static final String OLE_CREATE_FROM_FILE = "OleCreateFromFile";
  /**
   * Eight arguments: the BStr file name sits between the CLSID pointer and the IID pointer, and it
   * is forwarded without a Handle substitute. FORMATETC and the final IUnknown use the same
   * wrapping as oleCreate.
   */
  public static void oleCreateFromFile(CLSID arg0, BStr arg1, IID arg2, OLERENDER arg3, FORMATETC arg4, IOleClientSite arg5, IStorage arg6, IUnknown arg7)
          throws COMException
  {
    Function function = getInstance().getFunction(OLE_CREATE_FROM_FILE);
    HResult  hr = new HResult();
    function.invoke(hr, new Parameter[]{
         arg0 == null ? new Handle() : new Pointer.Const(arg0),
         arg1,
         arg2 == null ? new Handle() : new Pointer.Const(arg2),
         arg3,
         new Pointer(arg4, arg4 == null),
         arg5 == null ? new Handle() : new Const((Parameter) arg5),
         arg6 == null ? new Handle() : new Const((Parameter) arg6),
         new Pointer.OutOnly((Parameter) arg7),
    });
    checkResult(hr);
  }

  private static final String OLE_CREATE_FROM_FILE_EX = "OleCreateFromFileEx";
  /**
   * Thirteen arguments, one more than the other Ex wrappers because the file name BStr follows the
   * CLSID. arg5 goes by value, while arg6 and arg9 go through Pointer.Const and Pointer.OutOnly
   * respectively when non-null.
   */
  public static void oleCreateFromFileEx(CLSID arg0, BStr arg1, IID arg2, OLECREATE arg3, OLERENDER arg4, Int32 arg5, Int32 arg6, FORMATETC arg7, IAdviseSink arg8, Int32 arg9, IOleClientSite arg10, IStorage arg11, Pointer.Void arg12)
          throws COMException
  {
    Function function = getInstance().getFunction(OLE_CREATE_FROM_FILE_EX);
    HResult  hr = new HResult();
    function.invoke(hr, new Parameter[]{
         arg0 == null ? new Handle() : new Pointer.Const(arg0),
         arg1 == null ? new Handle() : arg1,
         arg2 == null ? new Handle() : new Pointer.Const(arg2),
         arg3,
         arg4,
         arg5,
         arg6 == null ? new Handle() : new Pointer.Const(arg6),
         arg7 == null ? new Handle() : new Pointer.Const(arg7),
         arg8 == null ? new Handle() : new Const((Parameter) arg8),
         arg9 == null ? new Handle() : new Pointer.OutOnly(arg9),
         arg10 == null ? new Handle() : new Const((Parameter) arg10),
         arg11 == null ? new Handle() : new Const((Parameter) arg11),
         arg12,
    });
    checkResult(hr);
  }

  private static final String OLE_LOAD = "OleLoad";
  /**
   * Four arguments passed as separate invoke arguments rather than a Parameter array. Storage and
   * client site go through Const, the IID through Pointer.Const, and arg3 is forwarded unchanged.
   */
  public static void oleLoad(IStorage arg0, IID arg1, IOleClientSite arg2, Pointer.Void arg3)
          throws COMException
  {
    Function function = getInstance().getFunction(OLE_LOAD);
    HResult  hr = new HResult();
    function.invoke(hr,
         arg0 == null ? new Handle() : new Const((Parameter) arg0),
         arg1 == null ? new Handle() : new Pointer.Const(arg1),
         arg2 == null ? new Handle() : new Const((Parameter) arg2),
         arg3
    );
    checkResult(hr);
  }

  private static final String OLE_SAVE = "OleSave";
  /**
   * Both interface arguments go through Const or become new Handles; the VariantBool arg2 is
   * passed by value with no null substitution.
   */
  public static void oleSave(IPersistStorage arg0, IStorage arg1, VariantBool arg2)
          throws COMException
  {
    Function function = getInstance().getFunction(OLE_SAVE);
    HResult  hr = new HResult();
    function.invoke(hr,
         arg0 == null ? new Handle() : new Const((Parameter) arg0),
         arg1 == null ? new Handle() : new Const((Parameter) arg1),
         arg2
    );
    checkResult(hr);
  }

  private static final String OLE_LOAD_FROM_STREAM = "OleLoadFromStream";
  /**
   * Stream counterpart of oleLoad: an IStream via Const, the IID via Pointer.Const, and the
   * caller's Pointer.Void forwarded unchanged.
   */
  public static void oleLoadFromStream(IStream arg0, IID arg1, Pointer.Void arg2)
          throws COMException
  {
    Function function = getInstance().getFunction(OLE_LOAD_FROM_STREAM);
    HResult  hr = new HResult();
    function.invoke(hr,
         arg0 == null ? new Handle() : new Const((Parameter) arg0),
         arg1 == null ? new Handle() : new Pointer.Const(arg1),
         arg2
    );
    checkResult(hr);
  }

  private static final String OLE_SAVE_TO_STREAM = "OleSaveToStream";
  /**
   * Both arguments are interface objects, so each is cast to Parameter and wrapped in Const, or
   * replaced by a new Handle when null.
   */
  public static void oleSaveToStream(IPersistStream arg0, IStream arg1)
          throws COMException
  {
    Function function = getInstance().getFunction(OLE_SAVE_TO_STREAM);
    HResult  hr = new HResult();
    function.invoke(hr,
         arg0 == null ? new Handle() : new Const((Parameter) arg0),
         arg1 == null ? new Handle() : new Const((Parameter) arg1)
    );
    checkResult(hr);
  }

  private static final String OLE_NOTE_OBJECT_VISIBLE = "OleNoteObjectVisible";
  /**
   * One interface object followed by a VariantBool passed by value; the HResult is checked as in
   * the other void wrappers.
   */
  public static void oleNoteObjectVisible(IUnknown arg0, VariantBool arg1)
          throws COMException
  {
    Function function = getInstance().getFunction(OLE_NOTE_OBJECT_VISIBLE);
    HResult  hr = new HResult();
    function.invoke(hr,
         arg0 == null ? new Handle() : new Const((Parameter) arg0),
         arg1
    );
    checkResult(hr);
  }

  private static final String OLE_SET_CLIPBOARD = "OleSetClipboard";
  /**
   * Passes the data object via Const; a null argument still makes the native call, with a new
   * Handle in its place.
   */
  public static void oleSetClipboard(IDataObject arg0) throws COMException {
    Function function = getInstance().getFunction(OLE_SET_CLIPBOARD);
    HResult  hr = new HResult();
    function.invoke(hr,
         arg0 == null ? new Handle() : new Const((Parameter) arg0)
    );
    checkResult(hr);
  }

  private static final String OLE_GET_CLIPBOARD = "OleGetClipboard";
  /**
   * Returns an IDataObjectImpl handed to the native call through Pointer.OutOnly. checkResult runs
   * before the return, so the object reaches the caller only after the HResult has been examined.
   */
  public static IDataObject oleGetClipboard() throws COMException {
    // A fresh impl on every call, so successive clipboard reads never share one wrapper object.
    IDataObjectImpl impl = new IDataObjectImpl();
    HResult  hr = new HResult();
    getInstance().getFunction(OLE_GET_CLIPBOARD).invoke(
         hr, impl == null ? new Handle() : new Pointer.OutOnly(impl)
    );
    checkResult(hr);
    return impl;
  }

  private static final String OLE_FLUSH_CLIPBOARD = "OleFlushClipboard";
  public static void oleFlushClipboard() throws COMException {
    Function function = getInstance().getFunction(OLE_FLUSH_CLIPBOARD);
    HResult  hr = new HResult();
    // The export takes no arguments, so invoke receives only the HResult.
    function.invoke(hr
    );
    checkResult(hr);
  }

  private static final String OLE_IS_CURRENT_CLIPBOARD = "OleIsCurrentClipboard";
  /**
   * Returns void, so the caller learns the native outcome only through what checkResult does with
   * the HResult.
   */
  public static void oleIsCurrentClipboard(IDataObject arg0) throws COMException {
    Function function = getInstance().getFunction(OLE_IS_CURRENT_CLIPBOARD);
    HResult  hr = new HResult();
    function.invoke(hr,
         arg0 == null ? new Handle() : new Const((Parameter) arg0)
    );
    checkResult(hr);
  }

  private static final String OLE_CREATE_MENU_DESCRIPTOR = "OleCreateMenuDescriptor";
  /**
   * The Int32 goes by value and OLEMENUGROUPWIDTHS through Pointer.Const, or a new Handle when
   * null; the Int32 result is returned unchecked.
   */
  public static Int32 oleCreateMenuDescriptor(Int32 arg0, OLEMENUGROUPWIDTHS arg1) {
    Int32 res  = new Int32();
    getInstance()
        .getFunction(OLE_CREATE_MENU_DESCRIPTOR)
        .invoke(res, arg0, arg1 == null ? new Handle() : new Pointer.Const(arg1));
    return res;
  }

  private static final String OLE_SET_MENU_DESCRIPTOR = "OleSetMenuDescriptor";
  /**
   * Three Int32 values in declaration order, then two interface objects via Const. Null interfaces
   * become new Handles, while the Int32 values are passed as given.
   */
  public static void oleSetMenuDescriptor(Int32 arg0, Int32 arg1, Int32 arg2, IOleInPlaceFrame arg3, IOleInPlaceActiveObject arg4)
          throws COMException
  {
    Function function = getInstance().getFunction(OLE_SET_MENU_DESCRIPTOR);
    HResult  hr = new HResult();
    function.invoke(hr, new Parameter[]{
         arg0,
         arg1,
         arg2,
         arg3 == null ? new Handle() : new Const((Parameter) arg3),
         arg4 == null ? new Handle() : new Const((Parameter) arg4),
    });
    checkResult(hr);
  }

  private static final String OLE_DESTROY_MENU_DESCRIPTOR = "OleDestroyMenuDescriptor";
  /**
   * A single Int32 passed by value; the outcome still goes through checkResult as an HResult.
   */
  public static void oleDestroyMenuDescriptor(Int32 arg0)
          throws COMException
  {
    Function function = getInstance().getFunction(OLE_DESTROY_MENU_DESCRIPTOR);
    HResult  hr = new HResult();
    function.invoke(hr,
         arg0
    );
    checkResult(hr);
  }

  private static final String OLE_TRANSLATE_ACCELERATOR = "OleTranslateAccelerator";
  /**
   * The frame goes through Const and both structures through Pointer.Const, each replaced by a new
   * Handle when null.
   */
  public static void oleTranslateAccelerator(IOleInPlaceFrame arg0, OLEINPLACEFRAMEINFO arg1, MSG arg2)
          throws COMException
  {
    Function function = getInstance().getFunction(OLE_TRANSLATE_ACCELERATOR);
    HResult  hr = new HResult();
    function.invoke(hr, new Parameter[]{
         arg0 == null ? new Handle() : new Const((Parameter) arg0),
         arg1 == null ? new Handle() : new Pointer.Const(arg1),
         arg2 == null ? new Handle() : new Pointer.Const(arg2),
    });
    checkResult(hr);
  }

  private static final String OLE_DUPLICATE_DATA = "OleDuplicateData";
  /**
   * Three numeric values passed as is, the second one 16 bits wide as an Int16; the Int32 result
   * is returned unchecked.
   */
  public static Int32 oleDuplicateData(Int32 arg0, Int16 arg1, Int32 arg2) {
    Int32 res  = new Int32();
    getInstance()
        .getFunction(OLE_DUPLICATE_DATA)
        .invoke(res, arg0, arg1, arg2);
    return res;
  }

  private static final String OLE_DRAW = "OleDraw";
  /**
   * DVASPECT and the Int32 go by value between the interface object and the Rect; a null Rect
   * becomes a new Handle instead of a Pointer.Const.
   */
  public static void oleDraw(IUnknown arg0, DVASPECT arg1, Int32 arg2, Rect arg3)
          throws COMException
  {
    Function function = getInstance().getFunction(OLE_DRAW);
    HResult  hr = new HResult();
    function.invoke(hr,
         arg0 == null ? new Handle() : new Const((Parameter) arg0),
         arg1,
         arg2,
         arg3 == null ? new Handle() : new Pointer.Const(arg3)
    );
    checkResult(hr);
  }

  private static final String OLE_RUN = "OleRun";
  /**
   * A single interface object via Const, or a new Handle when null, followed by the usual
   * checkResult.
   */
  public static void oleRun(IUnknown arg0)
          throws COMException
  {
    Function function = getInstance().getFunction(OLE_RUN);
    HResult  hr = new HResult();
    function.invoke(hr,
         arg0 == null ? new Handle() : new Const((Parameter) arg0)
    );
    checkResult(hr);
  }

  private static final String OLE_IS_RUNNING = "OleIsRunning";
  /**
   * Returns the raw Int32 produced by the native call with no checkResult, so the caller decides
   * how to read it.
   */
  public static Int32 oleIsRunning(IOleObject arg0) {
    Int32 res  = new Int32();
    getInstance()
        .getFunction(OLE_IS_RUNNING)
        .invoke(res, arg0 == null ? new Handle() : new Const((Parameter) arg0));
    return res;
  }

  private static final String OLE_LOCK_RUNNING = "OleLockRunning";
  /**
   * Two VariantBool values follow the interface object, in declaration order and by value.
   */
  public static void oleLockRunning(IUnknown arg0, VariantBool arg1, VariantBool arg2)
          throws COMException
  {
    Function function = getInstance().getFunction(OLE_LOCK_RUNNING);
    HResult  hr = new HResult();
    function.invoke(hr,
         arg0 == null ? new Handle() : new Const((Parameter) arg0),
         arg1,
         arg2
    );
    checkResult(hr);
  }

  private static final String OLE_CREATE_DEFAULT_HANDLER = "OleCreateDefaultHandler";
  /**
   * The IUnknown in the second slot goes through Const, and arg3 is the caller's Pointer.Void
   * forwarded unchanged after the IID pointer.
   */
  public static void oleCreateDefaultHandler(CLSID arg0, IUnknown arg1, IID arg2, Pointer.Void arg3)
          throws COMException
  {
    Function function = getInstance().getFunction(OLE_CREATE_DEFAULT_HANDLER);
    HResult  hr = new HResult();
    function.invoke(hr, new Parameter[]{
         arg0 == null ? new Handle() : new Pointer.Const(arg0),
         arg1 == null ? new Handle() : new Const((Parameter) arg1),
         arg2 == null ? new Handle() : new Pointer.Const(arg2),
         arg3,
    });
    checkResult(hr);
  }

  private static final String OLE_INITIALIZE = "OleInitialize";
  /**
   * Not declared to throw COMException, yet it still passes the HResult to checkResult like the
   * wrappers that do declare it.
   */
  public static void oleInitialize()
  {
    Function function = getInstance().getFunction(OLE_INITIALIZE);
    HResult  hr = new HResult();
    // The single argument is a newly created Pointer.Void rather than a value supplied by the
    // caller.
    function.invoke(hr, new Pointer.Void());
    checkResult(hr);
  }

  private static final String RELEASE_STG_MEDIUM = "ReleaseStgMedium";
  /**
   * A null medium becomes a new Handle; otherwise the structure goes through Pointer.Const and the
   * result is checked like the HResult wrappers.
   */
  public static void releaseStgMedium(STGMEDIUM medium) {
    Function   function = getInstance().getFunction(RELEASE_STG_MEDIUM);
    HResult hr       = new HResult();
    function.invoke(hr, medium == null ? new Handle() : new Pointer.Const(medium));
    checkResult(hr);
  }

  private static final String OLE_UNINITIALIZE = "OleUninitialize";
  public static void oleUninitialize()
  {
    Function function = getInstance().getFunction(OLE_UNINITIALIZE);
    HResult  hr = new HResult();
    // Invoked with no arguments besides the HResult, mirroring oleFlushClipboard.
    function.invoke(hr);
    checkResult(hr);
  }


}
