/*
 * Mirrors the native BIND_OPTS structure as four members: a size, bind flags, a storage mode and a
 * tick count deadline. Both constructors create or clone every member before calling
 * initParameters, which registers them with the Structure in declaration order. The int fields are
 * read and written through setters. The flag and mode members are returned as the live objects
 * held by the structure.
 */
package com.jniwrapper.win32.com.ole.types;

import com.jniwrapper.Int32;
import com.jniwrapper.Parameter;
import com.jniwrapper.Structure;
import com.jniwrapper.win32.com.types.STGM;

public class BIND_OPTS extends Structure {
    private Int32 cbStruct;
    private BIND_FLAGS grfFlags;
    private STGM grfMode;
    private Int32 dwTickCountDeadline;

    public BIND_OPTS() {
        this.cbStruct = new Int32();
        this.grfFlags = new BIND_FLAGS();
        this.grfMode = new STGM();
        this.dwTickCountDeadline = new Int32();
        initParameters();
    }

    /**
     * Clones each member separately and then registers the clones, so the copy shares no member
     * object with the source.
     */
    public BIND_OPTS(BIND_OPTS value) {
        this.cbStruct = (Int32)value.cbStruct.clone();
        this.grfFlags = (BIND_FLAGS)value.grfFlags.clone();
        this.grfMode = (STGM)value.grfMode.clone();
        this.dwTickCountDeadline = (Int32)value.dwTickCountDeadline.clone();
        initParameters();
    }

    /**
     * The array order fixes the field order of the structure, so reordering it changes the layout
     * the native side sees; the fourth argument is passed to init as 4.
     */
    private void initParameters() {
        init(new Parameter[] {
            this.cbStruct,
            this.grfFlags,
            this.grfMode,
            this.dwTickCountDeadline,
            },
            (short)4);
    }

    /**@jl4j
     * Unsigned long integer variable

     */
    public int getCbStruct() {
        // getValue is narrowed to int, so the result is the low 32 bits of the stored value.
        return (int)cbStruct.getValue();
    }

    /**@jl4j
     * Unsigned long integer variable

     */
    public void setCbStruct(int value) {
        cbStruct.setValue(value);
    }

    /**@jl4j
     * Unsigned long integer variable

     */
    public BIND_FLAGS getGrfFlags() {
        // There is no setter, so the flags are changed by calling methods on this returned object,
        // which is the member the structure holds.
        return grfFlags;
    }

    /**@jl4j
     * Unsigned long integer variable

     */
    public STGM getGrfMode() {
        return grfMode;
    }

    /**@jl4j
     * Unsigned long integer variable

     */
    public int getDwTickCountDeadline() {
        // Narrowed to int in the same way as getCbStruct.
        return (int)dwTickCountDeadline.getValue();
    }

    /**@jl4j
     * Unsigned long integer variable

     */
    public void setDwTickCountDeadline(int value) {
        dwTickCountDeadline.setValue(value);
    }

    public Object clone() {
        return new BIND_OPTS(this);
    }
}
