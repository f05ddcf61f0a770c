/*
 * Native structure that holds only an inline array of six 32-bit integers.
 */
package com.jniwrapper.win32.com.ole.types;

import com.jniwrapper.ComplexArray;
import com.jniwrapper.Int32;
import com.jniwrapper.Parameter;
import com.jniwrapper.Structure;

public class OLEMENUGROUPWIDTHS extends Structure
{
    private ComplexArray width;

    public OLEMENUGROUPWIDTHS()
    {
        // Six Int32 elements give a 24-byte block; entries are read and written through the array
        // that getWidth returns.
        width = new ComplexArray(new Int32(), 6);
        initParameters();
    }

    public OLEMENUGROUPWIDTHS(OLEMENUGROUPWIDTHS anotherObject)
    {
        this.width = (ComplexArray)anotherObject.width.clone();
        initParameters();
    }

    private void initParameters()
    {
        init(new Parameter[]{width}, (short) 4);
    }

    public ComplexArray getWidth()
    {
        // Returns the live array, not a copy.
        return width;
    }

    public Object clone()
    {
        return new OLEMENUGROUPWIDTHS(this);
    }
}
