/*
 * Mirrors the CONNECTDATA structure as an IDispatch pointer member followed by an Int32 cookie,
 * registered with the Structure in that order. The copy constructor clones both members before
 * registering them.
 */
package com.jniwrapper.win32.com.ole.types;

import com.jniwrapper.Int32;
import com.jniwrapper.Parameter;
import com.jniwrapper.Structure;
import com.jniwrapper.win32.com.IDispatch;
import com.jniwrapper.win32.com.impl.IDispatchImpl;

public class CONNECTDATA extends Structure {
    private IDispatch pUnk;
    private Int32 dwCookie;

    public CONNECTDATA() {
        // The default pointer member is a new IDispatchImpl, so pUnk is never null after
        // construction.
        this.pUnk = new IDispatchImpl();
        this.dwCookie = new Int32();
        initParameters();
    }

    public CONNECTDATA(CONNECTDATA value) {
        // IDispatch is cast to Parameter to reach clone, which requires the held object to be a
        // Parameter.
        this.pUnk = (IDispatch)((Parameter)value.pUnk).clone();
        this.dwCookie = (Int32)value.dwCookie.clone();
        initParameters();
    }

    private void initParameters() {
        // pUnk must also be cast to Parameter here, because init takes a Parameter array.
        init(new Parameter[] {
            (Parameter)this.pUnk,
            this.dwCookie,
            },
            (short)4);
    }

    /**@jl4j
     * Sink interface pointer

     */
    public IDispatch getPUnk() {
        // Returns the member the structure holds, not a copy.
        return pUnk;
    }

    /**@jl4j
     * Unsigned long integer variable

     */
    public int getDwCookie() {
        return (int)dwCookie.getValue();
    }

    /**@jl4j
     * Unsigned long integer variable

     */
    public void setDwCookie(int value) {
        dwCookie.setValue(value);
    }

    public Object clone() {
        return new CONNECTDATA(this);
    }
}
