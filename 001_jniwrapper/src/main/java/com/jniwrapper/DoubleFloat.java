package com.jniwrapper;

/**
 * C runtime type <code>double</code> wrapper. The size and format come from the platform.
 */
public class DoubleFloat extends AbstractFloat
{
    public DoubleFloat()
    {
        this(0.0);
    }

    public DoubleFloat(double value)
    {
        // The byte length comes from the platform, and the conversions below turn values to and
        // from the platform's C double bytes.
        super(value, PlatformContext.getDoubleLength());
    }

    /**
     * Only the value is copied, so any float parameter, a SingleFloat included, can be the source.
     */
    public DoubleFloat(FloatParameter source)
    {
        this(source.getValue());
    }

    public DoubleFloat(DoubleFloat source)
    {
        this(source.getValue());
    }

    protected double convertToDouble(byte[] bytes)
    {
        return PlatformContext.convertCDoubleToDouble(bytes);
    }

    protected byte[] convertToBytes(double d)
    {
        return PlatformContext.convertDoubleToCDouble(d);
    }

    public Object clone()
    {
        return new DoubleFloat(this);
    }
}
