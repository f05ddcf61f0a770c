package com.jniwrapper.util;

/**
 * EnumItem represents a single item in the enumeration.
 */
public class EnumItem
{
    /**
     * Two items are equal when their numeric values match, even if they belong to different
     * enumeration classes.
     */
    private int value;

    /**
     * Creates an EnumItem.
     *
     * @param enumValue Enum item numerical value
     */
    protected EnumItem(int enumValue)
    {
        value = enumValue;
    }

    /**
     * Returns this item enum value.
     *
     * @return Enum item value
     */
    public int getValue()
    {
        return value;
    }

    public boolean equals(Object obj)
    {
        // Only the numeric value is compared, so any EnumItem subclass with the same value counts
        // as equal.
        return obj != null && (obj instanceof EnumItem) && (getValue() == ((EnumItem)obj).getValue());
    }

    public int hashCode()
    {
        return getValue();
    }
}
