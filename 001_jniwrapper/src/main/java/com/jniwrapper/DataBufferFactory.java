/*
 * Picks one buffer factory implementation once, during class initialization, and hands it out
 * through getInstance. BufferFactory14 is the default. Two system properties and the availability
 * of certain classes switch it to the Unsafe-based or array-based factory. The other classes
 * create their array buffers and native memory buffers through the abstract methods of that single
 * instance.
 */
package com.jniwrapper;

import java.security.AccessController;
import java.security.PrivilegedAction;

public abstract class DataBufferFactory
{
    public static final String PROPERTY_UNSAFE = "com.jniwrapper.useunsafe";
    public static final String PROPERTY_SAFEMEM = "com.jniwrapper.safemem";

    private static DataBufferFactory instance;

    static
    {
        String factoryClassName = "com.jniwrapper.BufferFactory14";
        // Only the property's presence is tested, so any value, including "false", counts as set;
        // the Unsafe factory is chosen only if sun.misc.Unsafe can be loaded.
        if (isPropertySet(PROPERTY_UNSAFE))
        {
            try
            {
                Class.forName("sun.misc.Unsafe");
                factoryClassName = "com.jniwrapper.BufferFactory14Unsafe";
            }
            catch (Exception ignore) {}
        }

        // Checked after the Unsafe option, so when both properties are set BufferFactory13 wins.
        if (isPropertySet(PROPERTY_SAFEMEM))
        {
            factoryClassName = "com.jniwrapper.BufferFactory13";
        }

        try
        {
            Class.forName("java.nio.ByteBuffer");
        }
        catch (ClassNotFoundException e)
        {
            // Without java.nio, BufferFactory13 is used whatever the properties request.
            factoryClassName = "com.jniwrapper.BufferFactory13";
        }

        try
        {
            instance = (DataBufferFactory) Class.forName(factoryClassName).newInstance();
        }
        catch (Exception e)
        {
            e.printStackTrace();
            // Thrown from the static initializer, so a missing or unloadable factory class makes
            // DataBufferFactory itself fail to initialize.
            throw new IllegalStateException("Cannot load required factory class: " + factoryClassName);
        }
    }

    private static boolean isPropertySet(final String name)
    {
        Boolean b = (Boolean) AccessController.doPrivileged(new PrivilegedAction()
        {
            private final String propertyName;

            {
                propertyName = name;
            }

            public Object run()
            {
                // Read inside doPrivileged so the lookup can succeed under a security manager that
                // grants this code property access.
                return new Boolean(System.getProperty(propertyName) != null);
            }
        });

        return b.booleanValue();
    }

    protected DataBufferFactory()
    {

    }

    public static DataBufferFactory getInstance()
    {
        return instance;
    }

    public abstract DataBuffer createArrayBuffer(byte[] buff);

    public abstract MemoryBuffer allocateMemoryBuffer(int size);

    public abstract MemoryBuffer createExternMemoryBuffer(long handle, int size);
}
