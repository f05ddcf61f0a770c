/*
 * Persists an object to an IStream; save can clear the dirty flag, and getSizeMax reports as a CY
 * the largest size a save may need.
 */
package com.jniwrapper.win32.com;

import com.jniwrapper.Int32;
import com.jniwrapper.win32.com.types.CY;
import com.jniwrapper.win32.com.types.VariantBool;

public interface IPersistStream extends IPersist {
    public static final String INTERFACE_IDENTIFIER = "{00000109-0000-0000-C000-000000000046}";

    Int32 isDirty();

    void load(IStream stream) throws COMException;

    void save(IStream stream, VariantBool clearDirty) throws COMException;

    CY getSizeMax() throws COMException;

}
