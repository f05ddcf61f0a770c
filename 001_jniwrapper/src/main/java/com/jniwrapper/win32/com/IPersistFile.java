/*
 * Persists an object to a named file: load opens it with STGM access flags, save writes it, and
 * saveCompleted follows a save.
 */
package com.jniwrapper.win32.com;

import com.jniwrapper.Int32;
import com.jniwrapper.win32.com.types.BStr;
import com.jniwrapper.win32.com.types.STGM;
import com.jniwrapper.win32.com.types.VariantBool;

public interface IPersistFile extends IPersist {
    public static final String INTERFACE_IDENTIFIER = "{0000010B-0000-0000-C000-000000000046}";

    /**
     * isDirty declares no COMException; its outcome is read from the returned Int32.
     */
    Int32 isDirty();

    void load(BStr fileName, STGM dwMode) throws COMException;

    void save(BStr fileName, VariantBool fRemember) throws COMException;

    void saveCompleted(BStr fileName) throws COMException;

    BStr getCurFile() throws COMException;

}
