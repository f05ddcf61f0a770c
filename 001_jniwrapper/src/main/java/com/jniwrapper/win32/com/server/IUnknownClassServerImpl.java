/*
 * Acts as a COM class factory for one Java server class. It constructs instances through
 * reflection, records the vtable pointer that serves each interface IID, and maps vtable pointers
 * back to the Java instance that owns them. The constructor registers the IUnknown table, makes
 * IUnknown the default interface and then looks up an instance constructor that takes this server
 * as its only argument. Instances become findable by getInstanceByInterfacePointer only after
 * registerInstance.
 */
package com.jniwrapper.win32.com.server;

import com.jniwrapper.Pointer;
import com.jniwrapper.util.SoftCache;
import com.jniwrapper.win32.com.COMException;
import com.jniwrapper.win32.com.COMFunctions;
import com.jniwrapper.win32.com.IClassFactory;
import com.jniwrapper.win32.com.IUnknown;
import com.jniwrapper.win32.com.impl.IClassFactoryImpl;
import com.jniwrapper.win32.com.types.IID;
import com.jniwrapper.win32.com.types.VariantBool;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * IUnknownClassServerImpl allows to create instances of IUnknown implementation.
 */

public class IUnknownClassServerImpl extends IUnknownServerImpl implements IClassFactory, CoClassMetaInfo
{
    /**
     * One metadata object shared by all class servers; it describes the server object itself,
     * while the tables the server registers get this server as their CoClassMetaInfo.
     */
    private static final CoClassMetaInfoImpl sharedInfo = new CoClassMetaInfoImpl();


    private Class instanceClass;
    private Constructor instanceConstructor;
    /**
     * Maps each IID to a Pointer wrapping that interface's vtable; getMapIIDToVTBLPointer returns
     * this map itself, not a copy.
     */
    private Map iidToVTBLPointer = new HashMap();
    /**
     * Keyed by the Pointer.Void form of each vtable pointer an instance exposes, so a native
     * interface pointer can be traced back to its Java instance.
     */
    private Map instanceByPointer = new SoftCache();
    private Set registeredInstances = new HashSet();
    private IID defaultInterfaceIID = null;
    /**
     * Cached IUnknown interface class, loaded on first use in the constructor and reused
     * afterwards.
     */
    static Class iunknownClass;

    public IUnknownClassServerImpl(Class instanceClass)
    {
        super(sharedInfo);

        this.instanceClass = instanceClass;
        registerInterface(iunknownClass != null ? iunknownClass :
        (iunknownClass = loadClass("com.jniwrapper.win32.com.IUnknown")), new IUnknownVTBL(this));
        setDefaultInterface(iunknownClass != null ? iunknownClass :
        (iunknownClass = loadClass("com.jniwrapper.win32.com.IUnknown")));
        // Runs after instanceClass is set, because it reads that field. If no constructor matches,
        // instanceConstructor stays null and every createInstance call fails with E_UNEXPECTED.
        findConstructor();
    }

    // Picks the public constructor whose single parameter accepts this class server.
    private void findConstructor()
    {
        Constructor[] constructors = instanceClass.getConstructors();
        for (int i = 0; i < constructors.length; i++)
        {
            Constructor constructor = constructors[i];
            Class[] parameterTypes = constructor.getParameterTypes();
            if (parameterTypes.length == 1)
            {
                // The test uses the runtime class of this server, so a parameter typed as a
                // superclass such as IUnknownClassServerImpl also matches. getConstructors returns
                // constructors in no particular order, so if several match, the pick is not
                // defined.
                if (parameterTypes[0].isAssignableFrom(getClass()))
                {
                    instanceConstructor = constructor;
                    break;
                }
            }
        }
    }

    public Map getMapIIDToVTBLPointer()
    {
        return iidToVTBLPointer;
    }

    public void registerInterface(Class interfaceClass, IUnknownVTBL vtbl)
    {
        try
        {
            IID iid = getInterfaceIID(interfaceClass);
            Pointer pointer = new Pointer(vtbl);
            // A key equal to an existing one replaces its earlier vtable pointer.
            iidToVTBLPointer.put(iid, pointer);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            throw new RuntimeException(e.getMessage());
        }
    }

    public void setDefaultInterface(Class interfaceClass)
    {
        try
        {
            defaultInterfaceIID = getInterfaceIID(interfaceClass);
        } catch (Exception e)
        {
            e.printStackTrace();
            throw new RuntimeException(e.getMessage());
        }
    }

    public IID getDefaultInterfaceIID()
    {
        return defaultInterfaceIID;
    }

    public void registerInstance(IUnknownServerImpl instance)
    {
        Map interfaceToVTBLPointerMap = instance.getInterfacePointers();
        for (Iterator i = interfaceToVTBLPointerMap.keySet().iterator(); i.hasNext();)
        {
            Object interfaceIID = i.next();
            Pointer vtblPointer = (Pointer) interfaceToVTBLPointerMap.get(interfaceIID);
            Pointer.Void ptr = new Pointer.Void();
            // Converted to the Pointer.Void form in which getInstanceByInterfacePointer later
            // receives interface pointers.
            vtblPointer.asVoidPointer(ptr);
            instanceByPointer.put(ptr, instance);
        }
        registeredInstances.add(instance);
    }

    public void unregisterInstance(IUnknownServerImpl instance)
    {
        registeredInstances.remove(instance);
    }

    public IUnknownServerImpl getInstanceByInterfacePointer(Pointer.Void interfacePointer)
    {
        return (IUnknownServerImpl) instanceByPointer.get(interfacePointer);
    }

    private static IID getInterfaceIID(Class interfaceClass) throws NoSuchFieldException, IllegalAccessException, COMException
    {
        // Reads the INTERFACE_IDENTIFIER string declared on the interface class itself, since
        // getDeclaredField ignores inherited fields, and parses it into an IID.
        return COMFunctions.IIDFromString((String) interfaceClass.getDeclaredField("INTERFACE_IDENTIFIER").get(interfaceClass));
    }

    public void createInstance(IUnknown unknownOuter, IID riid, IUnknown object) throws COMException
    {
        IUnknownServerImpl instance = null;
        try
        {
            // Any failure here, including a null instanceConstructor or a constructor that throws,
            // is reported as E_UNEXPECTED.
            instance = (IUnknownServerImpl) instanceConstructor.newInstance(new Object[]{this});
        }
        catch (Exception e)
        {
            e.printStackTrace();
            // E_UNEXPECTED
            throw new COMException(-2147418113);
        }
        instance.create(unknownOuter, riid, object);
    }

    public void lockServer(VariantBool isLock) throws COMException
    {
    }

    public Class getInstanceClass()
    {
        return instanceClass;
    }

    public IClassFactoryImpl createIClassFactory()
    {
        try
        {
            // This is IClassFactory's IID; the server exposes itself through that interface into
            // impl, and a COMException from create makes the method return null.
            IID iid = COMFunctions.IIDFromString("{00000001-0000-0000-C000-000000000046}");
            IClassFactoryImpl impl = new IClassFactoryImpl();
            create(null, iid, impl);
            return impl;
        }
        catch (COMException e)
        {
            return null;
        }
    }

    static Class loadClass(String className)
    {
        try
        {
            return Class.forName(className);
        }
        catch (ClassNotFoundException e)
        {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }


}
