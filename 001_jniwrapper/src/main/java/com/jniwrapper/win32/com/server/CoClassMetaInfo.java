/*
 * Describes a COM class served from Java: its instance class, the vtables registered for each
 * interface, the default interface, and the live instances, which can be looked up from a native
 * interface pointer.
 */
package com.jniwrapper.win32.com.server;

import com.jniwrapper.Pointer;
import com.jniwrapper.win32.com.types.IID;

import java.util.Map;

public interface CoClassMetaInfo
{
    public Class getInstanceClass();

    public void registerInterface(Class iface, IUnknownVTBL vtbl);

    public void setDefaultInterface(Class iface);

    public void registerInstance(IUnknownServerImpl obj);

    public void unregisterInstance(IUnknownServerImpl obj);

    public IID getDefaultInterfaceIID();

    public Map getMapIIDToVTBLPointer();

    public IUnknownServerImpl getInstanceByInterfacePointer(Pointer.Void ptr);
}
