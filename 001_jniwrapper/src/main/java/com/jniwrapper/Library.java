package com.jniwrapper;

import java.io.File;

/**
 * <p>Provides access to the library (shared or dynamically linked) for 
 *         purpose of loading/unloading libraries and getting function pointers.
 */
public class Library
{
	/**
	 * <p>Defines library's identifier of JNIWrapper's own native library,
	 * is used as a pattern of library name inside {@link #loadNativeCode(LibraryLoader)}
	 */
	public static final String NATIVE_CODE = "jniwrap";

	/**
	 * Shared by all instances and set only after a load returns, so a load that throws is tried
	 * again next time.
	 */
	private static boolean nativeCodeLoaded = false;

	private String name;
	private LibraryResource resource;

	/**
	 * Create the wrapper object out of the library name, don't load
	 * library itself. Load is executed by calling overloaded {@link #load()}/{@link #load(LibraryLoader)}/{@link #load(File)}
	 * @param libraryName name of shared dynamically-linked library
	 */
	public Library(String libraryName)
	{
		name = libraryName;
	}
	
	/**
	 * <p>Load the JNIWrapper's own native library,
	 * uses library loader for detection of actual library name. It is important
	 * to call this method before all activities that use JNIWrapper's functionality.
	 * @param loader instanse of library loader
	 * @throws SecurityException if unable to load native code due to security 
	 */
	public static void loadNativeCode(LibraryLoader loader) throws SecurityException, UnsatisfiedLinkError
	{
		if (!nativeCodeLoaded)
		{
			loader.loadLibrary(NATIVE_CODE);
			nativeCodeLoaded = true;
		}
	}
	
	/**
	 * <p>Load the JNIWrapper's own native library,
	 * uses passed full library name for loading. It is important 
	 * to call this method before all activities that use JNIWrapper's functionality.
	 * @param libraryName full library path name
	 * @throws SecurityException if unable to load native code due to security 
	 */
	public static void loadNativeCode(String libraryName) throws SecurityException, UnsatisfiedLinkError
	{
		if (!nativeCodeLoaded)
		{
			// System.load needs an absolute path.
			System.load(libraryName);
			nativeCodeLoaded = true;
		}
	}
	
	/**
	 * <p>Load the JNIWrapper's own native lirary, equivalent of
	 * <code>loadNativeCode(Library.getDefaultLibraryLoader())</code>
	 * @throws SecurityException if unable to load native code due to security 
	 */
	public static void loadNativeCode() throws SecurityException, UnsatisfiedLinkError
	{
		loadNativeCode(Library.getDefaultLibraryLoader());
	}
	
	/**
	 * <p>Validates that a native library is loaded. If the library is not
	 * loaded yet then the method {@link #loadNativeCode()} will
	 * be invoked.
	 */
	public static void ensureNativeCode()
	{
		if (!nativeCodeLoaded)
		{
			loadNativeCode();
		}
	}

	/**
	 * Load the library, use default library loader to find it. Actual load is locked by call
	 * to {@link #loadNativeCode(LibraryLoader)} or {@link #loadNativeCode(String)}. This call is 
	 * equivalent of <code>load(Library.getDefaultLibraryLoader())</code>
	 * @throws LibraryNotFoundException if it is unable to find the library by name
	 */
	public void load() throws LibraryNotFoundException
	{
		// loadLibrary is native, so JNIWrapper's own code must be loaded first.
		ensureNativeCode();
		
		// A library whose resource was unloaded reports false here and is loaded again with a new
		// resource.
		if (isLoaded())
		{
			return;
		}
		
		// Uses whatever default loader is current at call time.
		File library = getDefaultLibraryLoader().findLibrary(name);
		if (library == null)
		{
			throw new LibraryNotFoundException(name);
		}
		
		loadFromPath(library.getAbsolutePath());
	}
	
	private void loadFromPath(String libraryPath) throws LibraryNotFoundException
	{
    // The library is freed on unload() or after this Library becomes unreachable, whichever comes
    // first.
    resource = new LibraryResource(loadLibrary(libraryPath));
    NativeResourceCollector.getInstance().addNativeResource(this, resource);
	}
	
	/**
	 * Read comments for the {@link #load()}.
	 * Name of library is constructed as: <code>libraryDirectory.getAbsolutePath() + File.separator + name</code>
	 * @param libraryDirectory directory where search
	 * @throws LibraryNotFoundException if it is unable to find the library in specified directory
	 */
	public void load(File libraryDirectory) throws LibraryNotFoundException
	{
		ensureNativeCode();
		
		if (isLoaded())
		{
			return;
		}
		
		// The path is not checked here. A missing file is reported by the native loadLibrary.
		loadFromPath(new File(libraryDirectory, name).getAbsolutePath());
	}
	
	/**
	 * Read comments for the {@link #load()}
	 * @param loader instance of library loader 
	 * @throws LibraryNotFoundException if it is unable to find the library
	 */
	public void load(LibraryLoader loader) throws LibraryNotFoundException
	{
		ensureNativeCode();
		
		if (isLoaded())
		{
			return;
		}
		
		File library = loader.findLibrary(name);
		if (library == null)
		{
			throw new LibraryNotFoundException(name);
		}
		
		loadFromPath(library.getAbsolutePath());
	}
	
	protected void unload()
	{
		// Requires a successful load first, since resource is created only in loadFromPath.
		resource.unload();
	}
	
	/**
	 * Checks whether library is loaded 
	 * @return true if the library is loaded, false otherwise
	 */
	public boolean isLoaded()
	{
		if (resource != null)
		{
			return resource.isLoaded();
		}
		else
		{
			return false;
		}
	}
  
  public String getName() {
    return name;
  }
  
  // ----------------------------------------------------------------------------
	// Functions access
	// ----------------------------------------------------------------------------
	
	int getLibID()
	{
		// Requires a successful load first, since resource is created only in loadFromPath.
		return resource.getLibID();
	}
	
	/**
	 * Creates instance of {@link com.jniwrapper.Function}.
	 *
     * @param functionName the desired function name
     * @param paramTypes parameter types (not used)
	 * @return instance of wrapper for the function with specified name
	 */
	public Function getFunction(String functionName, Class[] paramTypes) throws NoSuchFunctionException, LibraryNotFoundException
	{
		// A library that was unloaded is loaded again through the default loader.
		if (!isLoaded())
		{
			load();
		}

		return new Function(this, functionName);
	}

    public Function getFunction(String functionName) throws NoSuchFunctionException, LibraryNotFoundException
	{
        return getFunction(functionName, null);
	}
	
	//----------------------------------------------------------------------------
	// Default libraries loader management
	//----------------------------------------------------------------------------
	
	private static LibraryLoader defaultLoader = null;
	
	/**
	 * Get current default library loader.
	 * @return instance of library loader
	 */
	public static LibraryLoader getDefaultLibraryLoader()
	{
		// Created lazily, so passing null to setDefaultLibraryLoader restores the default on the
		// next call.
		if (defaultLoader == null)
		{
			defaultLoader = DefaultLibraryLoader.getInstance();
		}
		return defaultLoader;
	}
	
	/**
	 * Set default library loader instance. 
	 * Can accept null to set default implementation.
	 * @param libraryForwarder sought-for instance of library loader (can be null)
	 */
	public static void setDefaultLibraryLoader(LibraryLoader libraryForwarder)
	{
		defaultLoader = libraryForwarder;
	}

	//----------------------------------------------------------------------------
	// Native implementations
	//----------------------------------------------------------------------------
	
	private static native int loadLibrary(String libraryName) throws LibraryNotFoundException;

	private static native void freeLibrary(int libraryID);

	static void unloadLibrary(int libID) {
		freeLibrary(libID);
	}
  
  //----------------------------------------------------------------------------
	// Resource collector implementations
	//----------------------------------------------------------------------------

	private static class LibraryResource implements NativeResource
	{
		private int libID;
		private boolean loaded;
		
		public LibraryResource(int libID)
		{
			this.libID = libID;
			loaded = true;
		}

		public boolean isLoaded()
		{
			return loaded;
		}

		public int getLibID()
		{
			return libID;
		}

		public void unload()
		{
            // The guard frees the library only once when an explicit unload is followed by the
            // collector's release.
            if (loaded) {
                unloadLibrary(libID);
            }
			loaded = false;
		}
		
		public void release() throws Throwable
		{
			unload();
		}
	};
}
