/*
 * Wraps one native function entry point, either looked up by name in a loaded Library or taken
 * from a raw pointer with NULL_LIBRARY as its library. Every invoke overload packs its arguments
 * into an array and passes the library ID, handle and calling convention to the shared
 * FunctionCall. FunctionCall lays the return slot and parameters out in one byte array and calls
 * invokeCFunc. A Function found by name registers a FunctionResource with the
 * NativeResourceCollector, so unloadFunc runs once the Function becomes unreachable; pointer-based
 * ones register nothing. The static call helpers create a new Library and look the function up on
 * every call.
 */
package com.jniwrapper;

/**
 * Provides direct access to the function in a library.
 */
public class Function {
  /**
   * Constant indicating the default calling convention to be used with
   * {@link #setCallingConvention(byte)}.
   */
  public static final byte DEFAULT_CALLING_CONVENTION = 0;
  /**
   * Constant indicating the <code>cdecl</code> calling convention to be used with
   * {@link #setCallingConvention(byte)}.
   */
  public static final byte CDECL_CALLING_CONVENTION = 1;
  /**
   * Constant indicating the <code>stdcall</code> calling convention to be used with
   * {@link #setCallingConvention(byte)}.
   */
  public static final byte STDCALL_CALLING_CONVENTION = 2;

  /**
   * Kind flags are ORed into a call's flags word, two bits per parameter after the return value's
   * bits. FunctionCall rewrites KIND_FLOAT to 3 for a parameter whose length equals the platform
   * float length, so one field holds 1, 2 or 3.
   */
  static final long KIND_FLOAT = 1;

  static final long KIND_STRUCT = 1 << 1;

  /**
   * This constant is mainly for the purpose of creating Java Function instances from native
   * function pointers. In such case an instance of a Function class uses NULL_LIBRARY.
   */
  public static final NullLibrary NULL_LIBRARY = new NullLibrary();

  /**
   * The default calling convention.
   */
  static final byte defaultCallingConvention;

  static {
    // Read once when the class initializes; setCallingConvention replaces any
    // DEFAULT_CALLING_CONVENTION it receives with this value, so the setter never stores 0.
    defaultCallingConvention = PlatformContext.getDefaultCallingConvention();
  }

  /**
   * The pointer constructors overwrite this with their argument directly, without the mapping done
   * in setCallingConvention, so passing 0 there keeps 0.
   */
  private byte callingConvention = defaultCallingConvention;
  private final String name;
  private final Library library;
  private long handle;

  /**
   * Precondition: the library is already loaded, since getLibID reads its resource;
   * Library.getFunction loads it first. If loadFunc throws NoSuchFunctionException, nothing is
   * registered.
   */
  Function(Library library, String name)
      throws NoSuchFunctionException {
    this.library = library;
    this.name = name;

    handle = loadFunc(this.library.getLibID(), this.name);
    // The resource holds the library and handle rather than this Function, so the phantom
    // reference to this can be cleared while the resource still knows what to unload. It also
    // keeps the Library strongly reachable until the handle is released.
    NativeResourceCollector.getInstance().addNativeResource(this, new FunctionResource(this.library, handle));
  }

  Function(long handle, byte callingConvention) {
    // Names the function after its address: handle 6699 becomes "0x1a2b", because Long.toHexString
    // gives lowercase digits with no leading zeros.
    this(handle, callingConvention, "0x" + Long.toHexString(handle));
  }

  Function(long handle, byte callingConvention, String name) {
    // No resource is registered here, so whoever supplied the pointer stays responsible for its
    // lifetime.
    this.library = NULL_LIBRARY;
    this.name = name;
    this.handle = handle;
    this.callingConvention = callingConvention;
  }

  // ----------------------------------------------------------------------------
  // Native function implementations
  // ----------------------------------------------------------------------------

  static final native long loadFunc(int libID, String funcName) throws NoSuchFunctionException;

  static final native void unloadFunc(int libID, long funcHandle);

  /**
   * The byte array starts with the return slot, whose length is passed as returnByteParamIndex (0
   * when there is no return value), followed by each parameter's aligned bytes. FunctionCall reads
   * the return value and popped parameters back from the same array after the call.
   */
  static final native void invokeCFunc(int libraryID, long funcHandle, byte callingConvention,
                                       byte[] byteParameters,
                                       int byteParametersLength,
                                       int returnByteParamIndex, // the length of the return value, if any
                                       int[] offsets,
                                       long flags) throws FunctionExecutionException;

  static final native void invokeVirtualFunc(long objectPointer, int virtualTableIndex, byte callingConvention,
                                             byte[] byteParameters,
                                             int byteParametersLength,
                                             int returnByteParamIndex, // the length of the return value, if any
                                             int[] offsets,
                                             long flags) throws FunctionExecutionException;

  /**
   * All Functions share one FunctionCall, which builds fresh arrays on each call and keeps no
   * per-call state in fields.
   */
  private FunctionCall getFunctionCall() {
    return FunctionCall.getSharedInstance();
  }

  /**
   * Sets preferred calling convention for function.
   *
   * @param callingConvention One of "xxx_CALLING_CONVENTION" constants.
   * @see #DEFAULT_CALLING_CONVENTION
   * @see #CDECL_CALLING_CONVENTION
   * @see #STDCALL_CALLING_CONVENTION
   */
  public void setCallingConvention(byte callingConvention) {
    if (callingConvention == DEFAULT_CALLING_CONVENTION)
      this.callingConvention = defaultCallingConvention;
    else
      this.callingConvention = callingConvention;
  }

  private Library getLibrary() {
    return library;
  }

  final long getHandle() {
    return handle;
  }

  public byte getCallingConvention() {
    return callingConvention;
  }

  public String getName() {
    return name;
  }

  // ----------------------------------------------------------------------------
  // Native resource collector implementations
  // ----------------------------------------------------------------------------

  private static class FunctionResource implements NativeResource {
    private Library library;
    private long handle;

    public FunctionResource(Library library, long handle) {
      this.library = library;
      this.handle = handle;
    }

    /**
     * The handle is zeroed and the library dropped after the first release, so a second call does
     * nothing and unloadFunc never receives a handle of 0.
     */
    public void release() throws Throwable {
      if (handle != 0) {
        Function.unloadFunc(library.getLibID(), handle);
      }

      handle = 0;
      library = null;
    }
  }

  // ----------------------------------------------------------------------------
  // Call implementation
  // ----------------------------------------------------------------------------

  public void invoke(final Parameter returnParameter, final Parameter[] parameters)
      throws FunctionExecutionException {
    // A null returnParameter means no return slot, and FunctionCall treats a null parameters array
    // as empty. Parameters are marshalled in array order and read back after the native call
    // returns.
    getFunctionCall().call(getLibrary().getLibID(), getHandle(), getCallingConvention(), returnParameter, parameters);
  }

  public final void invoke(Parameter returnParameter) throws FunctionExecutionException {
    // The cast picks the array overload; a bare null would match both this and the one-parameter
    // overload and would not compile.
    invoke(returnParameter, (Parameter[]) null);
  }

  public final void invoke(Parameter returnParameter, Parameter parameter1)
      throws FunctionExecutionException {
    invoke(returnParameter, new Parameter[]{parameter1});
  }

  public final void invoke(Parameter returnParameter, Parameter parameter1, Parameter parameter2)
      throws FunctionExecutionException {
    invoke(returnParameter, new Parameter[]{parameter1, parameter2});
  }

  public final void invoke(Parameter returnParameter, Parameter parameter1, Parameter parameter2, Parameter parameter3)
      throws FunctionExecutionException {
    invoke(returnParameter, new Parameter[]{parameter1, parameter2, parameter3});
  }

  public final void invoke(Parameter returnParameter, Parameter parameter1, Parameter parameter2, Parameter parameter3,
                           Parameter parameter4)
      throws FunctionExecutionException {
    invoke(returnParameter, new Parameter[]{parameter1, parameter2, parameter3, parameter4});
  }

  public static void call(String libraryName, String functionName, Parameter returnParameter,
                          Parameter[] callParameters)
      throws FunctionExecutionException {
    // Each call builds a new Library, which getFunction loads through the default loader, and
    // looks the function up again. The temporary Library and Function are left for the
    // NativeResourceCollector to release once they are unreachable.
    new Library(libraryName).getFunction(functionName, null).invoke(returnParameter, callParameters);
  }

  public static final void call(String libraryName, String functionName, Parameter returnParameter)
      throws FunctionExecutionException {
    call(libraryName, functionName, returnParameter, (Parameter[]) null);
  }

  public static final void call(String libraryName, String functionName, Parameter returnParameter,
                                Parameter parameter1)
      throws FunctionExecutionException {
    call(libraryName, functionName, returnParameter, new Parameter[]{parameter1});
  }

  public static final void call(String libraryName, String functionName, Parameter returnParameter,
                                Parameter parameter1, Parameter parameter2)
      throws FunctionExecutionException {
    call(libraryName, functionName, returnParameter, new Parameter[]{parameter1, parameter2});
  }

  public static final void call(String libraryName, String functionName, Parameter returnParameter,
                                Parameter parameter1, Parameter parameter2, Parameter parameter3)
      throws FunctionExecutionException {
    call(libraryName, functionName, returnParameter, new Parameter[]{parameter1, parameter2, parameter3});
  }

  public static final void call(String libraryName, String functionName, Parameter returnParameter,
                                Parameter parameter1, Parameter parameter2, Parameter parameter3, Parameter parameter4)
      throws FunctionExecutionException {
    call(libraryName, functionName, returnParameter, new Parameter[]{parameter1, parameter2, parameter3, parameter4});
  }

}
