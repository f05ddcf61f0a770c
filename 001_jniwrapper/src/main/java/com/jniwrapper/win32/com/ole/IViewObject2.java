/*
 * Extends the view interface with getExtent, which reports the size of a drawing aspect for the
 * given target device and returns it as a Size.
 */
package com.jniwrapper.win32.com.ole;

import com.jniwrapper.Int32;
import com.jniwrapper.win32.Size;
import com.jniwrapper.win32.com.COMException;
import com.jniwrapper.win32.com.ole.types.DVASPECT;
import com.jniwrapper.win32.com.ole.types.DVTARGETDEVICE;

public interface IViewObject2 extends IViewObject
{
    public final static String INTERFACE_IDENTIFIER = "{00000127-0000-0000-C000-000000000046}";

    public Size getExtent(DVASPECT dwDrawAspect, Int32 lindex, DVTARGETDEVICE ptd) throws COMException;
}
