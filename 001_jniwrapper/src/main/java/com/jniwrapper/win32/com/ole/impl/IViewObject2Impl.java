package com.jniwrapper.win32.com.ole.impl;

import com.jniwrapper.Function;
import com.jniwrapper.Int32;
import com.jniwrapper.Parameter;
import com.jniwrapper.Pointer;
import com.jniwrapper.UInt32;
import com.jniwrapper.win32.Size;
import com.jniwrapper.win32.com.COMException;
import com.jniwrapper.win32.com.IUnknown;
import com.jniwrapper.win32.com.impl.IUnknownImpl;
import com.jniwrapper.win32.com.ole.IViewObject2;
import com.jniwrapper.win32.com.ole.types.DVASPECT;
import com.jniwrapper.win32.com.ole.types.DVTARGETDEVICE;
import com.jniwrapper.win32.com.types.CLSID;
import com.jniwrapper.win32.com.types.IID;

 /**
 * The IViewObject2 interface extends IViewObject and provides the enhanced capabilities needed by a container
 * to draw embedded objects of some specified type.
 <p/>
 Fully implements {@link IViewObject2}
 */

public class IViewObject2Impl extends IViewObjectImpl
		implements IViewObject2
{

	/**
	* the IViewObject2 interface GUID.
	*/
	public static final String INTERFACE_IDENTIFIER = "{00000127-0000-0000-C000-000000000046}";

	/**
	 * Parsed once per class; this IID overrides the one inherited from IViewObjectImpl so that
	 * wrappers report the derived interface.
	 */
	private final static IID iid = IIDFromString(INTERFACE_IDENTIFIER);

	public IViewObject2Impl()
	{
	}

	public IViewObject2Impl(IUnknownImpl source) throws COMException {
		super(source);
	}

	public IViewObject2Impl(CLSID classId, UInt32 classContext) throws COMException {
		super(classId, classContext);
	}

	public IViewObject2Impl(CLSID classId, IUnknown outerUnknown, UInt32 classContext) throws COMException {
		super(classId, outerUnknown, classContext);
	}

	/**
	 * Enables an object to return the size in which it would prefer to be displayed.
	 *
	 * @param dwDrawAspect <font color="3f7f5f">Specifies the aspect of the object for which size
	 * information should be obtained.                </font>
	 * @param lindex       <font color="3f7f5f">Indicates the index of the portion of interest.                </font>
	 * @param ptd          <font color="3f7f5f">This is a structure containing device information about the target
	 * device the data is being rendered for.                </font>
	 * @return Filled with the object's extent, that is, the size for
	 * which the object is most comfortable being rendered.
	 * @throws COMException
	 * @see DVTARGETDEVICE
	 */
	public Size getExtent(DVASPECT dwDrawAspect, Int32 lindex, DVTARGETDEVICE ptd)
			throws COMException
	{

		Size lpsizel = new Size();
		// Slot 9 follows the six IViewObject methods at slots 3 to 8, because this interface
		// extends that one; the numbering must stay in step with IViewObjectImpl.
		invokeStandardVirtualMethod(9, Function.STDCALL_CALLING_CONVENTION,
				new Parameter[]{
						dwDrawAspect,
						lindex,
						ptd == null ? PTR_NULL : new Pointer.Const(ptd),
						lpsizel == null ? PTR_NULL : new Pointer.OutOnly(lpsizel)
				}
		);

		// The Size is filled by the native call through the out-only pointer.
		return lpsizel;
	}

	public IID getIID()
	{
		return iid;
	}

	/**
	 * Returns an IViewObject2Impl rather than the parent type, so clones keep getExtent. A
	 * COMException leaves the result null.
	 */
	public Object clone()
	{
		IViewObject2Impl clone = null;
		try {
			clone = new IViewObject2Impl(this);
		}
		catch (COMException e) {
			// should never occur because the method is called for existing instance
		}
		return clone;
	}
}
