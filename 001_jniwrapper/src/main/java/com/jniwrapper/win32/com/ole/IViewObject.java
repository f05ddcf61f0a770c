/*
 * Declares the OLE view interface through which a container asks an object to render itself into a
 * device context. It also covers the object's color set, freezing a drawing aspect so its image
 * stays fixed, and an advise sink notified when the view changes.
 */
package com.jniwrapper.win32.com.ole;

import com.jniwrapper.Int32;
import com.jniwrapper.Pointer;
import com.jniwrapper.win32.Rect;
import com.jniwrapper.win32.com.COMException;
import com.jniwrapper.win32.com.IUnknown;
import com.jniwrapper.win32.com.ole.types.ADVF;
import com.jniwrapper.win32.com.ole.types.DVASPECT;
import com.jniwrapper.win32.com.ole.types.DVASPECTINFO;
import com.jniwrapper.win32.com.ole.types.DVTARGETDEVICE;

public interface IViewObject extends IUnknown
{
    public final static String INTERFACE_IDENTIFIER = "{0000010D-0000-0000-C000-000000000046}";

    /**
     * hdcTargetDev and hdcDraw are device-context handles passed as Int32. fpfnContinue and
     * dwContinue are the continuation callback and its argument.
     */
    public void draw(DVASPECT dvAspect, Int32 lindex, DVASPECTINFO pvAspect,
                    DVTARGETDEVICE ptd, Int32 hdcTargetDev, Int32 hdcDraw,
                    Rect lprcBounds, Rect lprcWBounds, Int32 fpfnContinue,
                    Int32 dwContinue) throws COMException;
    public Pointer getColorSet(DVASPECT dwDrawAspect, Int32 lindex, DVASPECTINFO pvAspect,
                                    DVTARGETDEVICE ptd, Int32 hicTargetDev) throws COMException;
    /**
     * Returns a key that must be passed to unfreeze to release this freeze.
     */
    public Int32 freeze(DVASPECT dwDrawAspect, Int32 lindex, DVASPECTINFO pvAspect) throws COMException;
    public void unfreeze(Int32 dwFreeze) throws COMException;
    public void setAdvise(DVASPECT  aspects, ADVF advf, IAdviseSink pAdvSink) throws COMException;
    public void getAdvise(DVASPECT pAspects, ADVF pAdvf, IAdviseSink ppAdvSink) throws COMException;
}
