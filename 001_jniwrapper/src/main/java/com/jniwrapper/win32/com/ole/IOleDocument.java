/*
 * Declares a document object that makes views for an in-place site. createView takes the site, an
 * IStream and a reserved Int32, and returns the new IOleDocumentView.
 */
package com.jniwrapper.win32.com.ole;

import com.jniwrapper.Int32;
import com.jniwrapper.win32.com.COMException;
import com.jniwrapper.win32.com.IStream;
import com.jniwrapper.win32.com.IUnknown;

/**
 * Provides creation method for objects that implement <code>IOleDocumentView</code>.
 */
public interface IOleDocument extends IUnknown {
    String INTERFACE_IDENTIFIER = "{B722BCC5-4E68-101B-A2BC-00AA00404770}";

    IOleDocumentView createView(IOleInPlaceSite ipsite, IStream iparam, Int32 dwReserved) throws COMException;

    Int32 getDocMiscStatus() throws COMException;

    /**
     * Returns void: the enumerator and the view are passed in as parameters rather than returned.
     */
    void enumViews(IEnumOleDocumentViews ppenum, IOleDocumentView ppview) throws COMException;
}
