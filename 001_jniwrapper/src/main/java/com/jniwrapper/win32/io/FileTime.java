package com.jniwrapper.win32.io;

import com.jniwrapper.Parameter;
import com.jniwrapper.Structure;
import com.jniwrapper.UInt32;

/**
 * Win32 <code>FILETIME</code>: a 64-bit count of 100-nanosecond intervals since January 1, 1601
 * (UTC), split into its low and high 32 bits.
 */
public class FileTime extends Structure
{
    private UInt32 lowDateTime = new UInt32();
    private UInt32 highDateTime = new UInt32();

    public FileTime()
    {
        init(new Parameter[]{lowDateTime, highDateTime});
    }

    public FileTime(FileTime src)
    {
        this();
        lowDateTime.setValue(src.lowDateTime.getValue());
        highDateTime.setValue(src.highDateTime.getValue());
    }

    public Object clone()
    {
        return new FileTime(this);
    }
}
