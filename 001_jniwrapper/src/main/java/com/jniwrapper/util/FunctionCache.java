package com.jniwrapper.util;

import com.jniwrapper.Function;
import com.jniwrapper.Library;

/**
 * FunctionCache utility class
 */
public class FunctionCache
{
    /**
     * Function objects are cached by name, so repeated lookups skip the library.
     */
    private SoftCache cache = new SoftCache();
    private String libraryName;
    private Library library;

    /**
     * Constructor for FunctionCache.
     *
     * @param libraryName Library name
     */
    public FunctionCache(String libraryName)
    {
        // Only the name is kept here; the library is opened on the first getFunction call.
        if (libraryName == null || libraryName.equals(""))
            throw new IllegalArgumentException("Library name must not be be emtpy or null.");

        this.libraryName = libraryName;
    }

    /**
     * Constructor for FunctionCache.
     *
     * @param library <code>Library</code> instance
     */
    public FunctionCache(Library library)
    {
        if (library == null) throw new NullPointerException();

        this.library = library;
        // With a library given, the name is never needed, so getLibrary returns it directly.
        libraryName = null;
    }

    private Library getLibrary()
    {
        if (library == null) {
            if (libraryName == null || libraryName.equals("")) throw new IllegalStateException("Library name is not configured.");

            // The library is created once and reused for every later lookup.
            library = new Library(libraryName);
        }

        return library;
    }

    /**
     * Returns a {@link Function} instance by its name. The method caches your functions for better performance.
     *
     * @param name Function name
     *
     * @return a Function instance.
     */
    public Function getFunction(String name)
    {
        Function function = (Function)cache.get(name);
        // An entry that is no longer in the cache is simply looked up again from the library.
        if (function != null) return function;

        function = getLibrary().getFunction(name);

        // A null result is not cached, so an unresolved name is looked up again on every call.
        if (function != null) {
            cache.put(name, function);
        }

        return function;
    }
}
