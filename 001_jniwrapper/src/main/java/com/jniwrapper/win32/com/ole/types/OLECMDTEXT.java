/*
 * Native command-text structure made of a flags value, two 32-bit counts and an inline byte
 * buffer, laid out in that order. The counts are read and written as ints, while the flags and the
 * buffer are handed out as the live member objects.
 */
package com.jniwrapper.win32.com.ole.types;

import com.jniwrapper.ComplexArray;
import com.jniwrapper.Int32;
import com.jniwrapper.Parameter;
import com.jniwrapper.Structure;
import com.jniwrapper.UInt8;

public class OLECMDTEXT extends Structure
{
    private OLECMDTEXTF cmdtextf;
    private Int32 cwActual;
    private Int32 cwBuf;
    private ComplexArray rgwz;

    public OLECMDTEXT()
    {
        cmdtextf = new OLECMDTEXTF();
        cwActual = new Int32();
        cwBuf = new Int32();
        // 256 * 2 gives 512 one-byte elements, held inline in the structure after the three 4-byte
        // members.
        rgwz = new ComplexArray(new UInt8(), 256 * 2);
        initParameters();
    }

    public OLECMDTEXT(OLECMDTEXT anotherObject)
    {
        this.cmdtextf = (OLECMDTEXTF)anotherObject.cmdtextf.clone();
        this.cwActual = (Int32)anotherObject.cwActual.clone();
        this.cwBuf = (Int32)anotherObject.cwBuf.clone();
        this.rgwz = (ComplexArray)anotherObject.rgwz.clone();
        initParameters();
    }

    private void initParameters()
    {
        // The buffer must stay last, because its 512 bytes sit directly after cwBuf in the layout.
        init(new Parameter[]{cmdtextf, cwActual, cwBuf, rgwz}, (short) 4);
    }

    public OLECMDTEXTF getCmdtextf()
    {
        return cmdtextf;
    }

    public int getCwActual()
    {
        return (int)cwActual.getValue();
    }

    public void setCwActual(int newValue)
    {
        cwActual.setValue(newValue);
    }

    public int getCwBuf()
    {
        return (int)cwBuf.getValue();
    }

    public void setCwBuf(int newValue)
    {
        cwBuf.setValue(newValue);
    }

    public ComplexArray getRgwz()
    {
        // Returns the live array, so writing its elements fills the structure's own buffer.
        return rgwz;
    }

    public Object clone()
    {
        return new OLECMDTEXT(this);
    }
}
