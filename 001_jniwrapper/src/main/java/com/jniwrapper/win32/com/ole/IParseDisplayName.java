/*
 * Parses a display name into a moniker within the given bind context. pchEaten holds how many
 * characters were consumed, as in the COM method.
 */
package com.jniwrapper.win32.com.ole;

import com.jniwrapper.Int32;
import com.jniwrapper.win32.com.COMException;
import com.jniwrapper.win32.com.IMoniker;
import com.jniwrapper.win32.com.IUnknown;
import com.jniwrapper.win32.com.types.BStr;

public interface IParseDisplayName extends IUnknown
{
    public final static String INTERFACE_IDENTIFIER = "{0000011A-0000-0000-C000-000000000046}";

    public IMoniker parseDisplayName(IBindCtx ibc, BStr pwszDisplayName, Int32 pchEaten) throws COMException;
}
