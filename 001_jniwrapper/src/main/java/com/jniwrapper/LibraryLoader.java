package com.jniwrapper;

import java.io.File;

/**
 * Finds and loads dynamic libraries.
 */
public interface LibraryLoader
{
    /**
     * @return the library file, or <tt>null</tt> if it cannot be found
     */
    File findLibrary(String libraryName);

    /**
     * Loads the library into the Java runtime.
     */
    void loadLibrary(String libraryName);
}
