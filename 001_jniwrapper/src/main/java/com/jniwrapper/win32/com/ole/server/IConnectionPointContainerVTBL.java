package com.jniwrapper.win32.com.ole.server;

import com.jniwrapper.Parameter;
import com.jniwrapper.Pointer;
import com.jniwrapper.win32.com.ole.impl.IConnectionPointImpl;
import com.jniwrapper.win32.com.ole.impl.IEnumConnectionPointsImpl;
import com.jniwrapper.win32.com.server.CoClassMetaInfo;
import com.jniwrapper.win32.com.server.IUnknownVTBL;
import com.jniwrapper.win32.com.types.HResult;
import com.jniwrapper.win32.com.types.IID;

/**
 * Used to find and enumerate the connection points in a connectable object.
 * Every connectable object must support IConnectionPointContainer. A client can query the connectable object
 * for this interface using the IUnknown::QueryInterface method. The object must have a connection point
 * that supports the interface defined by the specified IID.
 */

public class IConnectionPointContainerVTBL extends IUnknownVTBL
{
    /**
     * Describes the virtual method table for the IConnectionPointContainer interface.
     *
     * @param coClassMetaInfo meta data of the class the interface is created on
     * @see CoClassMetaInfo
     */
	public IConnectionPointContainerVTBL(CoClassMetaInfo coClassMetaInfo)
	{
		// The IUnknown slots 0 to 2 are set up by the parent before the members added here.
		super(coClassMetaInfo);
		// Each trailing number gives the index of the out parameter inside its own parameter
		// array: 0 for the enumerator and 1 for the connection point.
		addMembers(new VirtualMethodCallback[]{
            // 3
            new VirtualMethodCallback("enumConnectionPoints",
                    new HResult(), new Parameter[]{
                    new Pointer.OutOnly(new IEnumConnectionPointsImpl())
            }, 0),

            // 4
            new VirtualMethodCallback("findConnectionPoint",
                    new HResult(), new Parameter[] {
                    new Pointer.Const(new IID()),
                    new Pointer.OutOnly(new IConnectionPointImpl())
            }, 1)

        });
	}
}
