package com.jniwrapper.util;

/**
 * FlagSet usable for flag bit-set definitions
 */
public class FlagSet
{
    /**
     * Bits are independent, so the full 64-bit range of the long is usable.
     */
    private long flags = 0;

    /**
     * constructor for FlagSet
     */
    public FlagSet()
    {
    }

    /**
     * Constructor for FlagSet.
     *
     * @param bitFlags Bit flags
     */
    public FlagSet(long bitFlags)
    {
        this.flags = bitFlags;
    }

    /**
     * Performs "and" operation on an existing FlagSet.
     *
     * @param bitFlags <code>long</code> flag bits
     */
    public void and(long bitFlags)
    {
        // Passing 0 clears every flag.
        flags = flags & bitFlags;
    }


    /**
     * Performs "or" operation on an existing FlagSet.
     *
     * @param bitFlags <code>long</code> flag bits
     */
    public void or(long bitFlags)
    {
        flags = flags | bitFlags;
    }

    /**
     * Adds some bit flags to the FlagSet.
     *
     * @param bitFlags a <code>long</code> value
     */
    public void add(long bitFlags)
    {
        or(bitFlags);
    }

    /**
     * Removes some bit flags from the FlagSet.
     *
     * @param bitFlags a <code>long</code> value
     */
    public void remove(long bitFlags)
    {
        // Bits of bitFlags that are not set here are left unchanged.
        flags = flags & (~bitFlags);
    }

    /**
     * Returns true if the FlagSet contains some bit flags.
     *
     * @param bitFlags a <code>long</code> value
     * @return return true if flags were found
     */
    public boolean contains(long bitFlags)
    {
        // True only when every requested bit is set, so contains(0) is always true and contains(5)
        // needs both bits 0 and 2.
        return (flags & bitFlags)==bitFlags;
    }

    /**
     * Clears all bits in this set
     */
    public void clear()
    {
        flags = 0;
    }

    /**
     * Returns flags value.
     *
     * @return a <code>long</code> value
     */
    public long getFlags()
    {
        return flags;
    }


    /**
     * Returns a string representation of this set.
     *
     * @return A string
     */
    public String toString()
    {
        StringBuffer sb = new StringBuffer("FlagSet: [");

        // Leading zeros are dropped, so 5 prints as "FlagSet: [101]" and 0 as "FlagSet: [0]"; a
        // negative value prints all 64 digits.
        String value = Long.toBinaryString(getFlags());
        sb.append(value);

        sb.append(']');
        return sb.toString();
    }
}
