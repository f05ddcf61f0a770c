package com.jniwrapper.win32.com.types;

import com.jniwrapper.ComplexArray;
import com.jniwrapper.Parameter;
import com.jniwrapper.Structure;
import com.jniwrapper.UInt16;

/**
 * Array structure descriptor
 */
public class ArrayDesc extends Structure
{
    private TypeDesc tdescElem;
    private UInt16 cDims;
    private ComplexArray rgbounds;

    /**
     * Constructs an empty array descriptor structure
     */
    public ArrayDesc()
    {
        tdescElem = new TypeDesc();
        cDims = new UInt16();
        // The bounds array holds a single SafeArrayBound whatever cDims says.
        rgbounds = new ComplexArray(new SafeArrayBound(), 1);
        initParameters();
    }

    /**
     * Copy constructor
     * @param arr source structure
     */
    public ArrayDesc(ArrayDesc arr)
    {
        super();
        // The fields are cloned so that the copy shares no native storage with the source.
        tdescElem = (TypeDesc)arr.tdescElem.clone();
        cDims = (UInt16)arr.cDims.clone();
        rgbounds = (ComplexArray)arr.rgbounds.clone();
        initParameters();
    }

    /**
     * @return type descriptor
     */
    public TypeDesc getTdescElem()
    {
        return tdescElem;
    }

    /**
     * @return array dimensions count
     */
    public int getCDims()
    {
        return (int)cDims.getValue();
    }

    /**
     * @param cDims array dimensions count
     */
    public void setCDims(int cDims)
    {
        this.cDims.setValue(cDims);
    }

    /**
     * @return array bounds descriptor
     */
    public ComplexArray getRgbounds()
    {
        return rgbounds;
    }

    public Object clone()
    {
        return new ArrayDesc(this);
    }

    private void initParameters()
    {
        // The 8 passed with the fields is the structure alignment.
        super.init(new Parameter[]{tdescElem, cDims, rgbounds}, (short)8);
    }
}
