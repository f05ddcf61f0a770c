/*
 * Gives one lazily created kernel32 function cache. Its Unicode flag comes from VersionInfo's NT
 * check on the first isUnicode call, unless setUnicode ran first.
 */
package com.jniwrapper.win32;

import com.jniwrapper.Function;

public class Kernel32 extends WinFunctionCache
{

    private boolean unicodeSet = false;

    private Kernel32()
    {
        super("kernel32");
    }

    public boolean isUnicode()
    {
        if (!unicodeSet)
        {
            setUnicode(new VersionInfo().isNT());
            unicodeSet = true;
        }
        return super.isUnicode();
    }

    public void setUnicode(boolean value)
    {
        // Marks the flag as chosen, so a later isUnicode call keeps this value and does not ask
        // VersionInfo.
        unicodeSet = true;
        super.setUnicode(value);
    }

    private static Kernel32 instance;

    public static Kernel32 getInstance()
    {
        if (instance == null)
        {
            instance = new Kernel32();
        }

        return instance;
    }

    public static Function get(Object name)
    {
        return getInstance().getFunction(name.toString());
    }
}
