package com.jniwrapper.win32.com.ole;

import com.jniwrapper.win32.com.COMException;
import com.jniwrapper.win32.com.IEnumUnknown;
import com.jniwrapper.win32.com.ole.types.OLECONTF;
import com.jniwrapper.win32.com.types.VariantBool;

/**
 * Enumerates the objects in a container and keeps the container locked in the running state.
 */
public interface IOleContainer extends IParseDisplayName {
    String INTERFACE_IDENTIFIER = "{0000011B-0000-0000-C000-000000000046}";

    IEnumUnknown enumObjects(OLECONTF dwFlags) throws COMException;

    /**
     * Each call with true should be balanced by a later call with false, or the container stays
     * locked running.
     */
    void lockContainer(VariantBool fLock) throws COMException;
}
