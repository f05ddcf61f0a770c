/*
 * Describes the native method table for an advise sink served from Java, with slots 3 to 7
 * carrying data, view, rename, save and close notifications. Each callback passes null where the
 * other tables pass an HResult, so none of these entries declares a return value.
 */
package com.jniwrapper.win32.com.ole.server;

import com.jniwrapper.Int32;
import com.jniwrapper.Parameter;
import com.jniwrapper.Pointer;
import com.jniwrapper.win32.com.impl.IMonikerImpl;
import com.jniwrapper.win32.com.ole.types.DVASPECT;
import com.jniwrapper.win32.com.ole.types.FORMATETC;
import com.jniwrapper.win32.com.ole.types.STGMEDIUM;
import com.jniwrapper.win32.com.server.CoClassMetaInfo;
import com.jniwrapper.win32.com.server.IUnknownVTBL;

public class IAdviseSinkVTBL extends IUnknownVTBL
{
	public IAdviseSinkVTBL(CoClassMetaInfo coClassMetaInfo)
	{
		super(coClassMetaInfo);

		// The array order is the slot order. onSave and onClose take no arguments.
		addMembers(new VirtualMethodCallback[]{
			// 3
			new VirtualMethodCallback("onDataChange", null, new Parameter[]{
				new Pointer.Const(new FORMATETC()),
				new Pointer.Const(new STGMEDIUM())
			}),

			// 4
			new VirtualMethodCallback("onViewChange", null, new Parameter[]{
				new DVASPECT(),
				new Int32()
			}),

			// 5
			new VirtualMethodCallback("onRename", null, new Parameter[]{
				new IMonikerImpl()
			}),

			// 6
			new VirtualMethodCallback("onSave", null, new Parameter[]{
			}),

			// 7
			new VirtualMethodCallback("onClose", null, new Parameter[]{
			}),
		});
	}
}
