package com.jniwrapper.win32.com.ole.impl;

import com.jniwrapper.Function;
import com.jniwrapper.Int32;
import com.jniwrapper.Parameter;
import com.jniwrapper.Pointer;
import com.jniwrapper.UInt32;
import com.jniwrapper.win32.Rect;
import com.jniwrapper.win32.com.COMException;
import com.jniwrapper.win32.com.IUnknown;
import com.jniwrapper.win32.com.impl.IUnknownImpl;
import com.jniwrapper.win32.com.ole.IAdviseSink;
import com.jniwrapper.win32.com.ole.IViewObject;
import com.jniwrapper.win32.com.ole.types.ADVF;
import com.jniwrapper.win32.com.ole.types.DVASPECT;
import com.jniwrapper.win32.com.ole.types.DVASPECTINFO;
import com.jniwrapper.win32.com.ole.types.DVTARGETDEVICE;
import com.jniwrapper.win32.com.types.CLSID;
import com.jniwrapper.win32.com.types.IID;
import com.jniwrapper.win32.gdi.LogPalette;

 /**
 * To draw the representation of the object for a required aspect and to manage advisory connections for
 * the receiver of a data change event.
 <p/>
 Fully implements {@link IViewObject}
 */

public class IViewObjectImpl extends IUnknownImpl implements IViewObject
{
	/**
	 * the IViewObject interface GUID.
	 */
	public static final String INTERFACE_IDENTIFIER = "{0000010D-0000-0000-C000-000000000046}";

	/**
	 * Subclasses supply their own IID by overriding getIID, so this value applies only to direct
	 * instances.
	 */
	private final static IID iid = IIDFromString(INTERFACE_IDENTIFIER);

	public IViewObjectImpl()
	{
	}

	public IViewObjectImpl(IUnknownImpl source) throws COMException {
		super(source);
	}

	public IViewObjectImpl(CLSID classId, UInt32 classContext) throws COMException {
		super(classId, classContext);
	}

	public IViewObjectImpl(CLSID classId, IUnknown outerUnknown, UInt32 classContext) throws COMException {
		super(classId, outerUnknown, classContext);
	}

	/**
	 * Draws a presentation to a device. This function is usually used by a container application to draw the aspects
	 * of an embedded object.
	 *
	 * @param dwDrawAspect <font color="3f7f5f">Contains a flag specifying which part of the data is needed
	 * to be drawn.                </font>
	 * @param lindex       <font color="3f7f5f">Contains a LINDEX structure whose  member contains the index of
	 * the portion of the object being drawn. This is only used if the data can be divided into
	 * horizontal pieces in some meaningful way.                </font>
	 * @param pvAspect     <font color="3f7f5f">This is actually a pointer to a DVASPECTINFO structure containing
	 * additional information needed to draw the aspects of an embedded object when the data is
	 * unavailable for part of the process. The extra information reflects what the object wants
	 * to depict or how the Draw() callee should interpret the aspect. It aids a program to display
	 * multiple views of an object all at the same time by: telling a server to limit a metafile
	 * rendering to a given set of objects.                </font>
	 * @param ptd          <font color="3f7f5f">A pointer to a DVTARGETDEVICE structure that provides target
	 * device information. If NULL is passed rather then pointer to structure DrawSpec implements
	 * the default rendering device for the requested aspect.                </font>
	 * @param hdcTargetDev <font color="3f7f5f">An HDC for the target information (see ptd). It may be NULL.                </font>
	 * @param hdcDraw      <font color="3f7f5f">The device context on which to draw. Unlike the Draw() function,
	 * Draw() does not assume the application has passed NULL for the device context. If the
	 * application passes NULL for target information, the visual editing object is responsible
	 * for obtaining the device context described in the DVTARGETDEVICE structure. However, if
	 * cached metafile data exists, the visual editing object might need to create an information
	 * context based on target information and get the extent of the object without going all
	 * the way back to the server.                </font>
	 * @param lprcBounds   <font color="3f7f5f">Specifies an object's extent.                </font>
	 * @param lprcWBounds  <font color="3f7f5f">The metafile bounds of the extent to draw. This parameter
	 * is used by GDI, the Windows-based core graphic and windowing system.
	 * Usually, it is NULL for metafiles in the caches (cached metafiles).                </font>
	 * @param pfnContinue  <font color="3f7f5f">A callback function that determines whether drawing should
	 * continue. This can be important in animation. For example, the ideal case is when you're
	 * playing an animation and, when you get to a certain point in the animation (like through
	 * a hole in the center), you are supposed to flip the frame over and draw another animation.
	 * It would be nice if at that point the object could say to itself: 'Okay, keep looking for
	 * the pointer, when you find it, say you're done, then I'll come back and draw the next frame.'
	 * This callback is usually set to the IContinue::FContinue function provided by the container.                </font>
	 * @param dwContinue   <font color="3f7f5f">The data that IContinue::FContinue uses when it is called back.
	 * The container would store this dword in the var argument along with any information it
	 * needs to stop processing. Later, when the user continued the interaction, it might take
	 * its saved holeID and continue on to get the next ID. Again, this item is used with pfnContinue.                </font>
	 * @throws COMException
	 * @see DVASPECT
	 * @see DVASPECTINFO
	 * @see DVTARGETDEVICE
	 * @see Rect
	 * @see #getColorSet(DVASPECT, Int32, DVASPECTINFO, DVTARGETDEVICE, Int32)
	 * @see #freeze(DVASPECT, Int32, DVASPECTINFO)
	 */

	public void draw(DVASPECT dwDrawAspect, Int32 lindex, DVASPECTINFO pvAspect, DVTARGETDEVICE ptd, Int32 hdcTargetDev, Int32 hdcDraw, Rect lprcBounds, Rect lprcWBounds, Int32 pfnContinue, Int32 dwContinue) throws COMException
	{

		// Ten arguments in vtable order. The handles and the pfnContinue and dwContinue values are
		// passed as raw Int32 values, while the structures go as read-only pointers, or as a null
		// pointer when they are null.
		invokeStandardVirtualMethod(3, Function.STDCALL_CALLING_CONVENTION,
				new Parameter[]{
						dwDrawAspect,
						lindex,
						pvAspect == null ? PTR_NULL : new Pointer.Const(pvAspect),
						ptd == null ? PTR_NULL : new Pointer.Const(ptd),
						hdcTargetDev,
						hdcDraw,
						lprcBounds == null ? PTR_NULL : new Pointer.Const(lprcBounds),
						lprcWBounds == null ? PTR_NULL : new Pointer.Const(lprcWBounds),
						pfnContinue,
						dwContinue
				}
		);
	}

	/**
	 * Retrieves the preferred logical palette of a Windows Metafile or DIB (device-independent bitmap).
	 * Does not try to retrieve the palette for OLE objects.
	 *
	 * @param dwDrawAspect <font color="3f7f5f">Specifies the desired aspect.                </font>
	 * @param lindex       <font color="3f7f5f">Indicates the index of the portion of interest and is only used when
	 * the data can be divided into horizontal pieces.                </font>
	 * @param pvAspect     <font color="3f7f5f">For future use. Set to null pointer to type that should
	 * be filled out with colour palette information.                </font>
	 * @param ptd          <font color="3f7f5f">A structure that provides the target device for which the data
	 * is composed. It may be null.                </font>
	 * @param hicTargetDev <font color="3f7f5f">The device context for the target device. This may be null.                </font>
	 * @return Returns a logical palette structure.
	 * @throws COMException
	 * @see #draw(DVASPECT, Int32, DVASPECTINFO, DVTARGETDEVICE, Int32, Int32, Rect, Rect, Int32, Int32)
	 * @see #freeze(DVASPECT, Int32, DVASPECTINFO)
	 */

	public Pointer getColorSet(DVASPECT dwDrawAspect, Int32 lindex, DVASPECTINFO pvAspect, DVTARGETDEVICE ptd, Int32 hicTargetDev) throws COMException
	{

		// The LogPalette is wrapped in a Pointer, and that Pointer is itself passed out-only,
		// giving the double indirection that lets the callee return a palette pointer.
		Pointer ppColorSet = new Pointer(new LogPalette());
		invokeStandardVirtualMethod(4, Function.STDCALL_CALLING_CONVENTION,
				new Parameter[]{
						dwDrawAspect,
						lindex,
						pvAspect == null ? PTR_NULL : new Pointer.Const(pvAspect),
						ptd == null ? PTR_NULL : new Pointer.Const(ptd),
						hicTargetDev,
						new Pointer.OutOnly(ppColorSet)
				}
		);

		// The caller receives the pointer wrapper, not the LogPalette itself, and must read
		// through it.
		return ppColorSet;
	}

	/**
	 * Freezes the return value of future calls of the Draw() method for the specified view aspect
	 * of the object.
	 *
	 * @param dwDrawAspect <font color="3f7f5f">A flag specifying which part of the data is needed to draw                </font>
	 * @param lindex       <font color="3f7f5f">Indicates the index of the portion of interest and is only used when
	 * the data can be divided into horizontal pieces.                </font>
	 * @param pvAspect     <font color="3f7f5f">For future use. Set to null pointer to type implies the whole aspect.                </font>
	 * @return Returns handle which can later be given to the {@link #unfreeze(Int32)} method.
	 * @throws COMException
	 * @see #draw(DVASPECT, Int32, DVASPECTINFO, DVTARGETDEVICE, Int32, Int32, Rect, Rect, Int32, Int32)
	 * @see #getColorSet(DVASPECT, Int32, DVASPECTINFO, DVTARGETDEVICE, Int32)
	 */

	public Int32 freeze(DVASPECT dwDrawAspect, Int32 lindex, DVASPECTINFO pvAspect) throws COMException
	{

		// The handle written here is the value to pass to unfreeze.
		Int32 pdwFreeze = new Int32();
		invokeStandardVirtualMethod(5, Function.STDCALL_CALLING_CONVENTION,
				new Parameter[]{
						dwDrawAspect,
						lindex,
						pvAspect == null ? PTR_NULL : new Pointer.Const(pvAspect),
						pdwFreeze == null ? PTR_NULL : new Pointer.OutOnly(pdwFreeze)
				}
		);

		return pdwFreeze;
	}

	/**
	 * Thaws a previously frozen object.
	 *
	 * @param dwFreeze <font color="3f7f5f">Value obtained from a successful Freeze() call.                </font>
	 * @throws COMException
	 * @see #freeze(DVASPECT, Int32, DVASPECTINFO)
	 */
	public void unfreeze(Int32 dwFreeze) throws COMException
	{
		// This must be a value returned by freeze on the same object.
		invokeStandardVirtualMethod(6, Function.STDCALL_CALLING_CONVENTION,
				new Parameter[]{
						dwFreeze
				}
		);
	}

	/**
	 * Specifies an advisory sink that the caller wants to be notified about when the presentation
	 * data changes.
	 *
	 * @param dwAspect   <font color="3f7f5f">The aspect of interest to the advise sink.                </font>
	 * @param advf       <font color="3f7f5f">Specifies flags for controlling the advise. This is a bitwise value
	 * taken from the ADVF enumeration.                </font>
	 * @param pAdvSink   <font color="3f7f5f">An IAdviseSink interface pointer on the object specified by pAdvSink.                </font>
	 * @throws COMException
	 * @see #getAdvise(DVASPECT, ADVF, IAdviseSink)
	 */
	public void setAdvise(DVASPECT dwAspect, ADVF advf, IAdviseSink pAdvSink) throws COMException
	{
		// Unlike the other methods, the sink is passed directly as the interface parameter rather
		// than wrapped in Const; null passes a null pointer.
		invokeStandardVirtualMethod(7, Function.STDCALL_CALLING_CONVENTION,
				new Parameter[]{
						dwAspect,
						advf,
						pAdvSink == null ? PTR_NULL : (Parameter) pAdvSink
				}
		);
	}

	/**
	 * Returns the advisory sink established with {@link #setAdvise(DVASPECT, ADVF, IAdviseSink)}.
	 *
	 * @param out_paspects <font color="3f7f5f">The currently advised aspect.                </font>
	 * @param pdwAdvise    <font color="3f7f5f">Current advice flags. This is a bitwise value taken from the ADVF
	 * enumeration. It is a combination of all settings, meaning a logical OR of all the ways
	 * to advise the same aspect.                </font>
	 * @param ppAdvSink    <font color="3f7f5f">An IAdviseSink interface pointer on the current advise sink.
	 * The caller must Release this pointer when it is no longer needed.                </font>
	 * @throws COMException
	 * @see #setAdvise(DVASPECT, ADVF, IAdviseSink)
	 */
	public void getAdvise(DVASPECT out_paspects, ADVF pdwAdvise, IAdviseSink ppAdvSink) throws COMException
	{

		// All three arguments are caller-supplied objects that are filled in place; passing null
		// for any of them sends a null pointer, and that value is not retrieved.
		invokeStandardVirtualMethod(8, Function.STDCALL_CALLING_CONVENTION,
				new Parameter[]{
						(out_paspects == null ? PTR_NULL : new Pointer.OutOnly(out_paspects)),
						(pdwAdvise == null ? PTR_NULL : new Pointer.OutOnly(pdwAdvise)),
						(ppAdvSink == null ? PTR_NULL : new Pointer.OutOnly((Parameter) ppAdvSink))
				}
		);
	}

	public IID getIID()
	{
		return iid;
	}

	/**
	 * The copy shares this instance's native pointer; on COMException the result is null.
	 */
	public Object clone()
	{
		IViewObjectImpl clone = null;
		try {
			clone = new IViewObjectImpl(this);
		}
		catch (COMException e) {
			// should never occur because the method is called for existing instance
		}
		return clone;
	}
}
