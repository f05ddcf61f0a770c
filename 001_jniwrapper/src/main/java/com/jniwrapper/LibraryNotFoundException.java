package com.jniwrapper;

/**
 * Thrown when a library cannot be found or loaded.
 */
public class LibraryNotFoundException extends RuntimeException
{
    public LibraryNotFoundException(String libraryName)
    {
        // The message is the bare library name, with no further text.
        super(libraryName);
    }
}
