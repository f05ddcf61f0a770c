/*
 * Exposes native COM, structured storage, type library, BSTR, task memory and VARIANT functions as
 * static Java methods. Each method fetches a native function by name, builds the argument list
 * from jniwrapper parameter objects, and invokes it. Most calls pass a fresh HResult, and hand it
 * to checkResult before returning. Out values are pre-allocated Java objects passed wrapped in
 * Pointer.OutOnly, and that same object is returned once the call succeeds. Functions are resolved
 * in one of two places: through the OleFunctions singleton, or through this class's own module
 * bound to BASE_NAME.
 */
package com.jniwrapper.win32.com;

import com.jniwrapper.Const;
import com.jniwrapper.Function;
import com.jniwrapper.Int32;
import com.jniwrapper.Parameter;
import com.jniwrapper.Pointer;
import com.jniwrapper.UInt16;
import com.jniwrapper.UInt32;
import com.jniwrapper.ULongInt;
import com.jniwrapper.UShortInt;
import com.jniwrapper.WideString;
import com.jniwrapper.win32.Handle;
import com.jniwrapper.win32.com.impl.ILockBytesImpl;
import com.jniwrapper.win32.com.impl.IStorageImpl;
import com.jniwrapper.win32.com.impl.IStreamImpl;
import com.jniwrapper.win32.com.impl.ITypeLibImpl;
import com.jniwrapper.win32.com.impl.IUnknownImpl;
import com.jniwrapper.win32.com.ole.OleFunctions;
import com.jniwrapper.win32.com.types.BStr;
import com.jniwrapper.win32.com.types.CLSID;
import com.jniwrapper.win32.com.types.GUID;
import com.jniwrapper.win32.com.types.HResult;
import com.jniwrapper.win32.com.types.IID;
import com.jniwrapper.win32.com.types.LCID;
import com.jniwrapper.win32.com.types.RegKind;
import com.jniwrapper.win32.com.types.STGFMT;
import com.jniwrapper.win32.com.types.STGM;
import com.jniwrapper.win32.com.types.STGOPTIONS;
import com.jniwrapper.win32.com.types.VarType;
import com.jniwrapper.win32.com.types.VariantBool;

/**
 * A Module subclass, so getFunction on the singleton looks names up in the library given to the
 * constructor; every public method is static and reaches that module through getInstance.
 */
public class COMFunctions extends Module {

	/**
	 * Returns COM utilities functions
	 */
	public static COMFunctions getInstance() {
        // The module is created lazily on the first call and then reused, so every later lookup
        // through getInstance goes to the same Module object.
        if (instance == null) {
             instance = new COMFunctions();
        }
        return instance;
   } //getInstance()

    /**
     * Creates a new instance of COMFunctions
     */
    private COMFunctions() {
        // Binds this module to the BASE_NAME library; only the type library, SysAllocString and
        // Variant methods resolve their functions here, the rest go through getOleFunction.
        super(BASE_NAME);
    }

	//
	// Constants
	//

	private static final String BASE_NAME 				 = "oleaut32",
								CO_INITIALIZE 			 = "CoInitialize",
								CO_INITIALIZE_EX 		 = "CoInitializeEx",
								CO_UNINITIALIZE			 = "CoUninitialize",
								CO_CREATE_INSTANCE		 = "CoCreateInstance",
								CO_GET_CLASS_OBJECT 	 = "CoGetClassObject",
								CO_REGISTER_CLASS_OBJECT = "CoRegisterClassObject",
								CO_REVOKE_CLASS_OBJECT 	 = "CoRevokeClassObject",
								CO_CREATE_GUID 			 = "CoCreateGuid",
								CLSID_FROM_PROG_ID		 = "CLSIDFromProgID",
								CLSID_FROM_STRING		 = "CLSIDFromString",
								GET_CLASS_FILE			 = "GetClassFile",
								IID_FROM_STRING			 = "IIDFromString",
								STRING_FROM_IID			 = "StringFromIID",

								CO_TASK_MEM_ALLOC		 = "CoTaskMemAlloc",
								CO_TASK_MEM_REALLOC		 = "CoTaskMemRealloc",
								CO_TASK_MEM_FREE		 = "CoTaskMemFree",

	                            STG_IS_STORAGE_FILE      = "StgIsStorageFile",
                                STG_OPEN_STORAGE         = "StgOpenStorage",
                                STG_CREATE_DOCFILE       = "StgCreateDocfile",

                                GET_HGLOBAL_FROM_ILOCKBYTES  = "GetHGlobalFromILockBytes",
                                CREATE_ILOCKBYTES_ON_HGLOBAL = "CreateILockBytesOnHGlobal",

                                CREATE_STREAM_ON_HGLOBAL     = "CreateStreamOnHGlobal",

	                            STG_CREATE_DOCFILE_ON_ILOCKBYTES = "StgCreateDocfileOnILockBytes",
	                            STG_OPEN_STORAGE_ON_ILOCKBYTES   = "StgOpenStorageOnILockBytes",
	                            STG_IS_STORAGE_ILOCKBYTES        = "StgIsStorageILockBytes",
	                            READ_CLASS_STG                   = "ReadClassStg",
	                            WRITE_CLASS_STG                  = "WriteClassStg",
	                            READ_CLASS_IMT					 = "ReadClassStm",
	                            WRITE_CLASS_STM                  = "WriteClassStm",
                                STG_CREATE_STORAGE_EX            = "StgCreateStorageEx",
                                STG_OPEN_STORAGE_EX              = "StgOpenStorageEx",

                                LOAD_TYPE_LIB        			 = "LoadTypeLib",
                                LOAD_TYPE_LIB_EX     			 = "LoadTypeLibEx",
                                LOAD_REG_TYPE_LIB    			 = "LoadRegTypeLib",
                                QUERY_PATH_OF_REG_TYPE_LIB 	 	 = "QueryPathOfRegTypeLib",

                                SYS_ALLOC_STRING                 = "SysAllocString",

                                VARIANT_INIT                     = "VariantInit",
                                VARIANT_CLEAR                    = "VariantClear",
                                VARIANT_COPY                     = "VariantCopy",
                                VARIANT_COPY_IND                 = "VariantCopyInd",
                                VARIANT_CHANGE_TYPE              = "VariantChangeType",
                                VARIANT_CHANGE_TYPE_EX           = "VariantChangeTypeEx";

	/**
	 * A single shared IUnknownImpl passed in place of a null outer object in coCreateInstance and
	 * a null object in coRegisterClassObject, so the native call always receives a Parameter.
	 */
	private static final IUnknown  unknownImpl = new IUnknownImpl();
    /**
     * Holds the lazily created module; it stays null until getInstance is first called.
     */
    private static COMFunctions    instance;

	/**
	 * Resolves the name through the OleFunctions singleton rather than this module, so the CoXxx,
	 * Stg, class and stream helpers are looked up there.
	 */
	private static Function getOleFunction(String functionName) {
		return  OleFunctions.getInstance().getFunction(functionName);
	}

    /**
     * The new Handle fills CoInitialize's reserved pointer argument; a failing HRESULT reaches
     * checkResult before the method returns.
     */
    public static void coInitialize() throws COMException {
        Function function = getOleFunction(CO_INITIALIZE);
	    HResult result = new HResult();
        function.invoke(result, new Handle());
        checkResult(result);
    }

    /**
     * The concurrency model is passed as the UInt32 value from coInit.getValue, after the same
     * reserved Handle argument that coInitialize uses.
     */
    public static void coInitializeEx(CoInit coInit) {
	    Function function = getOleFunction(CO_INITIALIZE_EX);
	    HResult result = new HResult();
	    function.invoke(result, new Handle(), new UInt32(coInit.getValue()));
	    checkResult(result);
    }

    /**
     * Invoked with a null return holder, so any value CoUninitialize produces is not read and
     * nothing is checked.
     */
    public static void coUninitialize() {
        Function function = getOleFunction(CO_UNINITIALIZE);
        function.invoke(null);
    }

    /**
     * The interface requested is read from iUnknown itself, so the object passed decides which IID
     * is asked for and then receives the pointer; iUnknown must be an IUnknownImpl or the cast
     * throws ClassCastException.
     */
    public static void coCreateInstance(CLSID clsid,
                                        IUnknown outer,
                                        UInt32 classContext,
                                        IUnknown iUnknown) throws COMException
    {
        Function function = getOleFunction(CO_CREATE_INSTANCE);
	    HResult result = new HResult();
        // Argument order follows CoCreateInstance: class id by reference, outer object (or the
        // shared placeholder when null), context flags, requested IID by reference, then the out
        // slot filled into iUnknown.
        function.invoke(result, new Parameter[]  {
   	            new Pointer.Const(clsid),
                outer != null ? (Parameter) outer : (Parameter) unknownImpl,
                classContext,
                new Pointer.Const(((IUnknownImpl) iUnknown).getIID()),
	            new Pointer.OutOnly((Parameter) iUnknown)
        } );

        checkResult(result);
    }

    /**
     * Works like coCreateInstance, but obtains the class object. The caller's reserved pointer is
     * forwarded unchanged, and iUnknown again supplies the IID and receives the result.
     */
    public static void coGetClassObject(CLSID clsid, UInt32 classContext,
                                        Pointer.Void reserved,
                                        IUnknown iUnknown) throws COMException {

        Function function = getOleFunction(CO_GET_CLASS_OBJECT);
	    HResult result = new HResult();
        function.invoke(result, new Parameter[]
        {
   	            new Pointer.Const(clsid),
                classContext,
                reserved,
                new Pointer.Const(((IUnknownImpl) iUnknown).getIID()),
	            new Pointer.OutOnly((Parameter) iUnknown)
        } );

        checkResult(result);
    }

    /**
     * Registers iUnknown for clsid and returns the cookie written by the native call; that cookie
     * is what coRevokeClassObject later needs to undo the registration.
     */
    public static UInt32 coRegisterClassObject(CLSID clsid,
                                               IUnknown iUnknown,
                                               UInt32 dwClsContext,
                                               UInt32 flags) throws COMException {
        // Allocated before the call so the native function can write the registration cookie into
        // it through Pointer.OutOnly.
        UInt32 cookie = new UInt32();

        Function function = getOleFunction(CO_REGISTER_CLASS_OBJECT);
	    HResult result = new HResult();
        function.invoke(result, new Parameter[]
        {
	            new Pointer.Const(clsid),
   	            iUnknown != null ? (Parameter) iUnknown : (Parameter) unknownImpl,
                dwClsContext,
                flags,
                new Pointer.OutOnly(cookie)
        } );
        checkResult(result);
        return cookie;
    }

    /**
     * Takes the cookie returned by an earlier coRegisterClassObject; a failing HRESULT is raised
     * through checkResult.
     */
    public static void coRevokeClassObject(UInt32 cookie) throws COMException {

        Function function = getOleFunction(CO_REVOKE_CLASS_OBJECT);
	    HResult result = new HResult();
        function.invoke(result,cookie);
        checkResult(result);
    }

    /**
     * Convenience form that creates a fresh IUnknownImpl, so the IID requested is the one that
     * IUnknownImpl reports, and returns it filled.
     */
    public static IUnknown coCreateInstance(CLSID clsid, IUnknown outer, UInt32 classContext) throws COMException {
        IUnknown ref = new IUnknownImpl();
        coCreateInstance(clsid, outer, classContext, ref);
        return ref;
    }

    /**
     * Returns a newly generated GUID written directly into the allocated object.
     */
    public static GUID coCreateGuid() throws COMException {
        GUID guid = new GUID();

        Function function = getOleFunction(CO_CREATE_GUID);
	    HResult result = new HResult();
        function.invoke(result, guid == null ? (Parameter) new Handle() : (Parameter)new Pointer.OutOnly(guid));

        checkResult(result);
        return guid;
    }

    /**
     * The ProgID string is passed as a BStr; on success the CLSID object written by the native
     * call is returned.
     */
    public static CLSID CLSIDFromProgID(String progId) throws COMException {
        CLSID clsid = new CLSID();
        Function function = getOleFunction(CLSID_FROM_PROG_ID);

	    HResult result = new HResult();
	    function.invoke(result, new Parameter[] {
			    new BStr(progId),
			    new Pointer.OutOnly(clsid)
		    });

        checkResult(result);
        return clsid;
    }

    /**
     * Despite the parameter name, the text is handed to CLSIDFromString, so it is parsed as a
     * CLSID string, not looked up as a ProgID.
     */
    public static CLSID CLSIDFromString(String progId) throws COMException {
        CLSID clsid = new CLSID();
        Function function = getOleFunction(CLSID_FROM_STRING);
	    HResult result = new HResult();
	    function.invoke(result, new Parameter[] {
			    new BStr(progId),
			    new Pointer.OutOnly(clsid)
		    });

        checkResult(result);
        return clsid;
    }

    public static IID IIDFromString(String iidStr) throws COMException {
        IID iid = new IID();
        Function function = getOleFunction(IID_FROM_STRING);
	    HResult result = new HResult();

	    function.invoke(result, new Parameter[] {
			    new BStr(iidStr),
			    new Pointer.OutOnly(iid)
		    });

        checkResult(result);
        return iid;
    }

	/**
	 * Uses the same IIDFromString native function as IIDFromString, but writes the parsed value
	 * into a plain GUID instead of an IID.
	 */
	public static GUID GUIDFromString(String iidStr) throws COMException {
        GUID iid = new GUID();
        Function function = getOleFunction(IID_FROM_STRING);
	    HResult result = new HResult();

	    function.invoke(result, new Parameter[] {
			    new BStr(iidStr),
			    new Pointer.OutOnly(iid)
		    });

        checkResult(result);
        return iid;
    }

    /**
     * The cast selects the GUID overload; without it the call would resolve back to this method
     * and recurse.
     */
    public static String stringFromIID(IID iid) throws COMException {
    	return stringFromIID((GUID) iid);
    }

    /**
     * Same casting as the IID overload, so a CLSID is formatted by the GUID version.
     */
    public static String stringFromIID(CLSID clsid) throws COMException {
    	return stringFromIID((GUID) clsid);
    }

    /**
     * The native call returns a pointer to a string it allocated. That pointer is read as a wide
     * string, copied into a Java String, and then released with coTaskMemFree.
     */
    public static String stringFromIID(GUID guid) throws COMException {
        Pointer.Void chars = new Pointer.Void();
        Function function = getOleFunction(STRING_FROM_IID);
	    HResult result = new HResult();
	    function.invoke(result, new Parameter[]  {
			    new Pointer.Const(guid),
			    new Pointer.OutOnly(chars)
		    });

        checkResult(result);


		// Sized for the braced form of a GUID: 32 hex digits, 4 dashes and 2 braces make 38
		// characters, plus 1 for the terminating null gives 39.
		Pointer ptr = new Pointer(new WideString(39));
		// Guids are returned with curly braces
		chars.asTypedPointer(ptr);
		String value = ((WideString) ptr.getReferencedObject()).getValue();
		// Freed only after getValue has copied the text into a Java String; freeing earlier would
		// leave the read pointing at released memory.
		coTaskMemFree(chars);
        return value;
    }

    /**
     * The native result code is returned directly instead of through an HResult. Negative codes
     * throw, 0 maps to true, and any other non-negative code (for example S_FALSE, 1) maps to
     * false.
     */
    public static boolean stgIsStorageFile(String fileName) throws COMException {
        Int32 isStgFile = new Int32();
        Function function = getOleFunction(STG_IS_STORAGE_FILE);


        // A null file name is passed as a default Handle instead of a BStr.
        function.invoke(isStgFile, fileName == null ?
	                                    (Parameter) new Handle() : (Parameter)new BStr(fileName));

        // A negative value is an HRESULT failure code, so it is thrown as a COMException carrying
        // that code.
        if (isStgFile.getValue() < 0) {
            throw new COMException((int)isStgFile.getValue());
        }
        return isStgFile.getValue() == 0;
    }

    /**
     * Each nullable argument (name, priority storage, exclusion list) is replaced by a default
     * Handle when null. The new IStorageImpl receives the opened storage through Pointer.OutOnly.
     */
    public static IStorage stgOpenStorage(String pwcsName,
                                          IStorage pstgPriority,
                                          STGM grfMode,
                                          BStr snbExclude,
                                          Int32 reserved) throws COMException {
        IStorage pStorage = new IStorageImpl();

		Function function = getOleFunction(STG_OPEN_STORAGE);
	    HResult result = new HResult();
	    function.invoke(result, new Parameter[] {
                                           pwcsName == null ? new Handle() : new BStr(pwcsName),
                                           pstgPriority == null ? new Handle() : new Const((Parameter) pstgPriority),
                                           grfMode,
                                           snbExclude == null ? new Handle() : snbExclude,
                                           reserved,
                                           pStorage == null ? new Handle() : new Pointer.OutOnly(pStorage)
                });
        checkResult(result);
        return pStorage;
    }

    /**
     * Argument layout matches StgCreateStorageEx. The name, options and riid are each replaced by
     * a default Handle when null, while reserved is forwarded as given.
     */
    public static IStorage stgCreateStorageEx(BStr pwcsName,
                                              STGM grfMode,
                                              STGFMT stgfFmt,
                                              UInt32 grfAttrs,
                                              STGOPTIONS pStgOptions,
                                              Pointer.Void reserved,
                                              IID riid) throws COMException {
		IStorage pStorage = new IStorageImpl();

		Function function = getOleFunction(STG_CREATE_STORAGE_EX);
	    HResult result = new HResult();
	    function.invoke(result, new Parameter[] {
                                           pwcsName == null ? new Handle() : pwcsName,
                                           grfMode,
                                           stgfFmt,
                                           grfAttrs,
                                           pStgOptions == null ? new Handle() : new Pointer.Const(pStgOptions),
                                           reserved,
                                           riid == null ? new Handle() : new Pointer.Const(riid),
                                           pStorage == null ? new Handle() : new Pointer.OutOnly(pStorage)
                });

        checkResult(result);
    	return pStorage;
    }

    /**
     * Same argument layout and null handling as stgCreateStorageEx, but opens an existing storage
     * through StgOpenStorageEx.
     */
    public static IStorage stgOpenStorageEx(BStr pwcsName,
                                              STGM grfMode,
                                              STGFMT stgfFmt,
                                              UInt32 grfAttrs,
                                              STGOPTIONS pStgOptions,
                                              Pointer.Void reserved,
                                              IID riid) throws COMException {
		IStorage pStorage = new IStorageImpl();

		Function function = getOleFunction(STG_OPEN_STORAGE_EX);
	    HResult result = new HResult();
	    function.invoke(result, new Parameter[] {
                                          pwcsName == null ? new Handle() : pwcsName,
                                          grfMode,
                                          stgfFmt,
                                          grfAttrs,
                                          pStgOptions == null ? new Handle() : new Pointer.Const(pStgOptions),
                                          reserved,
                                          riid == null ? new Handle() : new Pointer.Const(riid),
                                          pStorage == null ? new Handle() : new Pointer.OutOnly(pStorage)
                });

        checkResult(result);
    	return pStorage;
    }

    /**
     * Creates a compound file and returns it in a fresh IStorageImpl. A null name is sent as a
     * default Handle.
     */
    public static IStorage stgCreateDocfile(BStr pwcsName,
                                            STGM grfMode,
                                            Int32 reserved) throws COMException {
        IStorage pstgOpen = new IStorageImpl();

        Function function = getOleFunction(STG_CREATE_DOCFILE);
	    HResult result = new HResult();
	    function.invoke(result, new Parameter[] {
                                           pwcsName == null ? new Handle() : pwcsName,
                                           grfMode,
                                           reserved,
                                           pstgOpen == null ? new Handle() : new Pointer.OutOnly(pstgOpen)
                                    });

        checkResult(result);

        return pstgOpen;
    }

    /**
     * Returns the global memory handle behind a lock-bytes object, read into an Int32; a null
     * lock-bytes object is sent as a default Handle.
     */
    public static Int32 getHGlobalFromILockBytes(ILockBytes pLkbyt) throws COMException {
        Int32 hGlobal = new Int32();

        Function function = getOleFunction(GET_HGLOBAL_FROM_ILOCKBYTES);
	    HResult result = new HResult();
	    function.invoke(result, new Parameter[] {
                                           pLkbyt == null ? new Handle() : new Const((Parameter) pLkbyt),
                                           hGlobal == null ? new Handle() : new Pointer.OutOnly(hGlobal)
                });

        checkResult(result);

        return hGlobal;
    }

    /**
     * Wraps the given global memory handle in a new ILockBytesImpl; fDeleteOnRelease is forwarded
     * unchanged.
     */
    public static ILockBytes createILockBytesOnHGlobal(Int32 hGlobal, VariantBool fDeleteOnRelease) throws COMException {
        ILockBytes pLkbyt = new ILockBytesImpl();

        Function function = getOleFunction(CREATE_ILOCKBYTES_ON_HGLOBAL);
	    HResult result = new HResult();
	    function.invoke(result, new Parameter[]
        {
	            hGlobal,
                fDeleteOnRelease,
	            pLkbyt == null ? new Handle() : new Pointer.OutOnly(pLkbyt)
        });

        checkResult(result);

        return pLkbyt;
    }

    /**
     * Same pattern as createILockBytesOnHGlobal, but yields an IStream over the handle.
     */
    public static IStream createStreamOnHGlobal(Int32 hGlobal, VariantBool fDeleteOnRelease) throws COMException {
        IStream pStream = new IStreamImpl();

        Function function = getOleFunction(CREATE_STREAM_ON_HGLOBAL);
	    HResult result = new HResult();
	    function.invoke(result, new Parameter[] {
                                           hGlobal,
                                           fDeleteOnRelease,
                                           pStream == null ? new Handle() : new Pointer.OutOnly(pStream)
                });

        checkResult(result);
        return pStream;
    }

    /**
     * Builds a new compound file on top of an existing lock-bytes object, which is passed as an
     * input through Const.
     */
    public static IStorage stgCreateDocfileOnILockBytes(ILockBytes plkbyt,
                                                            STGM grfMode,
                                                            Int32 reserved) throws COMException {
        IStorage pstgOpen = new IStorageImpl();

        Function function = getOleFunction(STG_CREATE_DOCFILE_ON_ILOCKBYTES);
	    HResult result = new HResult();
	    function.invoke(result, new Parameter[]
        {
                                           plkbyt == null ? new Handle() : new Const((Parameter) plkbyt),
                                           grfMode,
                                           reserved,
                                           pstgOpen == null ? new Handle() : new Pointer.OutOnly(pstgOpen)
        });

        checkResult(result);
        return pstgOpen;
    }

    /**
     * Opens a storage held in a lock-bytes object. Null null-handling matches stgOpenStorage, with
     * the lock-bytes object in place of a file name.
     */
    public static IStorage  stgOpenStorageOnILockBytes(ILockBytes plkbyt,
                                                            IStorage pstgPriority,
                                                            STGM	grfMode,
                                                            BStr 	snbExclude,
                                                            Int32	reserved) throws COMException {
        IStorage pStorage = new IStorageImpl();

        Function function = getOleFunction(STG_OPEN_STORAGE_ON_ILOCKBYTES);
	    HResult result = new HResult();
	    function.invoke(result, new Parameter[]
        {
	            plkbyt == null ? new Handle() : new Const((Parameter) plkbyt),
                                           pstgPriority == null ? new Handle() : new Const((Parameter) pstgPriority),
                                           grfMode,
                snbExclude == null ? new Handle() : snbExclude,
	            reserved,
                pStorage == null ? new Handle() : new Pointer.OutOnly(pStorage)
        });
        checkResult(result);
        return pStorage;
    }

    /**
     * The native return code is handed back as an Int32 without checkResult, so the caller must
     * interpret success, failure or a non-storage answer itself.
     */
    public static Int32 stgIsStorageILockBytes(ILockBytes plkbyt) {
        Int32 stgFmt = new Int32();

        Function function = getOleFunction(STG_IS_STORAGE_ILOCKBYTES);
        function.invoke(stgFmt, plkbyt == null ? (Parameter) new Handle() : (Parameter) new Const((Parameter) plkbyt));
        return stgFmt;
    }

    /**
     * Reads the class id stored in a storage object into a new CLSID; a failing HRESULT goes
     * through checkResult before the CLSID is returned.
     */
    public static CLSID readClassStg(IStorage pstg)  throws COMException {
        CLSID clsid = new CLSID ();

        Function function = getOleFunction(READ_CLASS_STG);
	    HResult result = new HResult();
	    function.invoke(result, new Parameter[]
        {
	            pstg == null ? new Handle() : new Const((Parameter) pstg),
                                           clsid == null ? new Handle() : new Pointer.OutOnly(clsid)
        });

        checkResult(result);
        return clsid;
    }

    /**
     * Writes rclsid into the storage; both arguments become default Handles when null.
     */
    public static void writeClassStg(IStorage pstg, CLSID rclsid) throws COMException {

        Function function = getOleFunction(WRITE_CLASS_STG);
	    HResult result = new HResult();
	    function.invoke(result, new Parameter[]
        {
                                           pstg == null ? new Handle() : new Const((Parameter) pstg),
                                           rclsid == null ? new Handle() : new Pointer.Const(rclsid)
        });

       checkResult(result);
    }

    /**
     * Stream counterpart of readClassStg, reading the class id from an IStream.
     */
    public static CLSID readClassStm(IStream pstm)  throws COMException {
        CLSID clsid = new CLSID ();

        Function function = getOleFunction(READ_CLASS_IMT);
	    HResult result = new HResult();
	    function.invoke(result, new Parameter[]
        {
	    	        pstm == null ? new Handle() : new Const((Parameter) pstm),
                                           clsid == null ? new Handle() : new Pointer.OutOnly(clsid)
        });

        checkResult(result);
        return clsid;
    }

    /**
     * Stream counterpart of writeClassStg.
     */
    public static void writeClassStm(IStream pstm, CLSID rclsid) throws COMException {

        Function function = getOleFunction(WRITE_CLASS_STM);
	    HResult result = new HResult();
	    function.invoke(result, new Parameter[]
        {
                                           pstm == null ? new Handle() : new Const((Parameter) pstm),
                                           rclsid == null ? new Handle() : new Pointer.Const(rclsid)
        });

       checkResult(result);
    }

	/**
	 * The type library functions are resolved through this module (getInstance) rather than
	 * getOleFunction. The library is returned in a new ITypeLibImpl.
	 */
	public static ITypeLib loadTypeLib(BStr fileName) throws COMException {
		ITypeLib ref = new ITypeLibImpl();
	    Function function = getInstance().getFunction(LOAD_TYPE_LIB);
        HResult result = new HResult();
        function.invoke(result, fileName, new Pointer.OutOnly(ref));
        checkResult(result);
   	    return ref;
    }

	/**
	 * Like loadTypeLib, with registerKind forwarded as the second argument.
	 */
	public static ITypeLib loadTypeLibEx(BStr fileName, RegKind registerKind) throws COMException {
		ITypeLib ref = new ITypeLibImpl();
	    Function function = getInstance().getFunction(LOAD_TYPE_LIB_EX);
	    HResult result = new HResult();
	    function.invoke(result, fileName, registerKind, new Pointer.OutOnly(ref));
	    checkResult(result);
        return ref;
    }

    /**
     * Loads a library by its GUID, version pair and locale; the GUID goes by reference and the
     * rest by value.
     */
    public static ITypeLib loadRegTypeLib(GUID guid, UInt16 majorVersion, UInt16 minorVersion, LCID lcid) throws COMException {
		ITypeLib ref   = new ITypeLibImpl();
	    Function function = getInstance().getFunction(LOAD_REG_TYPE_LIB);
	    HResult result = new HResult();
	    function.invoke(result, new Parameter[] {
			    new Pointer.Const(guid),
			    majorVersion,
			    minorVersion,
			    lcid,
			    new Pointer.OutOnly(ref)
		    });
      checkResult(result);
      return ref;
    }

    /**
     * Takes the same lookup key as loadRegTypeLib, but returns the library's path in a BStr
     * written by the native call.
     */
    public static BStr queryPathOfRegTypeLib(GUID guid, UInt16 majorVersion, UInt16 minorVersion, LCID lcid) throws COMException {
	    BStr file   = new BStr();
	    Function function = getInstance().getFunction(QUERY_PATH_OF_REG_TYPE_LIB);
	    HResult result = new HResult();
	    function.invoke(result, new Parameter[] {
			    new Pointer.Const(guid),
			    majorVersion,
			    minorVersion,
			    lcid,
			    new Pointer.OutOnly(file)});
	    checkResult(result);
	    return file;
    }

	///////////////////////////////
	// BSTR functions

	public static BStr sysAllocString(BStr bstring) {
		// The allocated string is returned in a new BStr used as the native return holder; no
		// HRESULT is involved, so nothing is checked.
		BStr ret = new BStr();
		getInstance().getFunction(SYS_ALLOC_STRING).invoke(ret, bstring);
		return ret;
	}

	public static void sysFreeString(BStr bstring) {
		// Only sets the given BStr's value to null; no native function is invoked here.
		bstring.setValue(null);
	}


	// OLE memory allocation functions

	public static Pointer.Void coTaskMemAlloc(ULongInt cb) {
		// The native return value, the allocated block, lands in this Pointer.Void; no failure
		// check is made here.
		Pointer.Void ref = new Pointer.Void();
		getOleFunction(CO_TASK_MEM_ALLOC).invoke(ref, cb);
		return ref;
	}

	public static Pointer.Void coTaskMemRealloc(Pointer.Void mem, ULongInt cb) {
		// The pointer returned in ref is the one to use afterwards, since the block may move; the
		// old mem pointer is not updated.
		Pointer.Void ref = new Pointer.Void();
		getOleFunction(CO_TASK_MEM_REALLOC).invoke(ref, mem, cb);
		return ref;
	}


	public static void coTaskMemFree(Pointer.Void mem) {
		// Invoked with a null return holder; this is also how stringFromIID releases its buffer.
		getOleFunction(CO_TASK_MEM_FREE).invoke(null, mem);
	}

	///////////////////////////////
	// VARIANT functions

	public static void variantInit(Pointer var) {
		// VariantInit has no HRESULT, so the call uses a null return holder and no check.
		getInstance().getFunction(VARIANT_INIT).invoke(null, var);
	}

	/**
	 * Clears the VARIANT at var; a failing HRESULT is raised through checkResult.
	 */
	public static void variantClear(Pointer var) throws COMException {
		Function f = getInstance().getFunction(VARIANT_CLEAR);
		HResult hr = new HResult();

		f.invoke(hr, var);
		checkResult(hr);
	}

	/**
	 * Copies src into dest, with the destination first, following the native argument order.
	 */
	public static void variantCopy(Pointer dest, Pointer src) throws COMException {
		Function f = getInstance().getFunction(VARIANT_COPY);
		HResult hr = new HResult();
		f.invoke(hr, dest, src);
		checkResult(hr);
	}

	/**
	 * Same argument order as variantCopy, but calls VariantCopyInd.
	 */
	public static void variantCopyInd(Pointer dest, Pointer src) throws COMException {
		Function f = getInstance().getFunction(VARIANT_COPY_IND);
		HResult hr = new HResult();
		f.invoke(hr, dest, src);
		checkResult(hr);
	}

	/**
	 * Converts src into dest as varType; flags is passed before the type, following the native
	 * order.
	 */
	public static void variantChangeType(Pointer dest, Pointer src, UShortInt flags, VarType varType) throws COMException {
		Function f = getInstance().getFunction(VARIANT_CHANGE_TYPE);
		HResult hr = new HResult();
		f.invoke(hr, dest, src, flags, varType);
		checkResult(hr);
	}

	/**
	 * Same as variantChangeType with an added locale, which sits between src and flags.
	 */
	public static void variantChangeTypeEx(Pointer dest, Pointer src, LCID lcid, UShortInt flags, VarType varType) throws COMException {
		Function f = getInstance().getFunction(VARIANT_CHANGE_TYPE_EX);
		HResult hr = new HResult();
		f.invoke(hr, new Parameter[]  { dest, src, lcid, flags, varType });
		checkResult(hr);
	}

	/**
	 * Returns the class id the native lookup associates with the file; here the CLSID goes in a
	 * plain Pointer rather than Pointer.OutOnly.
	 */
	public static CLSID getClassFromFile(String fileName) throws COMException {
		CLSID result = new CLSID();
		Function function = getOleFunction(GET_CLASS_FILE);
		HResult hResult = new HResult();

		function.invoke(hResult, new Parameter[] {
				new BStr(fileName),
				new Pointer(result)
			});

		checkResult(hResult);
		return result;
	}
}
