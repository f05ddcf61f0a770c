/*
 * Declares the core OLE embedded-object interface a container uses to manage an object. It sets
 * the client site and host names, handles monikers and data transfer, and runs verbs through
 * doVerb. It also reads class and type info, sets and gets the extent, manages advise connections
 * for change notification, and reads misc status flags. The client site is normally set first,
 * since the object uses it to talk back to its container; close ends the object's running state
 * under the given save option.
 */
package com.jniwrapper.win32.com.ole;

import com.jniwrapper.Int32;
import com.jniwrapper.win32.Rect;
import com.jniwrapper.win32.com.COMException;
import com.jniwrapper.win32.com.IMoniker;
import com.jniwrapper.win32.com.IUnknown;
import com.jniwrapper.win32.com.ole.types.DVASPECT;
import com.jniwrapper.win32.com.ole.types.MSG;
import com.jniwrapper.win32.com.ole.types.OLECLOSE;
import com.jniwrapper.win32.com.ole.types.OLEGETMONIKER;
import com.jniwrapper.win32.com.ole.types.OLEMISC;
import com.jniwrapper.win32.com.ole.types.OLEWHICHMK;
import com.jniwrapper.win32.com.ole.types.SIZEL;
import com.jniwrapper.win32.com.ole.types.USERCLASSTYPE;
import com.jniwrapper.win32.com.types.BStr;
import com.jniwrapper.win32.com.types.CLSID;
import com.jniwrapper.win32.com.types.VariantBool;
import com.jniwrapper.win32.gdi.LogPalette;

public interface IOleObject extends IUnknown
{
    public final static String INTERFACE_IDENTIFIER = "{00000112-0000-0000-C000-000000000046}";

    public void setClientSite(IOleClientSite oleClientSite) throws COMException;
    public IOleClientSite getClientSite() throws COMException;
    public void setHostNames(BStr containerApp, BStr containerObj) throws COMException;
    public void close(OLECLOSE dwSaveOption) throws COMException;
    public void setMoniker(OLEWHICHMK dwWhichMoniker, IMoniker moniker) throws COMException;
    public IMoniker getMoniker(OLEGETMONIKER moniker, OLEWHICHMK whichMoniker) throws COMException;
    public void initFromData(IDataObject dataObject, VariantBool creation, Int32 reserved) throws COMException;
    public IDataObject getClipboardData(Int32 reserved) throws COMException;
    /**
     * iVerb selects the action, and hwndParent is the parent window handle passed as an Int32.
     * posRect gives the object's rectangle within that parent.
     */
    public void doVerb(Int32 iVerb, MSG msg, IOleClientSite activeSite,
            Int32 index, Int32 hwndParent, Rect posRect) throws COMException;
    public IEnumOLEVERB enumVerbs() throws COMException;
    public void update() throws COMException;
    public void isUpToDate() throws COMException;
    public CLSID getUserClassID() throws COMException;
    public BStr getUserType(USERCLASSTYPE formOfType) throws COMException;
    /**
     * The extent is set and read per drawing aspect, so the sizes set for one aspect do not answer
     * queries for another.
     */
    public void setExtent(DVASPECT dwDrawAspect, SIZEL size) throws COMException;
    public SIZEL getExtent(DVASPECT aspects) throws COMException;
    /**
     * Returns a connection token that must later be passed to unadvise to stop that sink's
     * notifications.
     */
    public Int32 advise(IAdviseSink pAdvSink) throws COMException;
    public void unadvise(Int32 dwConnection) throws COMException;
    public IEnumSTATDATA enumAdvise() throws COMException;
    public OLEMISC getMiscStatus(DVASPECT aspects) throws COMException;
    public void setColorScheme(LogPalette logpal) throws COMException;

}
