package com.jniwrapper.win32.com.ole;

import com.jniwrapper.UInt32;
import com.jniwrapper.win32.com.COMException;
import com.jniwrapper.win32.com.IUnknown;
import com.jniwrapper.win32.com.ole.types.ADVF;
import com.jniwrapper.win32.com.ole.types.DATADIR;
import com.jniwrapper.win32.com.ole.types.FORMATETC;
import com.jniwrapper.win32.com.ole.types.STGMEDIUM;
import com.jniwrapper.win32.com.types.VariantBool;

/**
 * Provides a generic data transfer mechanism that enables data transfer between
 * objects; implemented by data sources. Also provides notification to connections that occur when data changes.
 */
public interface IDataObject extends IUnknown {

    STGMEDIUM getData(FORMATETC formatetcIn) throws COMException;

    /**
     * Unlike getData, the caller supplies the medium and the data is written into it.
     */
    void getDataHere(FORMATETC formatetcIn, STGMEDIUM medium) throws COMException;

    void queryGetData(FORMATETC formatetcFormat) throws COMException;

    FORMATETC getCanonicalFormatEtc(FORMATETC formatetcin) throws COMException;

    void setData(FORMATETC formatetcFormat, STGMEDIUM medium, VariantBool boolSetRemember) throws COMException;

    IEnumFORMATETC enumFormatEtc(DATADIR dataDirection) throws COMException;

    /**
     * The returned connection value is the only handle for this advise. Pass it unchanged to
     * DUnadvise to stop notifications to adviseSink.
     */
    UInt32 DAdvise(FORMATETC formatetc, ADVF flags, IAdviseSink adviseSink) throws COMException;

    void DUnadvise(UInt32 connection) throws COMException;

    IEnumSTATDATA enumDAdvise() throws COMException;
}
