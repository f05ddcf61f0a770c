/*
 * Declares the OLE link interface, which ties a linked object to its source through a moniker or
 * display name. It sets how updates happen, binds to or unbinds from the source, and refreshes the
 * link data. Every call can fail with COMException.
 */
package com.jniwrapper.win32.com.ole;

import com.jniwrapper.win32.com.COMException;
import com.jniwrapper.win32.com.IMoniker;
import com.jniwrapper.win32.com.IUnknown;
import com.jniwrapper.win32.com.ole.types.OLELINKBIND;
import com.jniwrapper.win32.com.ole.types.OLEUPDATE;
import com.jniwrapper.win32.com.types.BStr;
import com.jniwrapper.win32.com.types.CLSID;

public interface IOleLink extends IUnknown
{
    public final static String INTERFACE_IDENTIFIER = "{0000011D-0000-0000-C000-000000000046}";

    public void setUpdateOptions(OLEUPDATE dwUpdateOpt) throws COMException;
    public OLEUPDATE getUpdateOptions() throws COMException;
    public void setSourceMoniker(IMoniker pmkSource, CLSID rclsid) throws COMException;
    public IMoniker getSourceMoniker() throws COMException;
    public void setSourceDisplayName(BStr pszStatusText) throws COMException;
    public BStr getSourceDisplayName() throws COMException;
    /**
     * bindToSource and update take a bind context for the binding. bindIfRunning connects only
     * when the source is already running, and getBoundSource returns the source that is currently
     * bound.
     */
    public void bindToSource(OLELINKBIND bindflags, IBindCtx pbc) throws COMException;
    public void bindIfRunning() throws COMException;
    public IUnknown getBoundSource() throws COMException;
    public void unbindSource() throws COMException;
    public void update(IBindCtx pbc) throws COMException;
}
