package com.jniwrapper.win32;

/**
 * Whether Win32 function names are taken in their Unicode ("W") or ANSI ("A") form. Function
 * caches keep it in step with their own mode.
 */
public class FunctionName
{
    /**
     * Unicode names are the default, and this one setting is shared by every caller.
     */
    private static boolean unicodeNames = true;

    private FunctionName()
    {
    }

    public static void useUnicodeNames(boolean value)
    {
        unicodeNames = value;
    }
}
