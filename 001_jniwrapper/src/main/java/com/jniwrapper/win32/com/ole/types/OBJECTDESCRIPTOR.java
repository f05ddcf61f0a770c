/*
 * Mirrors a native OLE object-descriptor record as a JNIWrapper Structure whose eight members are
 * laid out in the order they are passed to init. The 32-bit integer members are exposed through
 * int getters and setters that read and write the underlying Int32. The class id, draw aspect,
 * size, point and status members are returned as the live member objects, so edits made through
 * them change this structure directly. Both constructors fill every member before calling
 * initParameters, and clone goes through the copy constructor.
 */
package com.jniwrapper.win32.com.ole.types;

import com.jniwrapper.Int32;
import com.jniwrapper.Parameter;
import com.jniwrapper.Structure;
import com.jniwrapper.win32.Point;
import com.jniwrapper.win32.Size;
import com.jniwrapper.win32.com.types.CLSID;

public class OBJECTDESCRIPTOR extends Structure
{
    private Int32 cbSize;
    private CLSID clsid;
    private DVASPECT dwDrawAspect;
    private Size sizel;
    private Point pointl;
    private OLEMISC dwStatus;
    private Int32 dwFullUserTypeName;
    private Int32 dwSrcOfCopy;

    public OBJECTDESCRIPTOR()
    {
        cbSize = new Int32();
        clsid = new CLSID();
        dwDrawAspect = new DVASPECT();
        sizel = new Size();
        pointl = new Point();
        dwStatus = new OLEMISC();
        dwFullUserTypeName = new Int32();
        dwSrcOfCopy = new Int32();
        // Runs last so that every member handed to init has already been created.
        initParameters();
    }

    public OBJECTDESCRIPTOR(OBJECTDESCRIPTOR anotherObject)
    {
        this.cbSize = (Int32)anotherObject.cbSize.clone();
        this.clsid = (CLSID)anotherObject.clsid.clone();
        this.dwDrawAspect = (DVASPECT)anotherObject.dwDrawAspect.clone();
        this.sizel = (Size)anotherObject.sizel.clone();
        this.pointl = (Point)anotherObject.pointl.clone();
        this.dwStatus = (OLEMISC)anotherObject.dwStatus.clone();
        this.dwFullUserTypeName = (Int32)anotherObject.dwFullUserTypeName.clone();
        this.dwSrcOfCopy = (Int32)anotherObject.dwSrcOfCopy.clone();
        // Registers the cloned members instead of the source's, so the copy's layout is built on
        // its own member objects.
        initParameters();
    }

    private void initParameters()
    {
        // The array order is the native field order, so moving an entry shifts the offset of every
        // later member; the short 4 is passed to init as the alignment.
        init(new Parameter[]{
            cbSize,
            clsid,
            dwDrawAspect,
            sizel,
            pointl,
            dwStatus,
            dwFullUserTypeName,
            dwSrcOfCopy}, (short) 4);
    }


    public int getCbSize()
    {
        // getValue yields a long, and the cast keeps the 32-bit value as an int.
        return (int)cbSize.getValue();
    }

    public void setCbSize(int newValue)
    {
        cbSize.setValue(newValue);
    }

    public CLSID getClsid()
    {
        // Returns the registered member itself, not a copy.
        return clsid;
    }

    public DVASPECT getDwDrawAspect()
    {
        return dwDrawAspect;
    }

    public Size getSizel()
    {
        return sizel;
    }

    public Point getPointl()
    {
        return pointl;
    }

    public OLEMISC getDwStatus()
    {
        return dwStatus;
    }

    public int getDwFullUserTypeName()
    {
        return (int)dwFullUserTypeName.getValue();
    }

    public void setDwFullUserTypeName(int newValue)
    {
        dwFullUserTypeName.setValue(newValue);
    }

    public int getDwSrcOfCopy()
    {
        return (int)dwSrcOfCopy.getValue();
    }

    public void setDwSrcOfCopy(int newValue)
    {
        dwSrcOfCopy.setValue(newValue);
    }

    public Object clone()
    {
        // Copies through the constructor so that the clone registers its own members.
        return new OBJECTDESCRIPTOR(this);
    }
}
