/*
 * Offers the same stream persistence as IPersistStream but extends only IPersist, adding initNew
 * to put an object in a fresh state instead of loading it from a stream.
 */
package com.jniwrapper.win32.com;

import com.jniwrapper.Int32;
import com.jniwrapper.win32.com.types.CY;
import com.jniwrapper.win32.com.types.VariantBool;

public interface IPersistStreamInit extends IPersist {
    public static final String INTERFACE_IDENTIFIER = "{7FD52380-4E07-101B-AE2D-08002B2EC713}";

    Int32 isDirty();

    void load(IStream pstm) throws COMException;

    void save(IStream pstm, VariantBool fClearDirty) throws COMException;

    CY getSizeMax() throws COMException;

    void initNew() throws COMException;

}
