/*
 * Native in-place frame record made of five 32-bit integer members, laid out in the order they are
 * passed to init and aligned at 4. Each member has an int getter and setter that read and write
 * its Int32, so the structure holds no state outside those members, and clone copies all five
 * through the copy constructor.
 */
package com.jniwrapper.win32.com.ole.types;

import com.jniwrapper.Int32;
import com.jniwrapper.Parameter;
import com.jniwrapper.Structure;

public class OLEINPLACEFRAMEINFO extends Structure
{
    private Int32 cb;
    private Int32 fMDIApp;
    private Int32 hwndFrame;
    private Int32 haccel;
    private Int32 cAccelEntries;

    public OLEINPLACEFRAMEINFO()
    {
        cb = new Int32();
        fMDIApp = new Int32();
        hwndFrame = new Int32();
        haccel = new Int32();
        cAccelEntries = new Int32();
        initParameters();
    }

    public OLEINPLACEFRAMEINFO(OLEINPLACEFRAMEINFO anotherObject)
    {
        this.cb = (Int32)anotherObject.cb.clone();
        this.fMDIApp = (Int32)anotherObject.fMDIApp.clone();
        this.hwndFrame = (Int32)anotherObject.hwndFrame.clone();
        this.haccel = (Int32)anotherObject.haccel.clone();
        this.cAccelEntries = (Int32)anotherObject.cAccelEntries.clone();
        // Registers the five clones, so later setter calls on the copy leave the source unchanged.
        initParameters();
    }

    private void initParameters()
    {
        // The order fixes the offsets: cb at 0, fMDIApp at 4, hwndFrame at 8, haccel at 12 and
        // cAccelEntries at 16.
        init(new Parameter[]{cb, fMDIApp, hwndFrame, haccel, cAccelEntries}, (short) 4);
    }

    public int getCb()
    {
        // getValue returns a long; the cast to int keeps the 32-bit value.
        return (int)cb.getValue();
    }

    public void setCb(int newValue)
    {
        cb.setValue(newValue);
    }

    public int getFMDIApp()
    {
        return (int)fMDIApp.getValue();
    }

    public void setFMDIApp(int newValue)
    {
        fMDIApp.setValue(newValue);
    }

    public int getHwndFrame()
    {
        return (int)hwndFrame.getValue();
    }

    public void setHwndFrame(int newValue)
    {
        hwndFrame.setValue(newValue);
    }

    public int getHaccel()
    {
        return (int)haccel.getValue();
    }

    public void setHaccel(int newValue)
    {
        haccel.setValue(newValue);
    }

    public int getCAccelEntries()
    {
        return (int)cAccelEntries.getValue();
    }

    public void setCAccelEntries(int newValue)
    {
        cAccelEntries.setValue(newValue);
    }

    public Object clone()
    {
        // The clone goes through the copy constructor, so it gets its own registered members.
        return new OLEINPLACEFRAMEINFO(this);
    }
}
