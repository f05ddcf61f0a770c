package com.jniwrapper.win32.com.types;

import com.jniwrapper.Parameter;
import com.jniwrapper.Structure;
import com.jniwrapper.UInt16;
import com.jniwrapper.UInt32;
import com.jniwrapper.UInt8;

public class Decimal extends Structure
{
    private UInt16 reserved;
    // Reserved for future development. Currently, reserved is 0.

    private UInt8 scale;
    // The scale is a number from 0 to 28, and designates the exponent of the power-of-10
    // divisor of the integer describing the decimal value.

    private UInt8 sign;
    // indicates the sign of the value; 0 is positive and 0x80 is negative.

    private UInt32 Hi32;
    // The Hi32 member represents the most significant 32 bits of a 96-bit integer representing
    // the DECIMAL value. The Lo32 member represents the least significant 32 bits, and
    // Mid32 represents the middle 32 bits of the 96-bit integer.

    private UInt32 Lo32;
    private UInt32 Mid32;

    /**
     * Constructs an empty decimal object
     */
    public Decimal()
    {
        super();
        reserved = new UInt16();
        scale = new UInt8();
        sign = new UInt8();
        Hi32 = new UInt32();
        Lo32 = new UInt32();
        Mid32 = new UInt32();
        initParameters();
    }

    public Decimal(Decimal decimal)
    {
        super();
        // The reserved field is not copied; the copy always starts with reserved set to 0.
        reserved = new UInt16();
        scale = (UInt8)decimal.scale.clone();
        sign = (UInt8)decimal.sign.clone();
        Hi32 = (UInt32)decimal.Hi32.clone();
        Lo32 = (UInt32)decimal.Lo32.clone();
        Mid32 = (UInt32)decimal.Mid32.clone();
        initParameters();
    }

    public short getScale()
    {
        return (short)scale.getValue();
    }

    public void setScale(short scale)
    {
        // The value is stored in an unsigned byte, and the setter does not check the 0 to 28
        // range.
        this.scale.setValue(scale);
    }

    public short getSign()
    {
        return (short)sign.getValue();
    }

    public void setSign(short sign)
    {
        this.sign.setValue(sign);
    }

    public long getHi32()
    {
        return Hi32.getValue();
    }

    public void setHi32(long hi32)
    {
        Hi32.setValue(hi32);
    }

    public long getLo32()
    {
        return Lo32.getValue();
    }

    public void setLo32(long lo32)
    {
        Lo32.setValue(lo32);
    }

    public long getMid32()
    {
        return Mid32.getValue();
    }

    public void setMid32(long mid32)
    {
        Mid32.setValue(mid32);
    }

    public Object clone()
    {
        return new Decimal(this);
    }

    private void initParameters()
    {
        // The 8 passed with the fields is the structure alignment.
        super.init(new Parameter[]{reserved, scale, sign, Hi32, Lo32, Mid32}, (short)8);
    }
}
