/*
 * Native structure made of a nested OLEUIHDR followed by two 32-bit integer members, aligned at 4.
 * The header is handed out as the live nested object, while the two integers are read and written
 * as ints.
 */
package com.jniwrapper.win32.com.ole.types;

import com.jniwrapper.Int32;
import com.jniwrapper.Parameter;
import com.jniwrapper.Structure;

public class OLEUIBUSY extends Structure
{
    private OLEUIHDR hdr;
    private Int32 hTask;
    private Int32 lphWndDialog;

    public OLEUIBUSY()
    {
        // The header sits first, so the two Int32 members start right after its full size.
        hdr = new OLEUIHDR();
        hTask = new Int32();
        lphWndDialog = new Int32();
        initParameters();
    }

    public OLEUIBUSY(OLEUIBUSY anotherObject)
    {
        this.hdr = (OLEUIHDR)anotherObject.hdr.clone();
        this.hTask = (Int32)anotherObject.hTask.clone();
        this.lphWndDialog = (Int32)anotherObject.lphWndDialog.clone();
        // Registers the cloned header and integers, so the copy is built on its own members.
        initParameters();
    }

    private void initParameters()
    {
        init(new Parameter[]{hdr, hTask, lphWndDialog}, (short) 4);
    }

    public OLEUIHDR getHdr()
    {
        // Edits made through the returned header change this structure's first member.
        return hdr;
    }

    public int getHTask()
    {
        return (int)hTask.getValue();
    }

    public void setHTask(int newValue)
    {
        hTask.setValue(newValue);
    }

    public int getLphWndDialog()
    {
        return (int)lphWndDialog.getValue();
    }

    public void setLphWndDialog(int newValue)
    {
        lphWndDialog.setValue(newValue);
    }

    public Object clone()
    {
        return new OLEUIBUSY(this);
    }
}
