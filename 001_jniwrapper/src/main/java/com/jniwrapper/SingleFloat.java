package com.jniwrapper;

/**
 * C runtime type <code>float</code> wrapper. The size and format come from the platform.
 */
public class SingleFloat extends AbstractFloat
{
    public SingleFloat()
    {
        this(0.0);
    }

    public SingleFloat(double value)
    {
        super(value, PlatformContext.getFloatLength());
    }

    public SingleFloat(FloatParameter source)
    {
        this(source.getValue());
    }

    protected double convertToDouble(byte[] bytes)
    {
        return PlatformContext.convertCFloatToDouble(bytes);
    }

    protected byte[] convertToBytes(double d)
    {
        return PlatformContext.convertDoubleToCFloat(d);
    }

    public Object clone()
    {
        return new SingleFloat(this);
    }
}
