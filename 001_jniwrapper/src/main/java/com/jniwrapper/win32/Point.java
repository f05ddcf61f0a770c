package com.jniwrapper.win32;

import com.jniwrapper.Int;
import com.jniwrapper.Parameter;
import com.jniwrapper.Structure;

/**
 * Defines the x- and y- coordinates of a point on the screen or in draw zone.
 *
 */
public class Point extends Structure
{
    /**
     * Point-type flags as used by Win32 path drawing; PT_CLOSEFIGURE is a bit meant to be combined
     * with PT_LINETO or PT_BEZIERTO.
     */
    public static final byte PT_MOVETO = 6;
    public static final byte PT_LINETO = 2;
    public static final byte PT_BEZIERTO = 4;
    public static final byte PT_CLOSEFIGURE = 1;

    private Int x = new Int();
    private Int y = new Int();

    /**
     * Default constructor.
     */
    public Point()
    {
        // The order x, y sets the native member layout.
        init(new Parameter[]{x, y});
    }

    /**
     * Constructor with initializing data.
     *
     * @param x x-coordinate of the point.
     * @param y y-coordinate of the point.
     */
    public Point(long x, long y)
    {
        // this() must run first so the members are registered with the structure before values are
        // written.
        this();
        setX(x);
        setY(y);
    }

    /**
     * Copy constructor.
     *
     * @param src the point to copy data from.
     */
    public Point(Point src)
    {
        this();
        setX(src.getX());
        setY(src.getY());
    }

    /**
     * Returns the X coordinate of the point.
     *
     * @return x-coordinate of the point.
     */
    public long getX()
    {
        return x.getValue();
    }

    /**
     * Sets the X coordinate of the point.
     *
     * @param x x-coordinate of the point.
     */
    public void setX(long x)
    {
        this.x.setValue(x);
    }

    /**
     * Returns the Y coordinate of the point.
     *
     * @return y-coordinate of the point.
     */
    public long getY()
    {
        return y.getValue();
    }

    /**
     * Sets the Y coordinate of the point.
     *
     * @param y y-coordinate of the point.
     */
    public void setY(long y)
    {
        this.y.setValue(y);
    }

    /**
     * Creates a copy of this object.
     *
     * @return copy of this object.
     */
    public Object clone()
    {
        // A new Point gets its own Int members, so changing the copy never touches this one.
        return new Point(this);
    }

}
