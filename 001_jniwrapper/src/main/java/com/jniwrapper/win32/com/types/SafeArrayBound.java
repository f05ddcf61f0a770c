/*
 * Java-side layout of one array dimension bound: an unsigned element count followed by a signed
 * lower bound, registered with the Structure base in that order.
 */
package com.jniwrapper.win32.com.types;

import com.jniwrapper.Parameter;
import com.jniwrapper.Structure;

public class SafeArrayBound extends Structure {


    private com.jniwrapper.UInt32 cElements;
    private com.jniwrapper.Int32 lLBound;


    public SafeArrayBound() {
        cElements = new com.jniwrapper.UInt32();
        lLBound = new com.jniwrapper.Int32();
        init(new Parameter[]{cElements, lLBound},
            (short) 8);
    }

    /**
     * Delegates to the default constructor so the members are created and registered first, then
     * copies the two values across. Unlike the other copy constructors here, it copies values
     * rather than cloned member objects.
     */
    public SafeArrayBound(SafeArrayBound source) {
        this();
        cElements.setValue(source.cElements.getValue());
        lLBound.setValue(source.lLBound.getValue());
    }

    public long getCElements() {
        return cElements.getValue();
    }

    public void setCElements(long cElements) {
        this.cElements.setValue(cElements);
    }

    public int getLLBound() {
        return (int) lLBound.getValue();
    }

    public void setLLBound(int lLBound) {
        this.lLBound.setValue(lLBound);
    }

    public Object clone() {
        return new SafeArrayBound(this);
    }


}
