package com.jniwrapper.util;

import com.jniwrapper.Int;

/**
 * EnumParameter a parameter that represents an enum
 */
public class EnumParameter extends Int
{
    /**
     * The constructor always replaces this default, so a null item passed there makes getValue
     * throw NullPointerException.
     */
    private EnumItem _value = new EnumItem( 0 );

    /**
     * Creates an EnumParameter.
     *
     * @param item EnumItem object
     */
    public EnumParameter( EnumItem item )
    {
        _value = item;
    }

    /**
     * Returns this parameters value
     *
     * @return long representing numerical value
     */
    public long getValue()
    {
        return _value.getValue();
    }

    /**
     * Sets this parameters value.
     *
     * @param value Value
     */
    public void setValue( long value )
    {
        // The long is truncated to int, so 0x100000001L is stored as 1.
        _value = new EnumItem( (int)value );
    }
}
