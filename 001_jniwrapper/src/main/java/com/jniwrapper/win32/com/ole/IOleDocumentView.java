package com.jniwrapper.win32.com.ole;

import com.jniwrapper.Int32;
import com.jniwrapper.win32.Rect;
import com.jniwrapper.win32.com.COMException;
import com.jniwrapper.win32.com.IStream;
import com.jniwrapper.win32.com.IUnknown;
import com.jniwrapper.win32.com.types.VariantBool;

/**
 * The container application calls methods on this interface to connect its document
 * to a particular view instance and control that view. The <code>IOleDocument::CreateView</code>
 * method creates the view object.
 */
public interface IOleDocumentView extends IUnknown {
    String INTERFACE_IDENTIFIER = "{B722BCC6-4E68-101B-A2BC-00AA00404770}";

    void setInPlaceSite(IOleInPlaceSite ipsite) throws COMException;

    IOleInPlaceSite getInPlaceSite() throws COMException;

    IUnknown getDocument() throws COMException;

    void setRect(Rect prcView) throws COMException;

    Rect getRect() throws COMException;

    /**
     * Use instead of setRect when the view must also place its own scroll bars and size box.
     */
    void setRectComplex(Rect prcView, Rect prcHScroll, Rect prcVScroll, Rect prcSizeBox) throws COMException;

    void show(VariantBool fShow) throws COMException;

    void UIActivate(VariantBool fUIActivate) throws COMException;

    void open() throws COMException;

    void closeView(Int32 iparam) throws COMException;

    /**
     * applyViewState later reads back what this writes. Both calls need streams holding that same
     * data.
     */
    void saveViewState(IStream iparam) throws COMException;

    void applyViewState(IStream iparam) throws COMException;

    /**
     * The clone is attached to the site passed in, not to this view's site.
     */
    IOleDocumentView invokeClone(IOleInPlaceSite iparam) throws COMException;
}
