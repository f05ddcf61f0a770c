/*
 * Looks up a service by GUID and requested IID, delivering the interface into the caller-supplied
 * ppvObject wrapper.
 */
package com.jniwrapper.win32.com;

import com.jniwrapper.win32.com.types.GUID;
import com.jniwrapper.win32.com.types.IID;

public interface IServiceProvider extends IUnknown {
    public static final String INTERFACE_IDENTIFIER = "{6d5140c1-7436-11ce-8034-00aa006009fa}";

    void queryService(GUID guidService, IID riid, IUnknown ppvObject) throws COMException;

}
