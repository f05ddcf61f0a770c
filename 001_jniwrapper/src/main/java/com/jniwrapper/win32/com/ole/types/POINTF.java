/*
 * Mirrors a native structure of two single-precision floats, x then y. The structure owns its two
 * SingleFloat members and registers them through initMembers. The accessors read and write those
 * members in place, and cloning copies each member.
 */
package com.jniwrapper.win32.com.ole.types;

public class POINTF extends com.jniwrapper.Structure
{
    private com.jniwrapper.SingleFloat x;
    private com.jniwrapper.SingleFloat y;

    public POINTF()
    {
        this.x = new com.jniwrapper.SingleFloat();
        this.y = new com.jniwrapper.SingleFloat();
        initMembers();
    }

    public POINTF(POINTF that)
    {
        // Each member is cloned rather than shared, so writing to the copy leaves the source
        // unchanged.
        this.x = (com.jniwrapper.SingleFloat)that.x.clone();
        this.y = (com.jniwrapper.SingleFloat)that.y.clone();
        initMembers();
    }

    private void initMembers()
    {
        // The array order fixes which member comes first in the structure, so x must stay before
        // y.
        init(new com.jniwrapper.Parameter[]{this.x,this.y}, (short)4);
    }

    public double getX()
    {
        // The stored float is returned widened to double.
        return this.x.getValue();
    }

    public void setX(double data)
    {
        this.x.setValue(data);
    }

    public double getY()
    {
        return this.y.getValue();
    }

    public void setY(double data)
    {
        this.y.setValue(data);
    }

    public Object clone()
    {
        return new POINTF(this);
    }
}
