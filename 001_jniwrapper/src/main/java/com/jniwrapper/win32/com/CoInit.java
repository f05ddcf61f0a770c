package com.jniwrapper.win32.com;

/**
 * <code>COINIT</code>: the concurrency model of a thread's COM apartment, given to CoInitializeEx.
 */
public final class CoInit
{
    /**
     * These are the Win32 COINIT values. The private constructor allows no others.
     */
    public static final CoInit MULTITHREADED = new CoInit(0x0);
    public static final CoInit APARTMENTTHREADED = new CoInit(0x2);

    private final int value;

    private CoInit(int value)
    {
        this.value = value;
    }

    public int getValue()
    {
        return value;
    }
}
