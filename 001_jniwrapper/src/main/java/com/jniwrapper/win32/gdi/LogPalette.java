package com.jniwrapper.win32.gdi;

import com.jniwrapper.IntegerParameter;
import com.jniwrapper.Parameter;
import com.jniwrapper.Structure;
import com.jniwrapper.UInt16;
import com.jniwrapper.UInt8;

/**
 * Win32 <code>LOGPALETTE</code> with its one declared <code>PALETTEENTRY</code> (red, green, blue,
 * flags).
 */
public class LogPalette extends Structure
{
    private UInt16 palVersion = new UInt16();
    private UInt16 palNumEntries = new UInt16();
    private UInt8 peRed = new UInt8();
    private UInt8 peGreen = new UInt8();
    private UInt8 peBlue = new UInt8();
    private UInt8 peFlags = new UInt8();

    public LogPalette()
    {
        init(new Parameter[]{palVersion, palNumEntries, peRed, peGreen, peBlue, peFlags});
    }

    public LogPalette(LogPalette src)
    {
        this();
        Parameter[] members = getMembers();
        Parameter[] source = src.getMembers();
        for (int i = 0; i < members.length; i++)
        {
            ((IntegerParameter) members[i]).setValue(((IntegerParameter) source[i]).getValue());
        }
    }

    public Object clone()
    {
        return new LogPalette(this);
    }
}
