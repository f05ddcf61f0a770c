package com.jniwrapper;

/**
 * Base of the integers whose size depends on the platform (Int, UInt, ShortInt, UShortInt, LongInt,
 * ULongInt): it wraps the fixed-size integer of that size and signedness.
 */
abstract class c extends ParameterWrapper implements IntegerParameter
{
    /**
     * Size and signedness fix the delegate for the whole life of the object.
     */
    protected c(int length, boolean unsigned)
    {
        super(createParameter(length, unsigned));
    }

    /**
     * Maps a byte size and signedness to an integer parameter. Sizes other than 1, 2, 4 and 8
     * throw IllegalArgumentException. Size 8 always yields Int64, whatever unsigned says.
     */
    private static AbstractIntegerParameter createParameter(int length, boolean unsigned)
    {
        AbstractIntegerParameter parameter = null;
        switch (length)
        {
        case 1:
            parameter = unsigned ? new UInt8() : new Int8();
            break;
        case 2:
            parameter = unsigned ? new UInt16() : new Int16();
            break;
        case 4:
            parameter = unsigned ? new UInt32() : new Int32();
            break;
        case 8:
            parameter = new Int64();
            break;
        default:
            throw new IllegalArgumentException();
        }
        return parameter;
    }

    public abstract Object clone();
    
    /**
     * Every delegate made by createParameter is an integer parameter, so the cast holds for
     * objects built through the constructor.
     */
    IntegerParameter getIntegerParameter()
    {
        return (IntegerParameter)getDelegate();
    }

    public long getValue()
    {
        return getIntegerParameter().getValue();
    }

    public void setValue(long value)
    {
        getIntegerParameter().setValue(value);
    }

    /**
     * Equal to any IntegerParameter with the same numeric value, regardless of its size or
     * signedness.
     */
    public boolean equals(Object other)
    {
        if (other instanceof IntegerParameter)
        {
            // Example: an Int holding 5 equals a UInt8 holding 5. Objects that are not integer
            // parameters fall back to super.equals.
            return getValue() == ((IntegerParameter)other).getValue();
        }
        return super.equals(other);
    }

    public String toString()
    {
        return getClass().getName() + " value: " + getValue();
    }

    public Long toLong()
    {
        return new Long(getValue());
    }
}
