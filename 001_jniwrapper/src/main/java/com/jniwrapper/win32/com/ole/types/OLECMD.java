/*
 * Two-member native structure that pairs a 32-bit command id with an OLECMDF value, in that order,
 * aligned at 4.
 */
package com.jniwrapper.win32.com.ole.types;

import com.jniwrapper.Int32;
import com.jniwrapper.Parameter;
import com.jniwrapper.Structure;

public class OLECMD extends Structure
{
    private Int32 cmdID;
    private OLECMDF cmdf;

    public OLECMD()
    {
        cmdID = new Int32();
        cmdf = new OLECMDF();
        initParameters();
    }

    public OLECMD(OLECMD anotherObject)
    {
        this.cmdID = (Int32)anotherObject.cmdID.clone();
        this.cmdf = (OLECMDF)anotherObject.cmdf.clone();
        initParameters();
    }

    private void initParameters()
    {
        // This order fixes the layout: cmdID comes first, at offset 0, and cmdf follows it.
        init(new Parameter[]{cmdID, cmdf}, (short) 4);
    }

    public int getCmdID()
    {
        return (int)cmdID.getValue();
    }

    public void setCmdID(int newValue)
    {
        cmdID.setValue(newValue);
    }

    public OLECMDF getCmdf()
    {
        // Returns the live member, so setting its value changes this structure.
        return cmdf;
    }

    public Object clone()
    {
        // Cloning goes through the copy constructor, which clones both members and registers the
        // copies.
        return new OLECMD(this);
    }
}
