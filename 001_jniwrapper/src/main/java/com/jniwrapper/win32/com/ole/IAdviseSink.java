package com.jniwrapper.win32.com.ole;

import com.jniwrapper.Int32;
import com.jniwrapper.win32.com.IMoniker;
import com.jniwrapper.win32.com.IUnknown;
import com.jniwrapper.win32.com.ole.types.DVASPECT;
import com.jniwrapper.win32.com.ole.types.FORMATETC;
import com.jniwrapper.win32.com.ole.types.STGMEDIUM;

/**
 * Provides notification that an object experienced a change in its data, its view,
 * its rename operation, its save operation, or its close operation (or a combination of these).
 */
public interface IAdviseSink extends IUnknown {
    /**
     * IID of the COM interface. It has to match the native definition exactly, or queries for this
     * interface fail.
     */
    String INTERFACE_IDENTIFIER = "{0000010F-0000-0000-C000-000000000046}";

    void onDataChange(FORMATETC format, STGMEDIUM medium);

    void onViewChange(DVASPECT aspect, Int32 index);

    void onRename(IMoniker moniker);

    void onSave();

    void onClose();
}
