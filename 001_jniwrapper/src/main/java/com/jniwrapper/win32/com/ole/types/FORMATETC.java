package com.jniwrapper.win32.com.ole.types;

import com.jniwrapper.Int16;
import com.jniwrapper.Int32;
import com.jniwrapper.Parameter;
import com.jniwrapper.Structure;

/**@jl4j
 *Equivalent to the WIN32 OLE equivalent of the FORMATETC type

 */
public class FORMATETC extends Structure {
    /**
     * 16-bit format field; the getter returns format numbers above 0x7FFF as negative shorts.
     */
    private Int16 cfFormat;
    /**
     * The device pointer is a raw 32-bit address held as Int32, not a DVTARGETDEVICE object.
     */
    private Int32 pDVTARGETDEVICE;
    private DVASPECT dwAspect;
    private Int32 lindex;
    private TYMED tymed;

    public FORMATETC() {
        this.cfFormat = new Int16();
        this.pDVTARGETDEVICE = new Int32();
        this.dwAspect = new DVASPECT();
        this.lindex = new Int32();
        this.tymed = new TYMED();
        initParameters();
    }

    /**
     * Copy constructor; the device pointer copy is the same address, not a copy of the device
     * data.
     */
    public FORMATETC(FORMATETC value) {
        this.cfFormat = (Int16)value.cfFormat.clone();
        this.pDVTARGETDEVICE = (Int32)value.pDVTARGETDEVICE.clone();
        this.dwAspect = (DVASPECT)value.dwAspect.clone();
        this.lindex = (Int32)value.lindex.clone();
        this.tymed = (TYMED)value.tymed.clone();
        initParameters();
    }

    /**
     * Order sets the layout. cfFormat is 16 bits wide, so the following Int32 does not sit
     * directly after it.
     */
    private void initParameters() {
        init(new Parameter[] {
            this.cfFormat,
            this.pDVTARGETDEVICE,
            this.dwAspect,
            this.lindex,
            this.tymed,
            },
            (short)4);
    }

    /**@jl4j
     * clipboard format

     */
    public short getCfFormat() {
        return (short)cfFormat.getValue();
    }

    /**@jl4j
     * clipboard format

     */
    public void setCfFormat(short value) {
        cfFormat.setValue(value);
    }

    /**@jl4j
     * pointer to the target device

     */
    public int getPDVTARGETDEVICE() {
        // Returns the raw address number.
        return (int)pDVTARGETDEVICE.getValue();
    }

    /**@jl4j
     * pointer to the target device

     */
    public void setPDVTARGETDEVICE(int value) {
        pDVTARGETDEVICE.setValue(value);
    }

    /**@jl4j
     * specifies aspect of data

     */
    public DVASPECT getDwAspect() {
        // Returns the live aspect field, not a copy.
        return dwAspect;
    }

    /**@jl4j
     * index of the part of the aspect

     */
    public int getLindex() {
        // Signed int; -1 stays -1 through the cast.
        return (int)lindex.getValue();
    }

    /**@jl4j
     * index of the part of the aspect

     */
    public void setLindex(int value) {
        lindex.setValue(value);
    }

    /**@jl4j
     * expected storage medium

     */
    public TYMED getTYMED() {
        // Returns the live field, not a copy.
        return tymed;
    }

    public Object clone() {
        return new FORMATETC(this);
    }
}
