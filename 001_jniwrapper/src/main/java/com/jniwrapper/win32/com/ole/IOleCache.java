package com.jniwrapper.win32.com.ole;

import com.jniwrapper.Int32;
import com.jniwrapper.win32.com.COMException;
import com.jniwrapper.win32.com.IUnknown;
import com.jniwrapper.win32.com.ole.types.ADVF;
import com.jniwrapper.win32.com.ole.types.FORMATETC;
import com.jniwrapper.win32.com.ole.types.STGMEDIUM;
import com.jniwrapper.win32.com.types.VariantBool;

/**
 * Provides a cache of compound document presentations along with connections to
 * the data advise holder of their associated compound document object.
 */
public interface IOleCache extends IUnknown {
    String INTERFACE_IDENTIFIER = "{0000011E-0000-0000-C000-000000000046}";

    /**
     * The returned value identifies this cache entry. uncache needs the same value to remove it.
     */
    Int32 cache(FORMATETC format, ADVF advf) throws COMException;

    void uncache(Int32 dwConnection) throws COMException;

    IEnumSTATDATA enumCache() throws COMException;

    void initCache(IDataObject dataObject) throws COMException;

    /**
     * fRelease decides whether the cache takes ownership of the medium and frees it, or the caller
     * keeps it.
     */
    void setData(FORMATETC pformatetc, STGMEDIUM pmedium, VariantBool fRelease) throws COMException;
}
