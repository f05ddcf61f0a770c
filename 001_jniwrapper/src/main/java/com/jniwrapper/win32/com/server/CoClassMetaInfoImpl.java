/*
 * Keeps the COM metadata of one coclass: the IIDs of its registered interfaces mapped to pointers
 * to their VTBLs, the default IID, and a cache from interface pointers back to the server objects
 * that own them. The constructor registers IUnknown and IClassFactory and makes IClassFactory the
 * default. Each IUnknownServerImpl copies the IID-to-VTBL map when it is built, then calls
 * registerInstance. After that, getInstanceByInterfacePointer can resolve its native interface
 * pointers. IIDs come from each interface class's INTERFACE_IDENTIFIER field.
 */
package com.jniwrapper.win32.com.server;

import com.jniwrapper.Pointer;
import com.jniwrapper.util.SoftCache;
import com.jniwrapper.win32.com.COMException;
import com.jniwrapper.win32.com.COMFunctions;
import com.jniwrapper.win32.com.types.IID;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * @see com.jniwrapper.win32.com.types.CoClass
 */
class CoClassMetaInfoImpl implements CoClassMetaInfo
{
    CoClassMetaInfoImpl()
    {
        // Interface classes are loaded by name on first use and kept in static fields shared by
        // all instances; a missing class throws NoClassDefFoundError.
        registerInterface(iUnknownClass == null ? (iUnknownClass = loadClass("com.jniwrapper.win32.com.IUnknown")) : iUnknownClass,
                          new IUnknownVTBL(this));

        registerInterface(classFactoryClass == null ? (classFactoryClass = loadClass("com.jniwrapper.win32.com.IClassFactory")) : classFactoryClass,
                          new IClassFactoryVTBL(this));

        // IUnknownServerImpl.create substitutes this default when it is asked for IID_IUnknown
        // without an outer object.
        setDefaultInterface(classFactoryClass == null ? (classFactoryClass = loadClass("com.jniwrapper.win32.com.IClassFactory")) : classFactoryClass);
    }

    public Class getInstanceClass()
    {
        return (instanceClass == null ? (instanceClass = loadClass("com.jniwrapper.win32.com.server.IUnknownClassServerImpl")) : instanceClass);
    }

    public void registerInterface(Class coInterfaceClass, IUnknownVTBL coInterfaceVTBL)
    {
        try
        {
            IID iid = getIID(coInterfaceClass);

            Pointer coInterfaceVTBLPointer = new Pointer(coInterfaceVTBL);

            // The map is keyed by IID, so registering the same interface again replaces its
            // earlier VTBL pointer.
            interfaceVTBLs.put(iid, coInterfaceVTBLPointer);
        }
        catch (Exception e)
        {
            e.printStackTrace();

            // Reflection or IID parsing failures are printed, then rethrown unchecked with only
            // the message kept.
            throw new RuntimeException(e.getMessage());
        }
    }

    public void setDefaultInterface(Class coInterfaceClass)
    {
        try
        {
            defaultIID = getIID(coInterfaceClass);
        }
        catch (Exception e)
        {
            e.printStackTrace();

            throw new RuntimeException(e.getMessage());
        }
    }

    public void registerInstance(IUnknownServerImpl instanceServerPart)
    {
        Map interfacePointers = instanceServerPart.getInterfacePointers();

        // Every interface pointer of the instance becomes its own key, so a lookup through any of
        // its interfaces finds the same object.
        for (Iterator keys = interfacePointers.keySet().iterator(); keys.hasNext();)
        {
            Object key = keys.next();
            Pointer interfaceVTBLPointer = (Pointer)interfacePointers.get(key);

            // Keep instanceServerPart accessible through internal cache.

            Pointer.Void vp = new Pointer.Void();
            interfaceVTBLPointer.asVoidPointer(vp);

            instanceCache.put(vp, instanceServerPart);
        }
    }

    /**
     * Does nothing now.
     * @param instanceServerPart
     */
    public void unregisterInstance(IUnknownServerImpl instanceServerPart)
    {
    }

    public IID getDefaultInterfaceIID()
    {
        return defaultIID;
    }

    /**
     * The live map is returned, so changes made by callers alter the registrations.
     */
    public Map getMapIIDToVTBLPointer()
    {
        return interfaceVTBLs;
    }

    ///////////////////////////////////////
    ///////////////////////////////////////
    //            PRIVATE                //
    ///////////////////////////////////////
    ///////////////////////////////////////

    /**
     * Maps interface IID to the IUnknownVTBL pointer.
     */
    private Map interfaceVTBLs = new HashMap();

    /**
     * Maps interface pointer to the IUnknownServerImpl instance.
     */
    private Map instanceCache = new SoftCache();

    /**
     * Default interface IID.
     */
    private IID defaultIID = null;

    private static Class iUnknownClass, classFactoryClass, instanceClass;

    private static IID getIID(Class coInterfaceClass)
            throws NoSuchFieldException, IllegalAccessException, COMException
    {
        // get ignores its argument for a static field, so INTERFACE_IDENTIFIER must be a static
        // String holding the GUID text.
        String guidString = (String)coInterfaceClass.getDeclaredField("INTERFACE_IDENTIFIER").get(coInterfaceClass);
        return COMFunctions.IIDFromString(guidString);
    }

    static Class loadClass(String className)
    {
        try
        {
            return Class.forName(className);
        }
        catch (ClassNotFoundException ex)
        {
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }

    public IUnknownServerImpl getInstanceByInterfacePointer(Pointer.Void vi)
    {
        return (IUnknownServerImpl)instanceCache.get(vi);
    }
}//class
