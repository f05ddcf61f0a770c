package com.jniwrapper.win32;

import com.jniwrapper.Int32;
import com.jniwrapper.Parameter;
import com.jniwrapper.Structure;

/**
 * <p>The <code>SIZE</code> structure specifies the width and height of a rectangle.</p>
 */
public class Size extends Structure
{
    private Int32 cx;
    private Int32 cy;

    /**
     * Default constructor.
     */
    public Size()
    {
        cx = new Int32();
        cy = new Int32();
        initParameters();
    }

    /**
     * Copy constructor.
     *
     * @param src the size to copy data from.
     */
    public Size(Size src)
    {
        // Members are cloned rather than shared, so writes to the copy leave src untouched. They
        // must exist before initParameters registers them.
        cx = (Int32) src.cx.clone();
        cy = (Int32) src.cy.clone();
        initParameters();
    }

    private void initParameters()
    {
        // Both constructors share this call so the member order cx, cy and the packing value 4
        // cannot drift apart.
        init(new Parameter[]{cx, cy}, (short) 4);
    }

    /**
     * Returns <code>cx</code> member value.
     *
     * @return <code>cx</code> member value.
     */
    public int getCx()
    {
        // The value comes from an Int32, so the cast loses nothing.
        return (int) cx.getValue();
    }

    /**
     * Sets the <code>cx</code> member value.
     *
     * @param x value to assign the <code>cx</code> member of the structure.
     */
    public void setCx(int x)
    {
        cx.setValue(x);
    }

    /**
     * Returns <code>cy</code> member value.
     *
     * @return <code>cy</code> member value.
     */
    public int getCy()
    {
        return (int) cy.getValue();
    }

    /**
     * Sets the <code>cy</code> member value.
     *
     * @param y value to assign the <code>cy</code> member of the structure.
     */
    public void setCy(int y)
    {
        cy.setValue(y);
    }

    /**
     * Creates a copy of this object.
     *
     * @return copy of this object.
     */
    public Object clone()
    {
        return new Size(this);
    }

}
