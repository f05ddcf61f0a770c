/*
 * Mirrors the DVASPECTINFO structure as an Int32 size followed by a DVASPECTINFOFLAG member,
 * registered with the Structure in that order. Both constructors fill the members before calling
 * initParameters.
 */
package com.jniwrapper.win32.com.ole.types;

import com.jniwrapper.Int32;
import com.jniwrapper.Parameter;
import com.jniwrapper.Structure;

public class DVASPECTINFO extends Structure {
    private Int32 cb;
    private DVASPECTINFOFLAG dwFlags;

    public DVASPECTINFO() {
        this.cb = new Int32();
        this.dwFlags = new DVASPECTINFOFLAG();
        initParameters();
    }

    /**
     * Clones both members before registering them, so the copy and the source hold separate
     * objects.
     */
    public DVASPECTINFO(DVASPECTINFO value) {
        this.cb = (Int32)value.cb.clone();
        this.dwFlags = (DVASPECTINFOFLAG)value.dwFlags.clone();
        initParameters();
    }

    /**
     * The array order is the field order, cb first.
     */
    private void initParameters() {
        init(new Parameter[] {
            this.cb,
            this.dwFlags,
            },
            (short)4);
    }

    /**@jl4j
     * Unsigned long integer variable

     */
    public int getCb() {
        return (int)cb.getValue();
    }

    /**@jl4j
     * Unsigned long integer variable

     */
    public void setCb(int value) {
        cb.setValue(value);
    }

    /**@jl4j
     * Unsigned long integer variable

     */
    public DVASPECTINFOFLAG getDwFlags() {
        // There is no setter, so the flags are changed through this returned object, which is the
        // member the structure holds.
        return dwFlags;
    }

    public Object clone() {
        return new DVASPECTINFO(this);
    }
}
