package com.jniwrapper.win32.com.ole.types;

import com.jniwrapper.Int32;
import com.jniwrapper.Parameter;
import com.jniwrapper.Structure;

/**
 * Native structure. The two pch fields are raw 32-bit addresses held as Int32, not Java strings.
 */
public class DOCHOSTUIINFO extends Structure {
    private Int32 cbSize;
    private DOCHOSTUIFLAG dwFlags;
    private DOCHOSTUIDBLCLK dwDoubleClick;
    private Int32 pchHostCss;
    private Int32 pchHostNS;

    public DOCHOSTUIINFO() {
        this.cbSize = new Int32();
        this.dwFlags = new DOCHOSTUIFLAG();
        this.dwDoubleClick = new DOCHOSTUIDBLCLK();
        this.pchHostCss = new Int32();
        this.pchHostNS = new Int32();
        initParameters();
    }

    /**
     * Copy constructor; the pointer fields copy only the address numbers, not the memory they
     * point at.
     */
    public DOCHOSTUIINFO(DOCHOSTUIINFO value) {
        this.cbSize = (Int32)value.cbSize.clone();
        this.dwFlags = (DOCHOSTUIFLAG)value.dwFlags.clone();
        this.dwDoubleClick = (DOCHOSTUIDBLCLK)value.dwDoubleClick.clone();
        this.pchHostCss = (Int32)value.pchHostCss.clone();
        this.pchHostNS = (Int32)value.pchHostNS.clone();
        initParameters();
    }

    /**
     * Field order here sets the layout, with cbSize first.
     */
    private void initParameters() {
        init(new Parameter[] {
            this.cbSize,
            this.dwFlags,
            this.dwDoubleClick,
            this.pchHostCss,
            this.pchHostNS,
            },
            (short)4);
    }

    /**@jl4j
     * Unsigned long integer variable

     */
    public int getCbSize() {
        // Values above 0x7FFFFFFF come back negative after the cast.
        return (int)cbSize.getValue();
    }

    /**@jl4j
     * Unsigned long integer variable

     */
    public void setCbSize(int value) {
        cbSize.setValue(value);
    }

    /**@jl4j
     * Unsigned long integer variable

     */
    public DOCHOSTUIFLAG getDwFlags() {
        // Returns the live flags field; OR'd values set on it land in this structure.
        return dwFlags;
    }

    /**@jl4j
     * Unsigned long integer variable

     */
    public DOCHOSTUIDBLCLK getDwDoubleClick() {
        // Returns the live field, not a copy.
        return dwDoubleClick;
    }

    /**@jl4j
     * pointer to the host CSS rules

     */
    public int getPchHostCss() {
        // The address is limited to 32 bits by the Int32 field.
        return (int)pchHostCss.getValue();
    }

    /**@jl4j
     * pointer to the host CSS rules

     */
    public void setPchHostCss(int value) {
        pchHostCss.setValue(value);
    }

    /**@jl4j
     * pointer to the host namespace list

     */
    public int getPchHostNS() {
        // The address is limited to 32 bits by the Int32 field.
        return (int)pchHostNS.getValue();
    }

    /**@jl4j
     * pointer to the host namespace list

     */
    public void setPchHostNS(int value) {
        pchHostNS.setValue(value);
    }

    public Object clone() {
        return new DOCHOSTUIINFO(this);
    }
}
