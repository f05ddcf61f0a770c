package com.jniwrapper.win32.com.ole.types;

import com.jniwrapper.ComplexArray;
import com.jniwrapper.Int16;
import com.jniwrapper.Int32;
import com.jniwrapper.Parameter;
import com.jniwrapper.Structure;
import com.jniwrapper.UInt8;

/**
 * Native structure: a 32-bit size, four 16-bit offsets, then inline byte data.
 */
public class DVTARGETDEVICE extends Structure {

    private Int32 tdSize;
    private Int16 tdDriverNameOffset;
    private Int16 tdDeviceNameOffset;
    private Int16 tdPortNameOffset;
    private Int16 tdExtDevmodeOffset;
    /**
     * Sized to one UInt8 below, so this structure holds a single data byte. Longer inline data
     * does not fit in it.
     */
    private ComplexArray tdData;    // BYTE data placed inline after the offset fields

    public DVTARGETDEVICE() {
        this.tdSize = new Int32();
        this.tdDriverNameOffset = new Int16();
        this.tdDeviceNameOffset = new Int16();
        this.tdPortNameOffset = new Int16();
        this.tdExtDevmodeOffset = new Int16();
        // One-element byte array; its length fixes the size of this Java view.
        this.tdData = new ComplexArray(new UInt8(), 1);
        initParameters();
    }

    /**
     * Copy constructor. The data array is cloned too, so the copy holds only that same one-byte
     * array.
     */
    public DVTARGETDEVICE(DVTARGETDEVICE value) {
        this.tdSize = (Int32)value.tdSize.clone();
        this.tdDriverNameOffset = (Int16)value.tdDriverNameOffset.clone();
        this.tdDeviceNameOffset = (Int16)value.tdDeviceNameOffset.clone();
        this.tdPortNameOffset = (Int16)value.tdPortNameOffset.clone();
        this.tdExtDevmodeOffset = (Int16)value.tdExtDevmodeOffset.clone();
        this.tdData = (ComplexArray)value.tdData.clone();
        initParameters();
    }

    /**
     * Order sets the layout. The four Int16 offsets take 8 bytes after tdSize, so tdData starts 12
     * bytes in.
     */
    private void initParameters() {
        init(new Parameter[] {
            this.tdSize,
            this.tdDriverNameOffset,
            this.tdDeviceNameOffset,
            this.tdPortNameOffset,
            this.tdExtDevmodeOffset,
            this.tdData,
            },
            (short)4);
    }

    /**@jl4j
     * Unsigned long integer variable

     */
    public int getTdSize() {
        // Values above 0x7FFFFFFF come back negative after the cast.
        return (int)tdSize.getValue();
    }

    /**@jl4j
     * Unsigned long integer variable

     */
    public void setTdSize(int value) {
        tdSize.setValue(value);
    }

    /**@jl4j
     * Unsigned short integer variable

     */
    public short getTdDriverNameOffset() {
        // The cast keeps 16 bits, so an offset of 0xFFFF reads back as -1.
        return (short)tdDriverNameOffset.getValue();
    }

    /**@jl4j
     * Unsigned short integer variable

     */
    public void setTdDriverNameOffset(short value) {
        // Offsets above 0x7FFF must be passed as negative shorts, e.g. 0x8000 as (short)0x8000.
        tdDriverNameOffset.setValue(value);
    }

    /**@jl4j
     * Unsigned short integer variable

     */
    public short getTdDeviceNameOffset() {
        return (short)tdDeviceNameOffset.getValue();
    }

    /**@jl4j
     * Unsigned short integer variable

     */
    public void setTdDeviceNameOffset(short value) {
        tdDeviceNameOffset.setValue(value);
    }

    /**@jl4j
     * Unsigned short integer variable

     */
    public short getTdPortNameOffset() {
        return (short)tdPortNameOffset.getValue();
    }

    /**@jl4j
     * Unsigned short integer variable

     */
    public void setTdPortNameOffset(short value) {
        tdPortNameOffset.setValue(value);
    }

    /**@jl4j
     * Unsigned short integer variable

     */
    public short getTdExtDevmodeOffset() {
        return (short)tdExtDevmodeOffset.getValue();
    }

    /**@jl4j
     * Unsigned short integer variable

     */
    public void setTdExtDevmodeOffset(short value) {
        tdExtDevmodeOffset.setValue(value);
    }

    /**@jl4j
     * array of the BYTEs

     */
    public ComplexArray getTdData() {
        // Returns the live array, so writes go into this structure's single data byte.
        return tdData;
    }

    public Object clone() {
        return new DVTARGETDEVICE(this);
    }
}
