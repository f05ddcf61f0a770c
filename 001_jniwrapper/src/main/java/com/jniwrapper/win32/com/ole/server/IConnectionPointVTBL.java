/*
 * Builds the native method table for a connection point served from Java. It binds slots 3 to 7 to
 * callbacks for the connected interface ID, the owning container, advising, unadvising and
 * enumerating connections. The Int32 that advise writes out is the cookie that unadvise later
 * receives, so both entries use Int32.
 */
package com.jniwrapper.win32.com.ole.server;

import com.jniwrapper.Int32;
import com.jniwrapper.Parameter;
import com.jniwrapper.Pointer;
import com.jniwrapper.win32.com.impl.IUnknownImpl;
import com.jniwrapper.win32.com.ole.impl.IConnectionPointContainerImpl;
import com.jniwrapper.win32.com.ole.impl.IEnumConnectionsImpl;
import com.jniwrapper.win32.com.server.CoClassMetaInfo;
import com.jniwrapper.win32.com.server.CoInterfaceVTBL;
import com.jniwrapper.win32.com.server.IUnknownVTBL;
import com.jniwrapper.win32.com.types.HResult;
import com.jniwrapper.win32.com.types.IID;

/**
 * Used with the connection point containers.
 */

public class IConnectionPointVTBL extends IUnknownVTBL
{
    /**
     * Describes the virtual method table for the IConnectionPoint interface.
     *
     * @see CoClassMetaInfo
     */
	public IConnectionPointVTBL(CoClassMetaInfo coClassMetaInfo)
	{
		// This is called before addMembers so the IUnknown slots fill positions 0 to 2 and the
		// entries below start at 3.
		super(coClassMetaInfo);
		// Trailing integers mark the Pointer.OutOnly argument. It is 0 for
		// getConnectionPointContainer and enumConnections, whose only argument is the output. It
		// is 1 for advise, whose second argument returns the cookie.
		addMembers(new CoInterfaceVTBL.VirtualMethodCallback[]
				{
                    // 3
					new CoInterfaceVTBL.VirtualMethodCallback("getConnectionInterface",
                            new HResult(),
							new Parameter[]{
								new Pointer(new IID()),
							}),

                    // 4
					new CoInterfaceVTBL.VirtualMethodCallback("getConnectionPointContainer",
                            new HResult(),
							new Parameter[]{
                                new Pointer.OutOnly(new IConnectionPointContainerImpl())
					        }, 0),

                    // 5
					new CoInterfaceVTBL.VirtualMethodCallback("advise",
                            new HResult(),
							new Parameter[]{
								new IUnknownImpl(),
                                new Pointer.OutOnly(new Int32())
                        }, 1),

                    // 6
					new CoInterfaceVTBL.VirtualMethodCallback("unadvise",
                            new HResult(),
							new Parameter[]{
								new Int32()
                        }),

                    // 7
					new CoInterfaceVTBL.VirtualMethodCallback("enumConnections",
                            new HResult(),
							new Parameter[]{
								new Pointer.OutOnly(new IEnumConnectionsImpl())
         		            }, 0),
				});
	}
}
