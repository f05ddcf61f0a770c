package com.jniwrapper.win32.com.ole;

import com.jniwrapper.win32.com.COMException;
import com.jniwrapper.win32.com.IUnknown;

/**
 * Used by the view to communicate with its document.
 */
public interface IOleDocumentSite extends IUnknown {
    String INTERFACE_IDENTIFIER = "{B722BCC7-4E68-101B-A2BC-00AA00404770}";

    /**
     * Called by a document object to ask its container to activate the given view.
     */
    void activateMe(IOleDocumentView idocumentview) throws COMException;
}
