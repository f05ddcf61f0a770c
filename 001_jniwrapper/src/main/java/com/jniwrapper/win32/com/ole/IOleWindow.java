/*
 * Base of the in-place interfaces in this package: it returns the window handle used in the
 * exchange as an Int32, and turns context-sensitive help mode on or off.
 */
package com.jniwrapper.win32.com.ole;

import com.jniwrapper.Int32;
import com.jniwrapper.win32.com.COMException;
import com.jniwrapper.win32.com.IUnknown;
import com.jniwrapper.win32.com.types.VariantBool;

public interface IOleWindow extends IUnknown
{
    public final static String INTERFACE_IDENTIFIER = "{00000114-0000-0000-C000-000000000046}";

    public Int32 getWindow() throws COMException;
    public void contextSensitiveHelp(VariantBool fEnterMode) throws COMException;
}
