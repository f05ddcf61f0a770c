/*
 * Mirrors a native structure of two Int32 members, x then y, with int accessors. Both constructors
 * build or clone the members before initMembers registers them. Cloning copies each member instead
 * of sharing it.
 */
package com.jniwrapper.win32.com.ole.types;

public class POINTL extends com.jniwrapper.Structure
{
    private com.jniwrapper.Int32 x;
    private com.jniwrapper.Int32 y;

    public POINTL()
    {
        this.x = new com.jniwrapper.Int32();
        this.y = new com.jniwrapper.Int32();
        initMembers();
    }

    public POINTL(POINTL that)
    {
        this.x = (com.jniwrapper.Int32)that.x.clone();
        this.y = (com.jniwrapper.Int32)that.y.clone();
        initMembers();
    }

    private void initMembers()
    {
        // Registration order decides member order, so x must stay ahead of y.
        init(new com.jniwrapper.Parameter[]{this.x,this.y}, (short)4);
    }

    public int getX()
    {
        // Int32.getValue yields a long, which is narrowed back to the int the member holds.
        return (int)this.x.getValue();
    }

    public void setX(int data)
    {
        this.x.setValue(data);
    }

    public int getY()
    {
        return (int)this.y.getValue();
    }

    public void setY(int data)
    {
        this.y.setValue(data);
    }

    public Object clone()
    {
        return new POINTL(this);
    }

}
