/*
 * Native structure made of a nested header, a 32-bit integer, a class id, an inline 260-byte
 * buffer and a trailing 32-bit count. The count and the integer are read and written as ints,
 * while the header, class id and buffer are returned as live members. Both constructors build or
 * clone every member before registering them in a fixed order.
 */
package com.jniwrapper.win32.com.ole.types;

import com.jniwrapper.ComplexArray;
import com.jniwrapper.Int32;
import com.jniwrapper.Parameter;
import com.jniwrapper.Structure;
import com.jniwrapper.UInt8;
import com.jniwrapper.win32.com.types.CLSID;

public class OLEUICHANGEICON extends Structure
{
    private OLEUIHDR hdr;
    private Int32 hMetaPict;
    private CLSID clsid;
    private ComplexArray szIconExe;

    private Int32 cchIconExe;

    public OLEUICHANGEICON()
    {
        hdr = new OLEUIHDR();
        hMetaPict = new Int32();
        clsid = new CLSID();
        // 260 one-byte elements are stored inline, so cchIconExe comes after all 260 bytes.
        szIconExe = new ComplexArray(new UInt8(), 260);
        cchIconExe = new Int32();
        initParameters();
    }

    public OLEUICHANGEICON(OLEUICHANGEICON anotherObject)
    {
        this.hdr = (OLEUIHDR)anotherObject.hdr.clone();
        this.hMetaPict = (Int32)anotherObject.hMetaPict.clone();
        this.clsid = (CLSID)anotherObject.clsid.clone();
        this.szIconExe = (ComplexArray)anotherObject.szIconExe.clone();
        this.cchIconExe = (Int32)anotherObject.cchIconExe.clone();
        initParameters();
    }

    private void initParameters()
    {
        // The buffer sits between clsid and cchIconExe, so changing its length would move the
        // count's offset.
        init(new Parameter[]{hdr, hMetaPict, clsid, szIconExe, cchIconExe}, (short) 4);
    }

    public OLEUIHDR getHdr()
    {
        return hdr;
    }

    public int getHMetaPict()
    {
        return (int)hMetaPict.getValue();
    }

    public void setHMetaPict(int newValue)
    {
        hMetaPict.setValue(newValue);
    }

    public CLSID getClsid()
    {
        return clsid;
    }

    public ComplexArray getSzIconExe()
    {
        // Returns the live buffer; writing its elements fills the structure's own bytes.
        return szIconExe;
    }

    public int getCchIconExe()
    {
        return (int)cchIconExe.getValue();
    }

    public void setCchIconExe(int newValue)
    {
        cchIconExe.setValue(newValue);
    }

    public Object clone()
    {
        // The clone goes through the copy constructor, so its buffer is a cloned array.
        return new OLEUICHANGEICON(this);
    }
}
