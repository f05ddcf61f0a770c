/*
 * Walks a document's views in batches. next fills up to cViews slots of rgpView, sets pcFetched to
 * the number filled and returns an Int32 status. skip, reset and invokeClone declare COMException.
 */
package com.jniwrapper.win32.com.ole;

import com.jniwrapper.ComplexArray;
import com.jniwrapper.Int32;
import com.jniwrapper.win32.com.COMException;
import com.jniwrapper.win32.com.IUnknown;

/**
 * Enumerates over the views of an object.
 */
public interface IEnumOleDocumentViews extends IUnknown {
    String INTERFACE_IDENTIFIER = "{B722BCC8-4E68-101B-A2BC-00AA00404770}";

    Int32 next(Int32 cViews, ComplexArray rgpView, Int32 pcFetched);

    void skip(Int32 cViews) throws COMException;

    void reset() throws COMException;

    IEnumOleDocumentViews invokeClone() throws COMException;
}
