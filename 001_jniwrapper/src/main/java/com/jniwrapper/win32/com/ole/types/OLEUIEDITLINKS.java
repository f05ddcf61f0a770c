/*
 * Wraps a two-member native structure at alignment 4: the shared OLEUIHDR header followed by a COM
 * interface member that starts as an IUnknownImpl.
 */
package com.jniwrapper.win32.com.ole.types;

import com.jniwrapper.Parameter;
import com.jniwrapper.Structure;
import com.jniwrapper.win32.com.IUnknown;
import com.jniwrapper.win32.com.impl.IUnknownImpl;

public class OLEUIEDITLINKS extends Structure {
    private OLEUIHDR hdr;
    private IUnknown lpOleUILinkContainer;


    public OLEUIEDITLINKS() {
        hdr = new OLEUIHDR();
        lpOleUILinkContainer = new IUnknownImpl();
        initFields();
    }

    public OLEUIEDITLINKS(OLEUIEDITLINKS parameter) {
        hdr = (OLEUIHDR) parameter.hdr.clone();
        // The interface member is cast to Parameter to reach clone, and the result is cast back to
        // IUnknown; initFields needs the same cast to place it in the Parameter array.
        lpOleUILinkContainer = (IUnknown) ((Parameter) parameter.lpOleUILinkContainer).clone();
        initFields();
    }

    private void initFields() {
        init(
                new Parameter[]{
                        hdr,
                        (Parameter) lpOleUILinkContainer,
                },
                (short) 4
        );
    }

    public com.jniwrapper.win32.com.ole.types.OLEUIHDR getHdr() {
        return hdr;
    }

    public IUnknown getLpOleUILinkContainer() {
        return lpOleUILinkContainer;
    }

    public Object clone() {
        return new OLEUIEDITLINKS(this);
    }
}
