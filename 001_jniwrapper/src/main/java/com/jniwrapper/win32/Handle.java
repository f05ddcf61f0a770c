package com.jniwrapper.win32;

import com.jniwrapper.Pointer;

/**
 * <p>Base class for all <code>HANDLE</code>'s specializations.</p>
 */
public class Handle extends Pointer.Void
{
    public Handle()
    {
    }

    /**
     * Wraps an existing native handle value.
     */
    public Handle(long value)
    {
        super(value);
    }
}
