package com.jniwrapper.win32.com.ole;

import com.jniwrapper.win32.com.COMException;
import com.jniwrapper.win32.com.IMoniker;
import com.jniwrapper.win32.com.IUnknown;
import com.jniwrapper.win32.com.ole.types.OLEGETMONIKER;
import com.jniwrapper.win32.com.ole.types.OLEWHICHMK;
import com.jniwrapper.win32.com.types.VariantBool;

/**
 * Provides methods enabling an object to get information about its client and also
 * allows it to notify its client when its object brings its window and notifies of changes
 * in the object's extent (size).
 */
public interface IOleClientSite extends IUnknown {
    String INTERFACE_IDENTIFIER = "{00000118-0000-0000-C000-000000000046}";

    void saveObject() throws COMException;

    /**
     * dwAssign controls whether a moniker is created if none exists. dwWhichMoniker picks which
     * moniker is returned.
     */
    IMoniker getMoniker(OLEGETMONIKER dwAssign, OLEWHICHMK dwWhichMoniker) throws COMException;

    IOleContainer getContainer() throws COMException;

    void showObject() throws COMException;

    /**
     * fShow tells the container whether the object's window has opened or closed.
     */
    void onShowWindow(VariantBool fShow) throws COMException;

    void requestNewObjectLayout() throws COMException;
}
