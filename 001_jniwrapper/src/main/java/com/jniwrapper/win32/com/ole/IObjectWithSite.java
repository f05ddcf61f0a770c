/*
 * Lets a container give an object its site through setSite. getSite returns that site as the
 * interface named by the given IID.
 */
package com.jniwrapper.win32.com.ole;

import com.jniwrapper.win32.com.COMException;
import com.jniwrapper.win32.com.IUnknown;
import com.jniwrapper.win32.com.types.IID;

public interface IObjectWithSite extends IUnknown {
    String INTERFACE_IDENTIFIER = "{FC4801A3-2BA9-11CF-A229-00AA003D7352}";

    void setSite(IUnknown iunknown) throws COMException;

    IUnknown getSite(IID iid) throws COMException;
}
