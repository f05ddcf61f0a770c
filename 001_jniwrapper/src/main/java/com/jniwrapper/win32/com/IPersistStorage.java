/*
 * Persists an object into a caller-provided IStorage: initNew or load binds the storage, save
 * writes to it, then saveCompleted or handsOffStorage governs the object's hold on it.
 */
package com.jniwrapper.win32.com;

import com.jniwrapper.Int32;
import com.jniwrapper.win32.com.types.VariantBool;

public interface IPersistStorage extends IPersist {
    public static final String INTERFACE_IDENTIFIER = "{0000010A-0000-0000-C000-000000000046}";

    Int32 isDirty();

    void initNew(IStorage storage) throws COMException;

    void load(IStorage storage) throws COMException;

    void save(IStorage storage, VariantBool sameAsLoad) throws COMException;

    void saveCompleted(IStorage storage) throws COMException;

    void handsOffStorage() throws COMException;
}
