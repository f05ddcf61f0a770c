/*
 * Mirrors the CONTROLINFO structure: a size, an accelerator handle, a 16-bit accelerator count and
 * a CTRLINFO flags member. Both constructors fill every member and then call initParameters, which
 * registers them in declaration order. The Int32 and Int16 members are exposed as int and short
 * through getters and setters. The flags member has only a getter that returns the live object.
 */
package com.jniwrapper.win32.com.ole.types;

import com.jniwrapper.Int16;
import com.jniwrapper.Int32;
import com.jniwrapper.Parameter;
import com.jniwrapper.Structure;

public class CONTROLINFO extends Structure {
    private Int32 cb;
    private Int32 haccel;
    /**
     * This is the only 16-bit member, so its position between the Int32 members and the flags
     * decides how the later fields line up.
     */
    private Int16 cAccel;
    private CTRLINFO dwFlags;

    public CONTROLINFO() {
        this.cb = new Int32();
        this.haccel = new Int32();
        this.cAccel = new Int16();
        this.dwFlags = new CTRLINFO();
        initParameters();
    }

    public CONTROLINFO(CONTROLINFO value) {
        // Clones every member before registering them, so changing the copy leaves the source
        // unchanged.
        this.cb = (Int32)value.cb.clone();
        this.haccel = (Int32)value.haccel.clone();
        this.cAccel = (Int16)value.cAccel.clone();
        this.dwFlags = (CTRLINFO)value.dwFlags.clone();
        initParameters();
    }

    /**
     * The array order is the field order, cb first and dwFlags last.
     */
    private void initParameters() {
        init(new Parameter[] {
            this.cb,
            this.haccel,
            this.cAccel,
            this.dwFlags,
            },
            (short)4);
    }

    /**@jl4j
     * Unsigned long integer variable

     */
    public int getCb() {
        // The value is narrowed to int, keeping the low 32 bits.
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
    public int getHaccel() {
        return (int)haccel.getValue();
    }

    /**@jl4j
     * Unsigned long integer variable

     */
    public void setHaccel(int value) {
        haccel.setValue(value);
    }

    /**@jl4j
     * Unsigned short integer variable

     */
    public short getCAccel() {
        // The value is narrowed to short, so a stored value such as 0xFFFF reads back as -1.
        return (short)cAccel.getValue();
    }

    /**@jl4j
     * Unsigned short integer variable

     */
    public void setCAccel(short value) {
        cAccel.setValue(value);
    }

    /**@jl4j
     * Unsigned long integer variable

     */
    public CTRLINFO getDwFlags() {
        // There is no setter, so flags are changed on this returned object, which is the member
        // the structure holds.
        return dwFlags;
    }

    public Object clone() {
        return new CONTROLINFO(this);
    }
}
