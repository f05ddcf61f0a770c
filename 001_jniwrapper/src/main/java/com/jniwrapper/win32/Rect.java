package com.jniwrapper.win32;

import com.jniwrapper.Int;
import com.jniwrapper.Parameter;
import com.jniwrapper.Structure;

/**
 * Win32 <code>RECT</code>: the left, top, right and bottom edges of a rectangle.
 */
public class Rect extends Structure
{
    private Int left = new Int();
    private Int top = new Int();
    private Int right = new Int();
    private Int bottom = new Int();

    public Rect()
    {
        // The order sets the native member layout.
        init(new Parameter[]{left, top, right, bottom});
    }

    public Rect(Rect src)
    {
        this();
        // Values are copied into this object's own fields, which this() registered as the members.
        // src's Int objects are not shared.
        left.setValue(src.left.getValue());
        top.setValue(src.top.getValue());
        right.setValue(src.right.getValue());
        bottom.setValue(src.bottom.getValue());
    }

    public Object clone()
    {
        return new Rect(this);
    }
}
