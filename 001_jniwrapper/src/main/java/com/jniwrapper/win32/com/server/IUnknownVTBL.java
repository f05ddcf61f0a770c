/*
 * Builds the native IUnknown function table. Its three entries, QueryInterface, AddRef and
 * Release, call back into Java methods by name. The exact IUnknownVTBL class binds the plain
 * methods. Any subclass binds the aggregated variants, which forward to an outer object when one
 * is set.
 */
package com.jniwrapper.win32.com.server;

import com.jniwrapper.Parameter;
import com.jniwrapper.Pointer;
import com.jniwrapper.ULongInt;
import com.jniwrapper.win32.com.impl.IUnknownImpl;
import com.jniwrapper.win32.com.types.HResult;
import com.jniwrapper.win32.com.types.IID;

public class IUnknownVTBL extends CoInterfaceVTBL 
{
    public IUnknownVTBL(CoClassMetaInfo coClassMetaInfo)
    {
        super(coClassMetaInfo);

        // Subclasses dispatch to the aggregation-aware methods.
        boolean isExactClass = (getClass() == (iUnknownVTBLClass == null ? (iUnknownVTBLClass = loadClass("com.jniwrapper.win32.com.server.IUnknownVTBL")) : iUnknownVTBLClass));

        // The callbacks are listed in the standard IUnknown slot order, and native callers reach
        // them by position.
        addMembers(new VirtualMethodCallback[] {
            new VirtualMethodCallback((isExactClass) ? "queryInterface"
                                                     : "queryInterfaceAggregated",
                                      new HResult(),
                                      new Parameter[] { new Pointer.Const(new IID()),
                                                        new Pointer.OutOnly(new IUnknownImpl())}),

            new VirtualMethodCallback((isExactClass) ? "addRef"
                                                     : "addRefAggregated",
                                      new ULongInt(),
                                      new Parameter[] {}),

            new VirtualMethodCallback((isExactClass) ? "release"
                                                     : "releaseAggregated",
                                      new ULongInt(),
                                      new Parameter[] {}),
        });
    }

    /**
     * Filled lazily on first construction; loadClass turns a missing class into
     * NoClassDefFoundError.
     */
    static Class iUnknownVTBLClass;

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
}//class
