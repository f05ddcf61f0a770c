package com.jniwrapper.win32;

import com.jniwrapper.UInt32;

/**
 * The operating system version, as kernel32 <code>GetVersion</code> reports it.
 */
public class VersionInfo
{
    private final long version;

    public VersionInfo()
    {
        UInt32 result = new UInt32();
        Kernel32.get("GetVersion").invoke(result);
        // The version is read once here, and isNT always tests that stored value.
        version = result.getValue();
    }

    /**
     * @return <code>true</code> on the Windows NT family, whose version has the high bit clear
     */
    public boolean isNT()
    {
        return (version & 0x80000000L) == 0;
    }
}
